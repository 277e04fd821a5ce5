package com.belretro.pjl.view.emoji;

/**
 * Picks from the emoticon panel: an emoji key ("/DEL" for delete) or a sticker.
 */
public interface IEmoticonSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
