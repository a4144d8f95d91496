/*
 * Declares an empty public class in the urls package, with no members.
 */
package com.belmedor.charge.urls;

public class Test {
}
