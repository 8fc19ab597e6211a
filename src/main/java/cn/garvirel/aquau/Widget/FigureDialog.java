/*
 * Shows an image-code dialog that is put together by the nested Builder. setUrl and
 * setFigureButton store the image address, the refresh suffix and the confirm listener. create
 * inflates the layout, loads the image with Phoenix and returns a new dialog, and getCode reads
 * the typed text afterwards. The builder remembers the last dialog it made, so each create first
 * dismisses that dialog if it is still showing. create reads the listener and the start address
 * when it runs; the image tap reads mUrl and mSuffix at tap time.
 */
package cn.garvirel.aquau.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;

/**
 * 图形验证码弹窗：验证码图片（点击换一张）、输入框、确定按钮
 */
public class FigureDialog extends Dialog {

    /**
     * The theme is passed straight to Dialog; create always uses the common_dialog style.
     */
    public FigureDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private String mUrl;
        private String mSuffix;
        private View.OnClickListener mButtonListener;
        /**
         * Last dialog returned by create. dismissDialog acts on it, and each new create replaces
         * it.
         */
        private FigureDialog mDialog;
        /**
         * Set by create; getCode reads from the input field of the most recent dialog.
         */
        private EditText mCodeEdit;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 验证码图片地址
         */
        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /**
         * suffix：点击图片刷新时追加在地址后的参数（后面再接当前时间，保证每次地址不同）
         */
        public Builder setFigureButton(String suffix, View.OnClickListener listener) {
            mSuffix = suffix;
            mButtonListener = listener;
            return this;
        }

        public FigureDialog create() {
            // Closes a dialog from an earlier create that is still open, so this builder does not
            // leave two code dialogs on screen.
            dismissDialog();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_figure, null);
            final SimpleDraweeView image = view.findViewById(R.id.figure_image);
            mCodeEdit = view.findViewById(R.id.figure_code_edit);
            Button button = view.findViewById(R.id.figure_btn);

            Phoenix.with(image).load(mUrl);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler reads the builder's fields when the image is tapped, so
                    // setUrl or setFigureButton calls made after create change the address of
                    // later refreshes.
                    Phoenix.with(image).load(mUrl + mSuffix + System.currentTimeMillis());
                }
            });
            // The confirm listener receives the button as its view. It can call getCode on this
            // builder to read what was typed.
            button.setOnClickListener(mButtonListener);

            mDialog = new FigureDialog(mContext, R.style.common_dialog);
            mDialog.setContentView(view);
            return mDialog;
        }

        /**
         * 输入的验证码
         */
        public String getCode() {
            // trim drops spaces typed around the code. Before create has run there is no input
            // field, and an empty string is returned.
            return mCodeEdit == null ? "" : mCodeEdit.getText().toString().trim();
        }

        public void dismissDialog() {
            // Does nothing if no dialog has been created or if the last one is already hidden.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
