/*
 * Resolves color and drawable resource ids through ContextCompat, which uses the theme-aware
 * platform call where available and the older lookup otherwise.
 */
package cn.garvirel.aquau.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源工具
 */
public class UITool {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
