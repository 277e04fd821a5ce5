package com.belretro.pjl.bean;

/**
 * An uploaded picture: the stored file, the original name and its address.
 */
public class PhotoUpload {
    private String sfile;
    private String oriname;
    private String url;

    public String getSfile() {
        return sfile;
    }

    public void setSfile(String sfile) {
        this.sfile = sfile;
    }

    public String getOriname() {
        return oriname;
    }

    public String getUrl() {
        return url;
    }
}
