/*
 * Puts plain text on the system clipboard, replacing whatever was there, under the label "text".
 */
package com.cloud.zuhao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板
 */
public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
