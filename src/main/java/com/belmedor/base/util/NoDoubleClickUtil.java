package com.belmedor.base.util;

/**
 * 重复点击
 */

public class NoDoubleClickUtil {
}
