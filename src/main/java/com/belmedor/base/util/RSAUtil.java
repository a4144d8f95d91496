/*
 * Encrypts a string with an RSA public key supplied as Base64 text. The key is decoded into an
 * X.509 key spec and turned into a PublicKey for an RSA/ECB/PKCS1Padding cipher, and the
 * ciphertext comes back Base64-encoded.
 */
package com.belmedor.base.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.util.encoders.Base64;

public class RSAUtil {
    /**
     * 用公钥对敏感信息进行加密
     * @param str 原字符串
     * @param key 公钥(Base64)
     * @return 加密后的字符串
     */
    public static String encryptWithPublicKey(String str, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decoded = Base64.decode(key);
        // getBytes() uses the platform default charset. With PKCS#1 v1.5 padding one doFinal takes
        // at most the key size in bytes minus 11, e.g. 117 bytes for a 1024-bit key; longer input
        // throws IllegalBlockSizeException.
        byte[] data = str.getBytes();
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = factory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] bytes = cipher.doFinal(data);
        String format = Base64.toBase64String(bytes);
        return format;
    }
}
