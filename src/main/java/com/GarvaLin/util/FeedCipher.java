package com.GarvaLin.util;

/**
 * The transport encoding of the server's feeds: each character is XORed with the matching
 * characters of the phrase and the key, so the same call encodes and decodes.
 */
public class FeedCipher {

    /**
     * The phrase and key must not be empty, because positions wrap by their lengths. With phrase
     * length 3 and key length 4, char 5 uses phrase[2] and key[1]. A key byte of -1 against phrase
     * 'a' (0x61) gives mask 0x9E.
     */
    public static String encrypt(String phrase, String text, byte[] key) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Only the low byte changes, so a surrogate pair stays one and the result survives UTF-8.
            chars[i] ^= (char) ((phrase.charAt(i % phrase.length()) ^ key[i % key.length]) & 0xFF);
        }
        return new String(chars);
    }
}
