package com.belretro.pjl.bean;

import java.util.List;

/**
 * Words that chat texts may not contain.
 */
public class FilterWord {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
