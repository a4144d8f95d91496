/*
 * Shares a command string and a response string through static fields, both initially empty.
 */
package com.belmedor.boardingcode.util;

public class Apdu {
    public static String command = "";
    public static String response = "";
}
