/*
 * Decrypts Base64-encoded AES/CBC/PKCS5 ciphertext into a string, returning null instead of
 * throwing whenever the input is empty or any step fails.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 解密
     */
    public static String decrypt(String sSrc) {
        if (CommonUtils.isEmpty(sSrc))
            return null;
        return decryptAes("", sSrc, "");
    }

    /**
     * Key bytes come from the key's ASCII encoding, so AES needs it to be 16, 24 or 32 characters,
     * and CBC needs a 16-byte IV; a wrong key, bad Base64 or bad padding all land in the catch and
     * give null.
     */
    public static String decryptAes(String key, String cipherText, String iv) {
        try {
            // 1. 将密钥转换为字节数组
            byte[] keyBytes = key.getBytes("ASCII");
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

            // 2. 初始化 Cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            // 3. 解码 Base64 密文
            byte[] encryptedBytes = Base64.decode(cipherText, Base64.DEFAULT);

            // 4. 解密
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // 5. 返回解密后的字符串
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
