/*
 * Untyped result callback; OkHttpUtil passes it the parsed AddGroupMember reply on a background
 * thread.
 */
package com.tencent.qcloud.tim.uikit.modules.group.interfaces;

public interface IResultReturnListener {

    void onReturn(Object object);

}
