/*
 * Builds lookup tables for the standard Base64 alphabet once, at class load: encodeTable maps a
 * 6-bit value to its character, and decodeTable maps an ASCII code below 128 back to that value.
 */
package com.belmedor.boardingcode.util;

public final class Base64 {
    public static char[] encodeTable = new char[64];

    public static byte[] decodeTable = new byte[128];
    static {

        int i;
        for (i = 0 ; i < 128 ; ++i)
        {
            // 0xFF marks characters outside the alphabet, including the padding character '='.
            decodeTable[i] = (byte) 0xFF;
        }


        for (i = (int) 'A' ; i <= (int) 'Z' ; ++i)
        {
            decodeTable[i] = (byte) (i - (int) 'A');
        }


        for (i = (int) 'a' ; i <= (int) 'z' ; ++i)
        {
            decodeTable[i] = (byte) (26 + i - (int) 'a');
        }


        for (i = (int) '0' ; i <= (int) '9' ; ++i)
        {
            decodeTable[i] = (byte) (52 + i - (int) '0');
        }

        decodeTable[(int)'+'] = 62;
        decodeTable[(int)'/'] = 63;

        int cnt;
        // i keeps counting across the three loops, so letters fill 0–51 and digits fill 52–61; for
        // example 'a' lands at 26 and '0' at 52.
        for (i = 0, cnt = (int)'A'; cnt <= (int)'Z'; ++cnt,++i) {
            encodeTable[i] = (char) cnt;
        }
        for (cnt = (int)'a'; cnt <= (int)'z'; ++cnt,++i) {
            encodeTable[i] = (char) cnt;
        }
        for (cnt = (int)'0'; cnt <= (int)'9'; ++cnt,++i) {
            encodeTable[i] = (char) cnt;
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
