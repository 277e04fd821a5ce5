package com.tencent.qcloud.tim.uikit.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the IM file screen.
 */
public class AndroidFileUtil {

    /**
     * The MIME type that the file's extension stands for, or "*&#47;*" when it is unknown, so that
     * any app may offer to open it.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
