/*
 * Contract for an outgoing action that can render itself as its raw string form.
 */
package com.belretro.pjl.message.action;

public interface Action {
    /**
     * 获取原生字符
     */
    String getRaw();
}
