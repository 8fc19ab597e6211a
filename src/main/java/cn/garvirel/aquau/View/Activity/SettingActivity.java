/*
 * Settings screen. It shows the current image disk cache size and can clear that cache. It also
 * opens the portrait, nickname, password and feedback screens and logs the user out. doBusiness
 * sets the title and the formatted cache size once, and onViewClicked dispatches each tapped row.
 * Logging out calls the LOGIN_OUT endpoint. Only if that succeeds does it wipe the stored user
 * data, the push alias and the web cookies, then close the screen.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Constants.Constants;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.Okalle.LoadingDialog;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.jpush.android.api.JPushInterface;

import com.facebook.fresco.helper.Phoenix;
import com.just.agentweb.AgentWebConfig;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.text.DecimalFormat;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.setting_clear)
    RelativeLayout settingClear;
    @BindView(R.id.setting_nickname)
    RelativeLayout settingNickname;
    @BindView(R.id.setting_security)
    RelativeLayout settingSecurity;
    @BindView(R.id.setting_feedback)
    RelativeLayout settingFeedback;
    @BindView(R.id.setting_out_login)
    Button settingOutLogin;
    @BindView(R.id.setting_clear_text)
    TextView settingClearText;
    @BindView(R.id.setting_portrait)
    RelativeLayout settingPortrait;
    /**
     * Replaced by a new dialog on every clear tap. The delayed runnable dismisses whichever
     * instance the field holds when it runs.
     */
    private LoadingDialog loadingDialog;


    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void doBusiness(Context mContext) {
        titlebarTitleText.setText("系统设置");
        // The size is read once when the screen opens and is refreshed only after a clear.
        long diskStorageCacheSize = Phoenix.getDiskStorageCacheSize();
        String size = FormetFileSize(diskStorageCacheSize);
        settingClearText.setText(size);
    }

    @OnClick({R.id.title_bar_back_lin, R.id.setting_nickname, R.id.setting_security, R.id.setting_feedback, R.id.setting_out_login,R.id.setting_clear,R.id.setting_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_clear:
                loadingDialog = new LoadingDialog(this);
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setLoadText("正在清理");
                    loadingDialog.show();
                }
                Phoenix.clearCaches();
                // The Handler is created on the click thread, the main thread, so the runnable may
                // touch views. The size is re-read after a fixed 1000 ms delay, and the loading
                // dialog stays up until then.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        settingClearText.setText(FormetFileSize(Phoenix.getDiskStorageCacheSize()));
                        loadingDialog.dismiss();
                    }
                }, 1000);
                break;
            case R.id.setting_portrait:
                startActivity(PortraitActivity.class);
                break;
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.setting_nickname:
                startActivity(EditNicknameActivity.class);
                break;
            case R.id.setting_security:
                startActivity(EditPasswordActivity.class);
                break;
            case R.id.setting_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.setting_out_login:      //  退出登录
                LoginOutRequest();
                break;
        }
    }

    /**
     * Picks the largest binary unit the size reaches (1024, 1048576, 1073741824) and rounds to a
     * whole number with DecimalFormat's default half-even rounding. For example, 1536 bytes is 1.5
     * and gives "2 K", 2560 is 2.5 and gives "2 K", and 1500000 is about 1.43 and gives "1 M".
     * Zero returns a no-cache message instead of "0 B".
     */
    public String FormetFileSize(long file) {
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("#");
        if (file < 1024) {
            if (file == 0)
                fileSizeString = "暂无缓存";
            else
                fileSizeString = df.format((double) file) + " B";
        } else if (file < 1048576) {
            fileSizeString = df.format((double) file / 1024) + " K";
        } else if (file < 1073741824) {
            fileSizeString = df.format((double) file / 1048576) + " M";
        } else {
            fileSizeString = df.format((double) file / 1073741824) + " G";
        }
        return fileSizeString;
    }


    private void LoginOutRequest() {
        Kalle.post(ApiURLS.LOGIN_OUT)
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            // Local cleanup happens only after the server confirms the logout. On
                            // failure the user stays signed in and sees the server's message.
                            SharedPreferencesUtil.newInstance(mContext).deleteUserMessage();
                            MobclickAgent.onProfileSignOff();
                            EventBus.getDefault().post("loginOut");
                            // Removes the push alias registered under Constants.JPush_Alias_ID for
                            // this device.
                            JPushInterface.deleteAlias(SettingActivity.this, Constants.JPush_Alias_ID);
                            // Cookies are cleared through AgentWebConfig and also directly on the
                            // system CookieManager. The system call completes asynchronously and
                            // reports its result through the callback.
                            AgentWebConfig.removeAllCookies();
                            AgentWebConfig.removeExpiredCookies();
                            AgentWebConfig.removeSessionCookies();
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                                @Override
                                public void onReceiveValue(Boolean aBoolean) {
                                    System.out.println("----------asdasd----" + aBoolean);
                                }
                            });
                            ToastTool.showShort(mContext, "退出成功");
                            finishActivity(SettingActivity.this);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // The same AutoSize density adjustment as the registration screen, applied on every
        // resources lookup.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
}
