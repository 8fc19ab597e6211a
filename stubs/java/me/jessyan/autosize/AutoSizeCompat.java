/* Replacement for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served): sets the density so the screen is the design size in dp wide (or high). */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    /** 按清单中的设计宽度适配 */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }

    /** 屏幕宽（或高）对应 sizeInDp；停止适配或尺寸不大于 0 时不改动 */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isStop() || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        config.setDensity(metrics, (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp);
    }
}
