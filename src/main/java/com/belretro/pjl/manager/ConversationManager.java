package com.belretro.pjl.manager;

import com.belretro.pjl.dao.MMsgDaos;
import com.belretro.pjl.dao.MMsgDaos_;
import com.belretro.pjl.utils.BoxStoreHolder;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

import io.objectbox.Box;

/**
 * Keeps the last message of each conversation in the store, one per peer.
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void saveLastMessage(MessageInfo info) {
        Box<MMsgDaos> box = BoxStoreHolder.getBoxStore().boxFor(MMsgDaos.class);
        box.remove(box.query().equal(MMsgDaos_.peer, info.getPeer()).build().find());
        MMsgDaos daos = new MMsgDaos();
        daos.setPeer(info.getPeer());
        daos.setMsgId(info.getMsgId());
        daos.setFromUser(info.getFromUser());
        daos.setMsgTime(info.getMsgTime());
        box.put(daos);
    }
}
