package com.belmedor.base.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.util.encoders.Base64;

public class DESUtil {
    private static final String ivParameter = "12345678";
    private static final String key = "YOUR_DES_KEY";

    public static String decrypt(String code) {
        try {
            if (code == null) {
                return null;
            }
            DESKeySpec dks = new DESKeySpec(key.getBytes("utf-8"));

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            String transformation = "DES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes("utf-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

            byte[] src = Base64.decode(code);
            byte[] retByte = cipher.doFinal(src);

            return new String(retByte, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return code;
        }
    }
}
