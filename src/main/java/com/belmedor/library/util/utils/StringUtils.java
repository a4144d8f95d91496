package com.belmedor.library.util.utils;

import android.content.Context;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、数字格式化、手机号和身份证号校验。
 */
public class StringUtils {

    /**
     * null 或长度为 0 时为空（只有空格不算空）
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 按 DecimalFormat 的格式输出数字，例如 "0.00"
     */
    public static String getFomartNumber(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isPhoneValidate(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 身份证号校验：15 位全数字，或 18 位（前 17 位数字，末位为校验码，X 大小写均可）；
     * 出生日期须真实存在且不晚于今天，18 位的校验码须正确。
     */
    public static boolean isIDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String birthday;
        if (idCard.length() == 15) {
            if (!Pattern.matches("^\\d{15}$", idCard)) {
                return false;
            }
            birthday = "19" + idCard.substring(6, 12);
        } else if (idCard.length() == 18) {
            if (!Pattern.matches("^\\d{17}[\\dXx]$", idCard)) {
                return false;
            }
            birthday = idCard.substring(6, 14);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date date = format.parse(birthday, new ParsePosition(0));
        if (date == null || !format.format(date).equals(birthday) || date.after(new Date())) {
            return false;
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
        }
        return true;
    }

    /**
     * 屏幕宽度减去 marginDp 后，一行能放下 textView 当前字号的多少个字
     */
    public static int getLineMaxNumber(Context context, TextView textView, int marginDp) {
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, marginDp);
        return (int) (width / textView.getTextSize());
    }
}
