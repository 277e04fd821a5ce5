package com.belretro.pjl.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Opens the data of a response sent with encry 1: Base64 text whose bytes are XOR-ed with the
 * session token the server issued. An empty token leaves the bytes as they are.
 */
public class TextCodec {

    public static String decode(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        if (!TextUtils.isEmpty(key)) {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= k[i % k.length];
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
