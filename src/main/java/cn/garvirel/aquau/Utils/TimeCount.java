package cn.garvirel.aquau.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * @Describe 发送验证码按钮的倒计时
 */

public class TimeCount extends CountDownTimer{

    // 显示倒计时的按钮
    private Button ButtonText;
    // 上下文
    private Context mContext;

    /**
     * TimeCount 构造方法
     *      Context ：上下文
     *      millisInFuture: 倒计时总时长（毫秒）
     *      countDownInterval: 每次回调的间隔（毫秒）
     *      Button ButtonText：显示倒计时的按钮
     */
    public TimeCount(Context context,long millisInFuture, long countDownInterval,Button ButtonText) {
        // Both values are in milliseconds; e.g. 60000 and 1000 give a tick about once a second for
        // a minute.
        super(millisInFuture, countDownInterval);
        this.ButtonText = ButtonText;
        mContext = context;
    }

    /**
     * @Describe onFinish： 倒计时结束
     * 1)让按钮可以点击
     * 2）按钮文字恢复为发送验证码
     */
    @Override
    public void onFinish() {
        ButtonText.setEnabled(true);
        ButtonText.setText("发送验证码");
    }

    /**
     * @Describe onTick：倒计时中
     *      1）让按钮不可以点击
     *      2）按钮显示剩余秒数，格式为：xxS 重发
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick so the user cannot request another code until onFinish re-enables
        // it.
        ButtonText.setEnabled(false);
        // Integer division rounds down, e.g. 59800 ms left shows "59S 重发".
        ButtonText.setText(millisUntilFinished / 1000 + "S 重发");
    }
}
