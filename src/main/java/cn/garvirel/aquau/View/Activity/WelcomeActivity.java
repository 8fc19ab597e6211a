/*
 * Shows a full-screen welcome layout, stores the screen height in dp in Constants.WINDOW_HIGHT,
 * and then moves on to MainActivity. AppState must run before requestPermission. On a repeat
 * launch, AppState only prepares runnable, and the storage-permission flow posts it later with a
 * three-second delay. That happens either when the permission is granted or when the user returns
 * from the system settings screen. A permanent denial opens a dialog that leads to settings, while
 * any other denial, or cancelling that dialog, finishes the activity.
 */
package cn.garvirel.aquau.View.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Constants.Constants;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

public class WelcomeActivity extends BaseActivity {
    /**
     * Posts the delayed launch; it is created with the activity, so its callbacks run on the
     * thread that built the activity.
     */
    private Handler handler = new Handler();
    private SecuritySharedPreference.SecurityEditor securityEditor;
    private Runnable runnable;
    /**
     * onActivityResult uses this request code to recognise the return from the permission settings
     * screen.
     */
    private static final int REQ_CODE_PERMISSION = 1;
    /**
     * Kept as a field so onActivityResult can re-check exactly the permissions that were
     * requested.
     */
    private String[] myPermission;

    @Override
    protected void doBusiness(Context mContext) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs first so that runnable is assigned before either permission callback can post it.
        AppState();
        myPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermission(myPermission);
        int widthPixel;
        int heightPixel;
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics needs API 17, so on older devices outMetrics is left as constructed and
        // the logged and stored values come from it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        }
        widthPixel = outMetrics.widthPixels;
        heightPixel = outMetrics.heightPixels;
        // Width is logged in raw pixels, while height goes through DisplayUtils.px2dp, giving the
        // same value stored on the next line.
        Log.w(TAG, "widthPixel = " + widthPixel + ",heightPixel = " + DisplayUtils.px2dp(this, heightPixel));
        // Stored in a shared static field and overwritten on every launch of this screen.
        Constants.WINDOW_HIGHT = DisplayUtils.px2dp(this, heightPixel);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_welcome;
    }

    /**
     * Reads FIRST_OPEN with a default of true, so a fresh install takes the first branch. The flag
     * is written false before leaving, which sends every later launch to the second branch. That
     * branch only builds the launch runnable and leaves its timing to the permission flow.
     */
    public void AppState() {
        boolean isFirstOpen = SharedPreferencesUtil.getBoolean(this, SharedPreferencesUtil.FIRST_OPEN, true);
        if (isFirstOpen) {
            SharedPreferencesUtil.putBoolean(this, SharedPreferencesUtil.FIRST_OPEN, false);
            // On the first open MainActivity starts at once, with no delay and no fade.
            startActivity(MainActivity.class);
            finishActivity(this);
        } else {
            runnable = () -> {

                startActivity(MainActivity.class);
                // The fade plays while this screen holds; it must follow startActivity to apply to
                // that transition.
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finishActivity(this);
            };

        }

    }


    public void requestPermission(String... permissions) {
        // AndPermission runs the runtime request and calls the granted or denied action with the
        // list of affected permissions.
        AndPermission.with(this).runtime().permission(permissions).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                System.out.println("-----------------------" + data);
                // hasAlwaysDeniedPermission reports a permission the user has blocked from further
                // prompts, which only the settings screen can grant; in any other denial the
                // welcome screen simply closes.
                if (AndPermission.hasAlwaysDeniedPermission(WelcomeActivity.this, data)) {
                    showSettingDialog(WelcomeActivity.this, data);
                } else {
                    finishActivity(WelcomeActivity.this);
                }
            }
        }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Waits three seconds before runnable moves on to MainActivity.
                handler.postDelayed(runnable, 3000);
            }
        }).start();
    }

    public void showSettingDialog(Context context, final List<String> permissions) {
        // Density adaptation is paused while the dialog is built and resumed right after show(),
        // which returns without waiting for a button.
        AutoSizeConfig.getInstance().stop(this);
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Turns the permission names into readable labels, one per line, and inserts them into the
        // string resource's format.
        String message = context.getString(R.string.message_permission_always_failed,TextUtils.join("\n", permissionNames));

        // The dialog is not cancellable, so the user must pick settings or cancel, and cancel
        // finishes the activity.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("设置", (dialog, which) -> setPermission())
                .setNegativeButton("取消", (dialog, which) -> finishActivity(WelcomeActivity.this))
                .show();
        AutoSizeConfig.getInstance().restart();
    }

    private void setPermission() {
        // Opens the app's system permission page; its result arrives in onActivityResult under
        // REQ_CODE_PERMISSION.
        AndPermission.with(this).runtime().setting().start(REQ_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_PERMISSION) {
            // Both outcomes post the same three-second launch, so returning from settings
            // continues either way.
            if (AndPermission.hasPermissions(this, myPermission)) {
                handler.postDelayed(runnable, 3000);
            } else {
                handler.postDelayed(runnable, 3000);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes a still-pending launch so it cannot fire after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Density is re-applied on every resources request, so each caller receives the adapted
        // density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        return super.getResources();
    }
}
