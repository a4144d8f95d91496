/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.belmedor.tmbus.utils;

public class TestMain {


}
