/*
 * Shows short toasts through ContextProvider's application Context. showToast centers them; show
 * takes any Gravity with zero offsets.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {
    public static void show(String message, int gravity) {
        Toast toast = Toast.makeText(ContextProvider.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void showToast(String message) {
        show(message, Gravity.CENTER);
    }
}
