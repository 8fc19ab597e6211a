/*
 * Shows a short-duration Toast with the given text for any context.
 */
package cn.garvirel.aquau.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastTool {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
