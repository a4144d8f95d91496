/*
 * Date arithmetic behind monthly-ticket recharge. getRechargeMonths picks a first and a last month
 * from the current month, the card's valid month, the annual check month and a status code, and
 * listMonths expands that range into at most twelve "yyyy.MM" labels. The add and reformat helpers
 * move values between SimpleDateFormat patterns. isAfterCutoff tests one label against today, and
 * checkCardValidity decodes characters of a card number and returns a value chosen by a date
 * window.
 */
package com.belmedor.boardingcode.util;

import android.util.Log;

import app.util.TextHelper;

import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("");

    /**
     * Compares the two strings as integers and returns only 1, 0 or -1. Both must be digit-only
     * strings with the same length and field order: for example 202405 against 202412 gives -1,
     * while separators throw NumberFormatException.
     */
    public static int compareDateParts(String now, String validDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        int localNum = Integer.parseInt(now);
        int cardNum = Integer.parseInt(validDate);
        if (localNum > cardNum) {
            return 1;
        } else if (localNum < cardNum) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Parses with the given pattern, adds one calendar month and formats back, so the year rolls
     * over: "202412" with yyyyMM gives "202501". Returns null if parsing fails.
     */
    public static String addOneMonth(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            //设置转换的日期格式
            Calendar calc = Calendar.getInstance();
            calc.setTime(sdf.parse(date));
            //需要将date数据转移到Calender对象中操作
            calc.add(Calendar.MONTH, 1);
            date = sdf.format(calc.getTime());
            Log.e("---date----", date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }

    /**
     * Re-renders a date from one pattern to another, for example "202403" from yyyyMM to yyyy-MM
     * gives "2024-03". If parsing fails, date stays null, format throws, the outer catch absorbs
     * the exception and an empty string is returned. Parsing is lenient by default, so a month of
     * 13 rolls into January of the next year.
     */
    public static String reformatDate(String dateStr, String format, String format1) {
        Date date = null;
        String dateString = "";
        try {
            try {
                date = new SimpleDateFormat(format).parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat formatter =
                    new SimpleDateFormat(format1);
            dateString = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    //给出期限开始期限截止，然后按月列出之间的日期。
    public static List<String> listMonths(String startDate, String endDate) {
        // Both ends must be yyyyMM. The loop emits each month from start to end inclusive and
        // stops once twelve are listed, so 202411 to 202502 gives 2024.11, 2024.12, 2025.01 and
        // 2025.02. A start after the end, or a bound that fails to parse, gives an empty list,
        // never null.
        String startTime = reformatDate(startDate, "yyyyMM", "yyyy-MM");
        String endTime = reformatDate(endDate, "yyyyMM", "yyyy-MM");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        List<String> dateList = new ArrayList<String>();
        try {
            Date d = formatter.parse(startTime);
            Date k = formatter.parse(endTime);
            Calendar cd = Calendar.getInstance();
            while (d.getTime() <= k.getTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                if (dateList.size() >= 12) {
                    break;
                }
                dateList.add(sdf.format(d));
                cd.setTime(d);
                cd.add(Calendar.MONTH, 1);
                d = cd.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * Works like addOneMonth but adds a year: "202405" gives "202505". Returns null if parsing
     * fails.
     */
    public static String addOneYear(String date, String format) {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat(format);
            Calendar calc = Calendar.getInstance();
            calc.setTime(sdf.parse(date));
            Date dt1 = calc.getTime();
            date = sdf.format(dt1);
            calc.add(Calendar.YEAR, 1);
            Date dt2 = calc.getTime();
            date = sdf.format(dt2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }

    //充值月和充值年，取交集。
    public static List<String> getRechargeMonths(String cardValidDate, String annualCheckValidDate, String status) {
        //获取当前年月
        String currentMonth = DateTimeUitl.getCurrentDate("yyyyMM");
        Log.e("",currentMonth);
        // num is 1, 0 or -1 as the current month is after, equal to or before the card's valid
        // month, so cardValidDate must be a yyyyMM digit string.
        int num = compareDateParts(currentMonth, cardValidDate, "yyyyMM");
        Log.e("---当前时间与月票截止日期比较---", "" + num);
        // For these statuses, the annual check date passed in is replaced. The range starts this
        // month if the card has lapsed, next month if the card ends this month, or the month after
        // cardValidDate otherwise, and it ends one year after that start. For example, current
        // 202405 with card 202403 gives 2024.05 through 2025.04 once listMonths caps the list at
        // twelve. status must not be null.
        if (status.equals("1") || status.equals("13")) {
            if (num == 1) {
                annualCheckValidDate = addOneYear(currentMonth, "yyyyMM");
            } else if (num == 0) {
                currentMonth = addOneMonth(currentMonth, "yyyyMM");
                annualCheckValidDate = addOneYear(currentMonth, "yyyyMM");
            } else if (num == -1) {
                currentMonth = addOneMonth(cardValidDate, "yyyyMM");
                annualCheckValidDate = addOneYear(currentMonth, "yyyyMM");
            } else {
                currentMonth = "";
                annualCheckValidDate = "";
            }
        } else {
            //超过月票截止日期但未过年检日期的卡片，从当前月份开始充值
            if (num == 1) {
                int num2 = compareDateParts(currentMonth, annualCheckValidDate, "yyyyMM");
                if (num2 == 1 || num2 == 0) {
                    ToastUtils.showCSToast("卡片未年检无法进行充值！");
                    return null;
                } else if (num2 == -1) {
                    //年检月份大于当前月份，起止月份均不变
                } else {
                    currentMonth = "";
                    annualCheckValidDate = "";
                }
                //未过期检日期时间的卡片，充值月份应为月票日期+1
            } else if (num == 0) {
                // Card ends this month: the start moves to next month, which may equal the annual
                // check month but must not pass it.
                int num3 = compareDateParts(addOneMonth(currentMonth, "yyyyMM"), annualCheckValidDate, "yyyyMM");
                if (num3 == 1) {
                    ToastUtils.showCSToast("卡片未年检无法进行充值！");
                    return null;
                } else if (num3 == 0) {
                    currentMonth = addOneMonth(currentMonth, "yyyyMM");
                } else if (num3 == -1) {
                    currentMonth = addOneMonth(currentMonth, "yyyyMM");
                } else {
                    currentMonth = "";
                    annualCheckValidDate = "";
                }

                //未过期检日期时间的卡片，充值月份应为月票日期+1
            } else if (num == -1) {
                // Card still valid: it is refused when its valid month has reached the annual
                // check month; otherwise the range runs from the next month to the annual check
                // month, so card 202407 with annual 202503 gives eight labels, 2024.08 to 2025.03.
                int num4 = compareDateParts(cardValidDate, annualCheckValidDate, "yyyyMM");
                if (num4 == 1 || num4 == 0) {
                    ToastUtils.showCSToast("卡片未年检无法进行充值！");
                    return null;
                } else if (num4 == -1) {
                    //过期检的月份大于月票月份，那么月票的月份为月票+1
                    cardValidDate = cardValidDate.substring(0, 6);
                    currentMonth = addOneMonth(cardValidDate, "yyyyMM");
                } else {
                    currentMonth = "";
                    annualCheckValidDate = "";
                }
            } else {
                currentMonth = "";
                annualCheckValidDate = "";
            }
        }
        try {
            Log.e("",currentMonth);
            Log.e("",annualCheckValidDate);
            // Callers get null only after a refusal or a caught exception, while an empty list
            // means no month fell in the range.
            return listMonths(currentMonth, annualCheckValidDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a "yyyy.MM" label as produced by listMonths. It is true only when the label is the
     * current month and today is the 20th or later: "2024.05" on 2024.05.21 is true, on 2024.05.19
     * false, and any other month is false.
     */
    public static boolean isAfterCutoff(String month) {
        String currentDate = DateTimeUitl.getCurrentDate("yyyy.MM.dd");
        int month1 = Integer.parseInt(month.replace(".", ""));
        int month2 = Integer.parseInt(currentDate.substring(0,7).replace(".",""));
        int day = Integer.parseInt(currentDate.substring(8));
        Log.e("----month1----",month1+"");
        Log.e("----month2----",month2+"");
        Log.e("----day----",day+"");
        if (month1 == month2 && day >= 20) {
            return true;
        } else {
            return false;
        }
    }

    //需要卡号，截止年限，多点值
    public static int checkCardValidity(String cardNum, String cardRechargeTip,String annualCheckValidDate,
                                        String annualCheckValidTip) {
        String currentDate = DateTimeUitl.getCurrentDate("");
        // cardNum needs at least eight characters: characters 5–7 go through NFCUtil.hexToInt into
        // dot, and characters 2–4 feed the date decoding below.
        String cardNumber = cardNum.substring(5, 8);
        int dot = NFCUtil.hexToInt(cardNumber);
        String validDate = cardNum.substring(2, 5);
        StringBuilder validDateBuilder = new StringBuilder();
        // Each digit is replaced by its 4-bit binary string, so '3' gives 0011.
        for (int i = 0; i < validDate.length(); i++) {
            String date = String.valueOf(validDate.charAt(i));
            switch (date) {
                case "1":
                    validDateBuilder.append("0001");
                    break;
                case "2":
                    validDateBuilder.append("0010");
                    break;
                case "3":
                    validDateBuilder.append("0011");
                    break;
                case "4":
                    validDateBuilder.append("0100");
                    break;
                case "5":
                    validDateBuilder.append("0101");
                    break;
                case "6":
                    validDateBuilder.append("0110");
                    break;
                case "7":
                    validDateBuilder.append("0111");
                    break;
                case "8":
                    validDateBuilder.append("1000");
                    break;
                case "9":
                    validDateBuilder.append("1001");
                    break;
                case "0":
                    validDateBuilder.append("0000");
                    break;
                default:
                    // 其余字符按字符编码匹配，未匹配的不追加
                    int code = date.hashCode();
                    if ((code == 65 && date.equals("")) || (code == 97 && date.equals(""))) {
                        validDateBuilder.append("1010");
                    } else if ((code == 66 && date.equals("")) || (code == 98 && date.equals(""))) {
                        validDateBuilder.append("1011");
                    } else if ((code == 67 && date.equals("")) || (code == 99 && date.equals(""))) {
                        validDateBuilder.append("1100");
                    } else if ((code == 68 && date.equals("")) || (code == 100 && date.equals(""))) {
                        validDateBuilder.append("1101");
                    } else if ((code == 69 && date.equals("")) || (code == 101 && date.equals(""))) {
                        validDateBuilder.append("1110");
                    } else if ((code == 70 && date.equals("")) || (code == 102 && date.equals(""))) {
                        validDateBuilder.append("1111");
                    }
                    break;
            }
        }
        // Flipping every bit turns digit d into the hex digit for 15 − d, so "123" becomes 0001
        // 0010 0011, then 1110 1101 1100, and expiryDate becomes "edc".
        for (int j = 0; j < validDateBuilder.length(); j++) {
            if (validDateBuilder.substring(j, j+1).equals("0")) {
                validDateBuilder.replace(j,j+1,"1");
            } else {
                validDateBuilder.replace(j,j+1,"0");
            }
        }
        //十六进制的字符串
        StringBuilder builder = new StringBuilder();
        //得到二进制字符数组
        String str = validDateBuilder.toString();
        int strLength = str.length();
        Log.e("原数据长度：",(strLength / 8) + "");
        for (int i = 0; i < (strLength / 4); i++) {
            String str2 = str.substring(i * 4, (i + 1) * 4);
            int value = Integer.parseInt(str2, 2);
            String hex = Integer.toHexString(value);
            builder.append(hex);
        }
        String expiryDate = builder.toString();
        int cardDot = NFCUtil.hexToInt(expiryDate);
        // Dividing by 18 splits the value into a quotient and a remainder, and the remainder is
        // zero-padded to two digits: 36437 gives 2024 and 05. Both are used to build fullDate,
        // which is compared below as yyyyMM.
        int quotient = cardDot / 18;
        int remainder = cardDot % 18;
        StringBuilder sb = new StringBuilder();
        if (remainder < 10) {
            sb.append("0").append(remainder);
        } else {
            sb.append(remainder).append("");
        }
        String dateString = sb.toString();
        Log.e("","" + dot);
        Log.e("",expiryDate);
        Log.e("",""+cardDot);
        Log.e("",""+quotient);
        Log.e("",""+remainder);
        if (remainder >= 1 && remainder <= 12) {
            Log.e("", remainder + "");
        }
        String fullDate = TextHelper.concatWithInt("", quotient, dateString);
        int currentDate1 = Integer.parseInt(currentDate);
        int annualCheckValidDate1 = Integer.parseInt(cardRechargeTip);
        int tip = Integer.parseInt(annualCheckValidDate);
        int status = 0;
        // cardRechargeTip is the lower bound and annualCheckValidDate the upper bound of an
        // inclusive window, and all three values must be digit strings of one layout. Outside the
        // window the method returns 0.
        if (currentDate1 >= annualCheckValidDate1 && currentDate1 <= tip) {
            status = 1;
        }
        if (status != 0) {
            // Inside the window, the method returns annualCheckValidTip when the decoded date
            // falls before the current month, and dot otherwise.
            if (compareDateParts(fullDate,reformatDate(currentDate,"","yyyyMM"),"yyyyMM") == -1) {
                return Integer.parseInt(annualCheckValidTip);
            } else {
                return dot;
            }
        }
        return status;
    }

}
