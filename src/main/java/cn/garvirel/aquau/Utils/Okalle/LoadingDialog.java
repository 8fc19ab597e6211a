/*
 * A dialog whose vertical layout, a spinner above one line of text, is built in the constructor,
 * with 20dp of padding converted to pixels through DisplayUtils. setLoadText replaces the default
 * text at any time after construction. Touches outside the dialog do not dismiss it, but the back
 * key still can, since the cancelable default is left as it is.
 */
package cn.garvirel.aquau.Utils.Okalle;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garvirel.aquau.Utils.DisplayUtils;

/**
 * 加载框：转圈加一行文字，布局在代码里生成。
 */
public class LoadingDialog extends Dialog {
    private TextView mLoadText;

    public LoadingDialog(Context context) {
        super(context);
        // Must be called before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mLoadText = new TextView(context);
        mLoadText.setText("加载中");
        layout.addView(mLoadText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadText(String text) {
        mLoadText.setText(text);
    }
}
