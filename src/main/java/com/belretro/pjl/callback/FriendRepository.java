package com.belretro.pjl.callback;

import com.belretro.pjl.message.entity.Friend;

import java.util.List;

/**
 * Callbacks of the chat friend list.
 */
public interface FriendRepository {

    interface FriendsLoadListener {
        void onFriendsLoaded(List<Friend> friends);
    }
}
