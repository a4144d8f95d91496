package com.belmedor.boardingcode.util;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * NFC 市民卡读写工具：APDU 十六进制转换、指令收发和金额格式化。
 */
public class NFCUtil {

    /**
     * 前台分发只接收 IsoDep 卡片
     */
    public static IntentFilter[] intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
    public static String[][] techLists = new String[][]{new String[]{IsoDep.class.getName()}};

    /**
     * 通信失败时返回的状态字 6F00（无精确诊断），调用方据此判断读卡失败
     */
    public static final byte[] SW_FAILED = new byte[]{(byte) 0x6F, (byte) 0x00};

    /**
     * 向卡片发送一条 APDU 指令，卡片离开或通信异常时返回 6F00
     */
    public static byte[] transceive(IsoDep isoDep, byte[] command) {
        if (isoDep == null || command == null) {
            return SW_FAILED;
        }
        try {
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            byte[] response = isoDep.transceive(command);
            return response == null ? SW_FAILED : response;
        } catch (IOException e) {
            e.printStackTrace();
            return SW_FAILED;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return SW_FAILED;
        }
    }

    /**
     * 字节转小写十六进制，如 {0x6F,0x00} 得 "6f00"
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 字节转大写十六进制，如 {0x6F,0x00} 得 "6F00"
     */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes).toUpperCase(Locale.US);
    }

    /**
     * 十六进制串转字节，忽略空格，大小写均可；奇数长度时前补 0
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * 按大端序把 bytes[offset, offset+length) 转成整数，如 {0x00,0x00,0x04,0xD2} 得 1234
     */
    public static int bytesToInt(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 十六进制串转整数，如 "1F" 得 31
     */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    /**
     * 余额（元）保留两位小数，如 12.3f 得 "12.30"
     */
    public static String formatBalance(float yuan) {
        return new DecimalFormat("0.00").format(yuan);
    }

    /**
     * 分转元，保留两位小数，如 1234 得 "12.34"
     */
    public static String formatAmount(int fen) {
        return new DecimalFormat("0.00").format(fen / 100.0d);
    }
}
