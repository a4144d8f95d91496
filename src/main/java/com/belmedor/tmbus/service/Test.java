/*
 * Declares an empty public class Test that has no members.
 */
package com.belmedor.tmbus.service;

public class Test {
}
