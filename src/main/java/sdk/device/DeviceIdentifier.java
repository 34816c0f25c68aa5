/*
 * Builds a hardware id by joining manufacturer, model and DeviceUtils' device id with hyphens.
 */
package sdk.device;

import android.os.Build;

import app.util.ContextProvider;
import app.util.DeviceUtils;

/**
 * 设备硬件标识：机型与设备ID的组合
 */
public class DeviceIdentifier {
    public static String getHssid() {
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + DeviceUtils.getDeviceId(ContextProvider.getContext());
    }
}
