package com.belretro.pjl.bean;

import com.chad.library.a.a.b.c_2;

import java.util.List;

/**
 * Wraps a whole list of CarClassifyChildren as one item of type 4.
 */
public class ListCarChildren implements c_2 {
    private List<CarClassifyChildren> list;

    public List<CarClassifyChildren> getList() {
        return list;
    }

    public void setList(List<CarClassifyChildren> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
