/*
 * ObjectBox entity holding ten int values and one double, each behind a plain getter and setter
 * with no range checks. Its id is assignable, so the store uses the id the caller sets instead of
 * generating one. ConfigRepository.saveConfig passes the object straight to put, so the caller's
 * id decides whether a put overwrites an earlier record or adds another.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ConfigDaos {
    /**
     * Public so callers can set it before saving; two objects saved with the same id share one
     * stored record.
     */
    @Id(assignable = true)
    public long id;

    private int refundDate;
    private int notSendRefundConfirm;
    private int sendRefundConfirm;
    private int waitRefundPro;
    private int waitRefundProConfirm;
    private int waitRefundChangePro;
    private int autoPayDate;
    /**
     * Unlike the other fields, this one starts with a capital letter, and its setter assigns
     * without this because the parameter name differs only in case.
     */
    private int RefuseBuyerApply;
    /**
     * The only non-int value here; it is stored as a double with no rounding or bounds applied.
     */
    private double withdrawRate;
    /**
     * ConfigRepository.getPurchaseExpireDayOrDefault falls back to 15 only when no record exists,
     * so a stored 0 comes back as 0.
     */
    private int purchaseExpireDay;
    private int closeOrder;

    public int getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(int refundDate) {
        this.refundDate = refundDate;
    }

    public int getNotSendRefundConfirm() {
        return notSendRefundConfirm;
    }

    public void setNotSendRefundConfirm(int notSendRefundConfirm) {
        this.notSendRefundConfirm = notSendRefundConfirm;
    }

    public int getSendRefundConfirm() {
        return sendRefundConfirm;
    }

    public void setSendRefundConfirm(int sendRefundConfirm) {
        this.sendRefundConfirm = sendRefundConfirm;
    }

    public int getWaitRefundPro() {
        return waitRefundPro;
    }

    public void setWaitRefundPro(int waitRefundPro) {
        this.waitRefundPro = waitRefundPro;
    }

    public int getWaitRefundProConfirm() {
        return waitRefundProConfirm;
    }

    public void setWaitRefundProConfirm(int waitRefundProConfirm) {
        this.waitRefundProConfirm = waitRefundProConfirm;
    }

    public int getWaitRefundChangePro() {
        return waitRefundChangePro;
    }

    public void setWaitRefundChangePro(int waitRefundChangePro) {
        this.waitRefundChangePro = waitRefundChangePro;
    }

    public int getAutoPayDate() {
        return autoPayDate;
    }

    public void setAutoPayDate(int autoPayDate) {
        this.autoPayDate = autoPayDate;
    }

    public int getRefuseBuyerApply() {
        return RefuseBuyerApply;
    }

    public void setRefuseBuyerApply(int refuseBuyerApply) {
        RefuseBuyerApply = refuseBuyerApply;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(double withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public int getPurchaseExpireDay() {
        return purchaseExpireDay;
    }

    public void setPurchaseExpireDay(int purchaseExpireDay) {
        this.purchaseExpireDay = purchaseExpireDay;
    }

    public int getCloseOrder() {
        return closeOrder;
    }

    public void setCloseOrder(int closeOrder) {
        this.closeOrder = closeOrder;
    }
}
