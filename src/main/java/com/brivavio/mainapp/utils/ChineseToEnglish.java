/*
 * Gives the GB2312-based numeric code of one character.
 */
package com.brivavio.mainapp.utils;

import java.nio.charset.Charset;

public class ChineseToEnglish {

    /**
     * The code of a character: its ASCII value for a one-byte character, its GB2312 code for a
     * Chinese one, 0 when it has neither.
     */
    public static int getCnAscii(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // The c < 128 test stops an unmappable character, which encodes as one replacement byte,
        // from returning that byte.
        if (bytes.length == 1 && c < 128) {
            return bytes[0];
        }
        if (bytes.length == 2) {
            // & 0xff undoes Java's signed bytes: bytes 0xB0 and 0xA1 give 45217, not a negative
            // number.
            return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        }
        return 0;
    }
}
