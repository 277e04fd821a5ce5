/*
 * Holds the text fields of one express entry plus a selection flag, isClcik, that no other field
 * affects. toString returns only exp_name, so any code that renders the object through toString
 * shows just the name.
 */
package com.belretro.pjl.bean;

public class ExpressCompany {

    private String exp_code;
    private String exp_name;
    private String exp_url;
    private String exp_telephone;
    private String exp_initial;
    private String exp_seq;
    /**
     * Starts as false. The accessors are isClcik and setClcik, and that spelling must be kept
     * wherever they are called.
     */
    private boolean isClcik;

    public boolean isClcik() {
        return isClcik;
    }

    public void setClcik(boolean clcik) {
        isClcik = clcik;
    }

    public String getExp_code() {
        return exp_code;
    }

    public void setExp_code(String exp_code) {
        this.exp_code = exp_code;
    }

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getExp_url() {
        return exp_url;
    }

    public void setExp_url(String exp_url) {
        this.exp_url = exp_url;
    }

    public String getExp_telephone() {
        return exp_telephone;
    }

    public void setExp_telephone(String exp_telephone) {
        this.exp_telephone = exp_telephone;
    }

    public String getExp_initial() {
        return exp_initial;
    }

    public void setExp_initial(String exp_initial) {
        this.exp_initial = exp_initial;
    }

    public String getExp_seq() {
        return exp_seq;
    }

    public void setExp_seq(String exp_seq) {
        this.exp_seq = exp_seq;
    }

    @Override
    public String toString() {
        // Returns null when exp_name was never set; string concatenation then shows the text
        // "null".
        return exp_name;
    }
}
