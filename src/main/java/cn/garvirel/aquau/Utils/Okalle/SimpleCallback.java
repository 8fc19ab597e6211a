/*
 * Wraps Kalle's SimpleCallback so requests using it show a LoadingDialog from onStart until onEnd
 * and toast a fixed network-failure text from onException; subclasses only implement onResponse.
 */
package cn.garvirel.aquau.Utils.Okalle;

import android.content.Context;

import cn.garvirel.aquau.Utils.ToastTool;

/**
 * 应用的请求回调：请求期间显示加载框（isLoading 为 false 时不显示），网络异常时提示。
 */
public abstract class SimpleCallback<S> extends com.yanzhenjie.kalle.simple.SimpleCallback<S> {
    private Context mContext;
    /**
     * Stays null when isLoading is false, which makes onStart and onEnd skip the dialog entirely.
     */
    private LoadingDialog mLoadingDialog;

    public SimpleCallback(Context context) {
        this(context, true);
    }

    public SimpleCallback(Context context, boolean isLoading) {
        mContext = context;
        if (isLoading) {
            mLoadingDialog = new LoadingDialog(context);
        }
    }

    @Override
    public void onStart() {
        // The isShowing check keeps an already visible dialog from being shown again.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onException(Exception e) {
        ToastTool.showShort(mContext, "网络连接失败");
    }

    @Override
    public void onEnd() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
