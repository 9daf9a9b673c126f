/*
 * Masks sensitive text by keeping a few leading and trailing characters and replacing every
 * character between them with `*`.
 */
package com.cloud.zuhao.utils;

import android.text.TextUtils;

/**
 * 敏感信息打码显示：手机号 138****0001，姓名 王**，身份证号 1101**********0011
 */
public class CharacterProcessingUtils {

    public static String getHandlePhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static String getHandleName(String name) {
        return mask(name, 1, 0);
    }

    public static String getHandleIDNumber(String idNumber) {
        return mask(idNumber, 4, 4);
    }

    //保留前head位和后tail位，中间每位换成*；空值返回空串
    private static String mask(String text, int head, int tail) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Text that is too short to hide anything comes back unchanged. For example, a
        // one-character name stays as it is.
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        // One star is written per hidden character. An 11-digit phone number with 3 kept at the
        // front and 4 at the back gets 4 stars.
        for (int i = head; i < text.length() - tail; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - tail)).toString();
    }
}
