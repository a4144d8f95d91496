/*
 * Holds only an empty public no-argument constructor; it declares no fields or methods.
 */
package com.belmedor.tmbus.utils;

public class MD5Util {


    public MD5Util() {

    }


}
