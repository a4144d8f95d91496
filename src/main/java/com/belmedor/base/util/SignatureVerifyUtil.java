/*
 * Checks at runtime that the installed package is signed with an expected certificate. It fetches
 * the package signatures, hashes the first one with SHA-1, hex-encodes the digest in uppercase and
 * compares it with RELEASE_SHA1. checkOrKill ties these steps together and ends the process on a
 * mismatch, while debuggable builds always pass. Exceptions are swallowed, and failing to obtain a
 * fingerprint counts as invalid.
 */
package com.belmedor.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 签名文件验证
 */
public final class SignatureVerifyUtil {
    // 原始签名SHA1哈希后的十六进制字符串, 大写
    public static final String[] RELEASE_SHA1 = new String[]{
            "1188058300980CB3676EDED690D07B9C34F4EE7B"
    };

    /**
     * 检查，不通过将立即结束本进程
     * @param context
     */
    public static void checkOrKill(Context context) {
        // A null context skips the check entirely instead of killing the process.
        if (context == null) {
            return;
        }
        if (!isSignatureValid(context)) {
            // 签名文件不合法, 结束本进程
            killSelf();
        }
    }

    /**
     * 获取签名SHA1哈希后的十六进制字符串, 拼接大写
     *
     * @param context
     * @return
     */
    public static String getSignatureSha1(Context context) {
        String signSha1 = null;
        try {
            // 取一份签名SHA1指纹
            Signature[] signatures = getSignatures(context);
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // 取第一份签名
            byte[] certificate = signatures[0].toByteArray();

            // 签名十六进制字符串
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // A SHA-1 digest is 20 bytes, so toHex returns a 40-character string.
            byte[] publicKey = md.digest(certificate);
            signSha1 = toHex(publicKey);

        } catch (Throwable t) {
        }
        return signSha1;
    }

    /**
     * 兼容不同系统版本代码
     *
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static Signature[] getSignatures(Context context)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        Signature[] signatures = null;
        // From API 28 the signingInfo object is used: multiple signers give the APK content
        // signers, otherwise the signing certificate history is returned. Older releases read the
        // signatures field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (packageInfo.signingInfo == null) {
                return null;
            }
            if (packageInfo.signingInfo.hasMultipleSigners()) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            }
        } else {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        }
        return signatures;
    }

    public static boolean isSignatureValid(Context context) {
        try {
            // Builds flagged debuggable are accepted without hashing, so they are never killed by
            // checkOrKill.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }

            String signSha1 = getSignatureSha1(context);
            if (signSha1 == null || signSha1.length() == 0) {
                return false;
            }

            for (String s : RELEASE_SHA1) {
                // The comparison ignores case, so an entry matches toHex's uppercase output
                // whatever its letter case.
                if (s.equalsIgnoreCase(signSha1)) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    public static void killSelf() {
        try {
            // killProcess on its own pid normally does not return; System.exit is a second attempt
            // if it does return or throws.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable t) {
        }

        try {
            System.exit(0);
        } catch (Throwable t) {
        }
    }

    /**
     * 字节数组转大写十六进制字符串
     *
     * @param bytes 字节数组
     * @return 字符串
     */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF maps a negative byte into 0..255, e.g. byte -1 becomes 255 and
            // prints "FF" rather than "FFFFFFFF". A single digit gets a leading zero, e.g. 10
            // gives "A" and is written as "0A".
            String hex = Integer.toHexString( b & 0xFF ).toUpperCase();

            if (hex.length() == 1) {
                builder.append('0');
            }

            builder.append(hex);
        }
        return builder.toString();
    }
}
