/*
 * Static helpers for number formatting with BigDecimal rounding, random letter strings, a
 * null-or-empty test across strings, arrays, collections, maps and Android sparse arrays, and
 * HTML-to-plain-text conversion. isEmpty is the shared guard other utility classes call before
 * parsing or decrypting.
 */
package app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;
import java.util.Random;

public class CommonUtils {

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 rounds half-up to
     * 2.67 because the stored value is slightly below 2.675; NaN or infinity falls to the catch
     * and returns the plain number.
     */
    public static String formatDouble(double number, int scale) {
        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            BigDecimal decimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return "" + decimal.doubleValue();
        } catch (Exception e) {

        }
        return "" + number;
    }

    /**
     * Divides into thousands, millions or billions and truncates to one decimal with no unit
     * suffix: 1500 gives "1.5", 1234567 gives "1.2", 2000 gives "2.0", while 1000 and below,
     * including negatives, come back unchanged.
     */
    public static String formatNumber(int number) {
        try {
            if (number > 1000 && number <= 999999) {
                return roundDecimal((double) number / 1000, 1, false).doubleValue() + "";
            } else if (number > 999999 && number <= 999999999) {
                return roundDecimal((double) number / 1000000, 1, false).doubleValue() + "";
            } else if (number > 999999999) {
                return roundDecimal((double) number / 1000000000, 1, false).doubleValue() + "";
            } else {
                return "" + number;
            }
        } catch (Exception e) {

        }
        return "" + number;
    }

    /**
     * BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 at two places
     * with half-up gives 2.68; with the flag false, RoundingMode.DOWN truncates toward zero, so
     * -1.29 at one place becomes -1.2.
     */
    public static Double roundDecimal(double value, int decimalPlaces, boolean isRoundingMode) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        BigDecimal rounded = decimal.setScale(decimalPlaces, isRoundingMode ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return rounded.doubleValue();
    }

    /**
     * 随机生成size位字符
     */
    public static String randomString(int size) {
        Random random = new Random();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer stringBuffer = new StringBuffer();
        char c;
        for (int i = 0; i < size; i++) {
            c = str.charAt(random.nextInt(str.length()));
            stringBuffer.append(c);
        }
        return stringBuffer.toString();
    }

    /**
     * 判断是数组是否为空
     *
     * @param obj {@link String}, {@link Collection}, {@link Map}, {@link SparseArray}
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if ((obj instanceof String) && (obj.toString().length() == 0)) {
            return true;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if ((obj instanceof Collection) && ((Collection) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof Map) && ((Map) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) obj;
            if (sparseArray.size() == 0) {
                return true;
            }
        }

        if (obj instanceof SparseBooleanArray) {
            SparseBooleanArray sparseArray = (SparseBooleanArray) obj;
            if (sparseArray.size() == 0) {
                return true;
            }
        }

        if (obj instanceof SparseIntArray) {
            SparseIntArray sparseArray = (SparseIntArray) obj;
            if (sparseArray.size() == 0) {
                return true;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (obj instanceof SparseLongArray) {
                SparseLongArray sparseArray = (SparseLongArray) obj;
                if (sparseArray.size() == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns "" for null or empty input, the trimmed plain text of the parsed markup otherwise,
     * and the original string if parsing throws.
     */
    public static String fromHtmlToText(String html) {
        if (isEmpty(html)) return "";
        try {
            Spanned spanned = Html.fromHtml(html);
            return spanned.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }
}
