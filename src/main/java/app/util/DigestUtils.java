/*
 * Hashes a string with MessageDigest and encodes the digest as lowercase hex, returning an empty
 * string on any failure, including null input.
 */
package app.util;

import java.security.MessageDigest;

public class DigestUtils {

    /**
     * 摘要加密
     */
    public static String digestHex(String plaintext) {
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(plaintext.getBytes());
            // 每个字节转为两位十六进制，不足两位时补0
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // 获取字节的低八位有效值
                String hexString = Integer.toHexString(b & 0xff);
                if (hexString.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexString);
            }
            Logger.logDebug("digest-加密" + ":" + plaintext + " : " + sb.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
