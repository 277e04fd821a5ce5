/*
 * Holds three id and name pairs (part, pas and spart) with plain getters and setters. pas_id is an
 * int while part_id and spart_id are Strings, so the ids cannot be handled the same way: an unset
 * pas_id reads 0 but the other two read null.
 */
package com.belretro.pjl.bean;

public class SuperPart {
    private String part_id;
    private String part_name;
    private int pas_id;
    private String pas_name;
    private String spart_id;
    private String spart_name;

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public int getPas_id() {
        return pas_id;
    }

    /**
     * Any int is accepted, and storing 0 gives the same result as never calling this setter.
     */
    public void setPas_id(int pas_id) {
        this.pas_id = pas_id;
    }

    public String getPas_name() {
        return pas_name;
    }

    public void setPas_name(String pas_name) {
        this.pas_name = pas_name;
    }

    public String getSpart_id() {
        return spart_id;
    }

    public void setSpart_id(String spart_id) {
        this.spart_id = spart_id;
    }

    public String getSpart_name() {
        return spart_name;
    }

    public void setSpart_name(String spart_name) {
        this.spart_name = spart_name;
    }
}
