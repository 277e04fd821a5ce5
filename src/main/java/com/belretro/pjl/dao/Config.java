/*
 * An ObjectBox entity for global settings, holding a long id, nine int settings, a double
 * withdrawRate and an int RefuseBuyerApply. Each field is reached through a getter and setter.
 * ConfigCursor writes the entity by calling those getters, so the getter names are part of how it
 * is persisted.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

/**
 * 全局配置
 */
@Entity
public class Config {
    /**
     * ConfigCursor sends this as the key on the completing chunk of a put and then overwrites it
     * with the returned id, so a new instance with 0 receives a fresh id.
     */
    public long id;

    /**
     * 本地化参数配置
     */
    private int refundDate;//买家允许申请退款至发起售后凭证申请的天数
    private int notSendRefundConfirm;  //未发货，订单状态变更为退款
    private int sendRefundConfirm; //订单待买家确认收货，卖家同意退款后，订单状态变更为退款。
    private int waitRefundPro;   //卖家拒绝退款后，待买家退货，买家有效时效。
    private int waitRefundProConfirm;   //买家拒绝收货后，待卖家确认收货，卖家有效时效。
    private int waitRefundChangePro;   //买家拒绝收货后，待买家修改单据，买家有效时效。
    private int autoPayDate;   //自动确认收货天数
    private int purchaseExpireDay; //求购有效时间
    private int closeOrder;  //订单自动关闭
    /**
     * The only non-int setting; ConfigCursor writes it through the double slot of its first
     * collect call.
     */
    private double withdrawRate;//提现利息
    /**
     * An int, not a boolean, so whatever int is set is stored unchanged; the cursor looks it up
     * under this same capitalized name.
     */
    private int RefuseBuyerApply;//是否可拒绝卖家申请的退款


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
        // No this qualifier is needed, because the capital R keeps the field name distinct from
        // the parameter.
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
