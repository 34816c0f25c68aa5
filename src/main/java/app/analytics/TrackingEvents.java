/*
 * Holds the event-name strings used for in-app tracking, plus two helpers that pass an event name
 * to d.b.a.a. One helper sends the name alone; the other also sends a single key/value pair
 * wrapped in a JSONObject. Both helpers catch Exception and OutOfMemoryError and only print them,
 * so a tracking failure never propagates to the caller.
 */
package app.analytics;

import org.json.JSONObject;

/**
 * The event names are public static but not final, so any code can reassign them. LOGIN_CK_PRIMARY
 * and LOGIN_CK hold the same string, so events sent under either one carry the same name.
 */
public class TrackingEvents {
    //点击login
    public static String LOGIN_CK_PRIMARY = "Login_CK";
    //点击login
    public static String LOGIN_CK = "Login_CK";
    //登录视窗失败
    public static String LOGIN_WINDOW_FAIL = "Login_window_fail";
    //登录视窗成功
    public static String LOGIN_WINDOW_SUCCESS = "Login_window_success";

    //short按钮点击
    public static String SHORT_CK = "Short_CK";

    //金币充值
    public static String COIN_RECHARGE_IM = "Coin_recharge_IM";
    //金币充值
    public static String COIN_RECHARGE_AROUSE = "Coin_recharge_arouse";
    //金币支付成功
    public static String COIN_PAYMENT_SUCCESS = "Coin_payment_success";
    //金币支付失败
    public static String COIN_PAYMENT_FAIL = "Coin_payment_fail";


    //VIP充值
    public static String VIP_RECHARGE_IM = "Vip_recharge_IM";
    //VIP充值
    public static String VIP_RECHARGE_AROUSE = "Vip_recharge_arouse";
    //VIP支付成功
    public static String VIP_PAYMENT_SUCCESS = "Vip_payment_success";
    //VIP支付失败
    public static String VIP_PAYMENT_FAIL = "Vip_payment_fail";


    /**
     * 自定义事件 无参数
     *
     * @param key 自定义事件名称
     */
    public static void logEvent(String key) {
        try {
            // The name is passed as given, with no check for null or empty.
            d.b.a.a.f(key);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件 有参数
     *
     * @param key   自定义事件名称
     * @param value 自定义事件参数
     */
    public static void logEventWithParam(String key, String value) {
        // The JSON object uses the event name itself as its key. For example,
        // logEventWithParam("Short_CK", "3") sends the name Short_CK together with
        // {"Short_CK":"3"}.
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put can throw JSONException; the shared catch prints it, and then d.b.a.a
            // is not called.
            json.put(key, value);
            d.b.a.a.g(key, json);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

}
