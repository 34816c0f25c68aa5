/*
 * Sends app events to the Facebook SDK's AppEventsLogger: checkout started, registration
 * completed, a search term, and a purchase with its amount and currency. Each static method builds
 * a new logger from the given Context and logs one event. Any exception thrown while building or
 * logging the event is caught and printed, so it does not reach the caller.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEvents {

    public static void logInitiatedCheckout(Context context) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent("fb_mobile_initiated_checkout");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 支付成功
    public static void logPurchase(Context context, String currency, String amountWithSymbol) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            //Parameters with information about the event.
            params.putInt("fb_num_items", 1);
            params.putString("fb_currency", currency);

            double amount;
            try {
                // Strips the currency code, thousands commas and whitespace before parsing. For
                // example, with currency "USD", the text "USD 1,299.00" becomes " 1,299.00", then
                // " 1299.00", then "1299.00", which parses to 1299.0. A null amountWithSymbol
                // throws NullPointerException, which the outer catch prints.
                amount = Double.parseDouble(amountWithSymbol.replace(currency, "").replace(",", "").replaceAll("\\s", "").trim());
            } catch (NumberFormatException e) {
                // Fallback for text that still holds other symbols: every character except digits
                // and dots is dropped, so "$4.99" gives 4.99. If this parse also fails, its
                // NumberFormatException reaches the outer catch and no purchase is logged.
                amount = Double.parseDouble(amountWithSymbol.replaceAll("[^\\d.]", "").trim());
            }
            // Currency.getInstance accepts only ISO 4217 codes. An unknown or null code throws,
            // and the outer catch absorbs it, so no purchase event is logged.
            logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCompleteRegistration(Context context) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent("fb_mobile_complete_registration");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 搜索
    public static void logSearch(Context context, String key) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            // The search text goes under the fb_search_string parameter of the fb_mobile_search
            // event. A null key is stored in the Bundle as null.
            params.putString("fb_search_string", key);
            logger.logEvent("fb_mobile_search", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
