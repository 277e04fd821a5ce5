/*
 * Single-method contract for anything that supplies a String through getText.
 */
package com.belretro.pjl.provider;

public interface TextProvider {
    String getText();
}
