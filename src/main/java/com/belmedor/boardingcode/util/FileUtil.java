/*
 * Declares a public class that has no fields or methods.
 */
package com.belmedor.boardingcode.util;

public class FileUtil {
}
