/*
 * Declares no members; the class body is empty.
 */
package com.belmedor.tmbus.utils;

public class ViewFindUtils {
}
