/*
 * Converts between dp, sp and pixels using the display density; each conversion adds 0.5 before
 * truncating to int, which rounds to the nearest whole number for positive values.
 */
package cn.garvirel.aquau.Utils;

import android.content.Context;

/**
 * dp、px、sp 换算
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // For example, 10dp at density 2.75 gives 27.5, plus 0.5 is 28.0, which truncates to 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Uses scaledDensity, which includes the user's font-size setting, unlike px2dp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
