/* Replacement for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served): the design width from the manifest meta-data, the system density, and the stop switch. */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSizeConfig {

    private static AutoSizeConfig instance;

    private final Application application;
    private final float initDensity;
    private final float initScaledDensity;
    /** 清单 meta-data design_width_in_dp，没有时为 0（不做适配） */
    private final float designWidthInDp;
    private boolean stop;

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
        }
        return instance;
    }

    private AutoSizeConfig() {
        try {
            // 没有初始化入口，从 ActivityThread 取当前 Application
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Bundle metaData = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Only design_width_in_dp is read, whereas AndroidAutoSize also reads
            // design_height_in_dp for adapting by height.
            designWidthInDp = metaData == null ? 0 : metaData.getInt("design_width_in_dp");
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
    }

    /** 停止适配，并把该页面与全局的密度还原为系统值 */
    public void stop(Activity activity) {
        stop = true;
        setDensity(activity.getResources().getDisplayMetrics(), initDensity);
        setDensity(application.getResources().getDisplayMetrics(), initDensity);
    }

    public void restart() {
        stop = false;
    }

    boolean isStop() {
        return stop;
    }

    float getDesignWidthInDp() {
        return designWidthInDp;
    }

    void setDensity(DisplayMetrics metrics, float density) {
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * initScaledDensity / initDensity;
    }
}
