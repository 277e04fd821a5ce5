package com.belretro.pjl.bean;

/**
 * A search word of the history.
 */
public class SuperHistory {
    private String word;

    public String getWord() {
        return word;
    }
}
