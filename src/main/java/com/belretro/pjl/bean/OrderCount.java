/*
 * Holds seven String values, cancel, completed, creat, paied, refund, send and waitEva, each with
 * its own getter and setter and no link between them.
 */
package com.belretro.pjl.bean;

public class OrderCount {

    /**
     * Each value is a String, so if they hold numbers, a total needs each one parsed first. For
     * example, Integer.parseInt("2") + Integer.parseInt("3") gives 5, where string concatenation
     * would give "23". parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String cancel;
    private String completed;
    private String creat;
    private String paied;
    private String refund;
    private String send;
    private String waitEva;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCreat() {
        return creat;
    }

    public void setCreat(String creat) {
        this.creat = creat;
    }

    public String getPaied() {
        return paied;
    }

    public void setPaied(String paied) {
        this.paied = paied;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getWaitEva() {
        return waitEva;
    }

    public void setWaitEva(String waitEva) {
        this.waitEva = waitEva;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }
}
