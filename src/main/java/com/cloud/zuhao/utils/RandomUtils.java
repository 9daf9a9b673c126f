/*
 * Builds random strings of a given length from letters only, or from letters and digits, using a
 * cryptographically strong generator.
 */
package com.cloud.zuhao.utils;

import java.security.SecureRandom;

/**
 * 随机字符串（用于生成账号新密码）
 */
public class RandomUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LETTERS_AND_DIGITS = LETTERS + "0123456789";
    /**
     * `SecureRandom` is used because the output can become an account password, which should not
     * be predictable.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length 个随机字母 */
    public static String genRandomLetter(int length) {
        return pick(LETTERS, length);
    }

    /** length 个随机字母或数字 */
    public static String getRandomString(int length) {
        return pick(LETTERS_AND_DIGITS, length);
    }

    private static String pick(String chars, int length) {
        // A length of 0 gives an empty string. A negative length makes `StringBuilder` throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently and uniformly, from 52 letters or from 62
            // letters and digits.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
