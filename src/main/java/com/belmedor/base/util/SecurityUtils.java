/*
 * Declares a class whose body is empty and has no members.
 */
package com.belmedor.base.util;

public class SecurityUtils {
}
