package com.belretro.pjl.bean;

import java.util.List;

/**
 * A page of contacts.
 */
public class RemainTotal {
    private List<RenMai> data;

    public List<RenMai> getData() {
        return data;
    }
}
