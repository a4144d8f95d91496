package com.belmedor.base.util;

public class ChString {

}
