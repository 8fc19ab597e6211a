/*
 * Drives a login screen with two modes, password or SMS code, plus a WeChat sign-in. Every click
 * lands in onViewClicked, which reads both text fields and then either switches mode through
 * buttonType or validates the input and calls LoginRequest or GetCodRequest; the WeChat button
 * goes through umAuthListener to WechatLogin. The fields account, password, captcha and
 * needCaptchaType carry state from a rejected attempt, through the image-captcha dialog made from
 * the shared builder, to the retry that dialog sends. On success the token and user details go
 * into a SecuritySharedPreference named "key", analytics and the push alias are set, and a
 * "loginSuccess" string is posted on the default EventBus.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Constants.Constants;
import cn.garvirel.aquau.Model.LoginBean;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.MD5Tool;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.PhoneCode;
import cn.garvirel.aquau.Utils.StatusBar.StatusBarUtil;
import cn.garvirel.aquau.Utils.TimeCount;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.Utils.UITool;
import cn.garvirel.aquau.Widget.FigureDialog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.login_type_account_text)
    TextView loginTypeAccountText;
    @BindView(R.id.login_type_account_view)
    View loginTypeAccountView;
    @BindView(R.id.login_type_account_btn)
    RelativeLayout loginTypeAccountBtn;
    @BindView(R.id.login_type_message_text)
    TextView loginTypeMessageText;
    @BindView(R.id.login_type_message_view)
    View loginTypeMessageView;
    @BindView(R.id.login_type_message_btn)
    RelativeLayout loginTypeMessageBtn;
    @BindView(R.id.login_edit_account)
    EditText loginEditAccount;
    @BindView(R.id.login_edit_password)
    EditText loginEditPassword;
    @BindView(R.id.login_edit_code_btn)
    Button loginEditCodeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_register_btn)
    LinearLayout loginRegisterBtn;
    @BindView(R.id.login_weixin_btn)
    ImageView loginWeixinBtn;

    /**
     * Mode selector read by LoginRequest (endpoint, JSON keys, hashing), by the login button's
     * validation and by buttonType's colors; any value other than 0 behaves like 1.
     */
    private int LoginType = 0;//0密码1验证码
    /**
     * Last successful response from LoginRequest, null until then; the login button reads its
     * captcha flag only when needCaptchaType is true, which is set from this same object.
     */
    private LoginBean loginBean;
    private SecuritySharedPreference.SecurityEditor securityEditor;
    private TimeCount timeCount;

    /**
     * account and password are refreshed from the fields on every click and stay null until the
     * first one; captcha holds the text typed into the image dialog, is sent with both requests,
     * and is reset to empty before a new dialog and after a code is sent.
     */
    private String account, password, captcha = "";
    private FigureDialog figureDialog;
    private FigureDialog.Builder builder;
    /**
     * Set from the server's needCaptcha flag after a login rejected with code 1 and cleared on
     * success; while true, the next login click opens the captcha dialog instead of posting
     * directly.
     */
    private Boolean needCaptchaType = false;
    private int hight;

    private IWXAPI iwxapi;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    /**
     * Sets up the screen: applies the mode-0 tab styling, creates the countdown for the code
     * button (60000 ms total, 1000 ms ticks) and the dialog builder that later callbacks reuse.
     */
    @Override
    protected void doBusiness(Context mContext) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        buttonType(LoginType);
        timeCount = new TimeCount(mContext, 60000, 1000, loginEditCodeBtn);
        builder = new FigureDialog.Builder(this);
        // Starts the second field masked, matching mode 0; each mode switch sets the input type
        // again.
        loginEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.login_back, R.id.login_type_account_btn, R.id.login_type_message_btn, R.id.login_edit_code_btn,
            R.id.login_btn, R.id.login_register_btn, R.id.login_weixin_btn})
    public void onViewClicked(View view) {
        // Both fields are read before dispatch, so every branch, the dialog callbacks and the
        // request bodies all see the text as it was at this click.
        account = loginEditAccount.getEditableText().toString();
        password = loginEditPassword.getEditableText().toString();
        switch (view.getId()) {
            case R.id.login_back:
                finishActivity(this);
                break;
            case R.id.login_type_account_btn:
                // The second field holds a password in one mode and an SMS code in the other, so
                // it is emptied on every switch and its input type changes with the mode.
                LoginType = 0;
                loginEditPassword.setText("");
                loginEditAccount.setHint("请输入手机号/账号/邮箱");
                loginEditAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                loginEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                buttonType(LoginType);
                break;
            case R.id.login_type_message_btn:
                LoginType = 1;
                loginEditPassword.setText("");
                loginEditAccount.setHint("请输入手机号");
                loginEditAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                loginEditPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                buttonType(LoginType);
                break;
            // An SMS code is requested only for a non-empty account that PhoneCode.isMobileNO
            // accepts; otherwise a toast explains which check failed.
            case R.id.login_edit_code_btn:
                if (TextUtils.isEmpty(account)) {
                    ToastTool.showShort(this, "请输入手机号");
                } else if (PhoneCode.isMobileNO(account)) {
                    GetCodRequest();
                } else {
                    ToastTool.showShort(this, "非法手机号");
                }
                break;
            case R.id.login_btn:
                if (TextUtils.isEmpty(account)) {
                    ToastTool.showShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastTool.showShort(this, LoginType == 0 ? "请输入密码" : "请输入验证码");
                } else if (LoginType == 0 || PhoneCode.isMobileNO(account)) {
                    // After a rejection that asked for a captcha, the image dialog is shown and
                    // the request is sent only from its button once a code is typed; captcha is
                    // emptied first so an earlier value is not sent again.
                    if (needCaptchaType) {
                        if (loginBean.getNeedCaptcha()) {
                            captcha = "";
                            // Backslashes are removed from the server-given URL, and the appended
                            // millisecond timestamp gives each load a different URL so a new image
                            // is fetched.
                            String imageUrl = loginBean.getCaptchaUrl().replaceAll("\\\\", "");
                            builder.setUrl(imageUrl + "&t=" + System.currentTimeMillis())
                                    .setFigureButton("&t=" + System.currentTimeMillis(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.isEmpty(builder.getCode())) {
                                                ToastTool.showShort(LoginActivity.this, "请输入验证码");
                                            } else {
                                                captcha = builder.getCode();
                                                LoginRequest(LoginType);
                                                // The dialog closes right after the request is
                                                // queued; its result arrives later in LoginRequest's
                                                // callback.
                                                builder.dismissDialog();
                                            }
                                        }
                                    }).create().show();
                        }
                    } else {
                        LoginRequest(LoginType);
                    }
                } else {
                    ToastTool.showShort(this, "非法手机号");
                }
                break;
            case R.id.login_register_btn:
                // Opens registration with binding false for an ordinary sign-up; WechatLogin
                // passes true for an unregistered WeChat user.
                Bundle register = new Bundle();
                register.putBoolean("binding", false);
                startActivity(RegisterActivity.class, register);
                break;
            case R.id.login_weixin_btn:
                // Starts WeChat authorization; the result comes back to umAuthListener, not here.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Styles the two mode tabs: the active tab's text and underline get color_60DBD1 and the other
     * tab's color_999999, so type 1 highlights the message tab. It also sets the second field's
     * hint and shows the code button only when type is not 0.
     */
    private void buttonType(int type) {
        loginTypeAccountText.setTextColor(UITool.getColor(this, type == 0 ? R.color.color_60DBD1 : R.color.color_999999));
        loginTypeAccountView.setBackgroundColor(UITool.getColor(this, type == 0 ? R.color.color_60DBD1 : R.color.color_999999));
        loginTypeMessageText.setTextColor(UITool.getColor(this, type == 0 ? R.color.color_999999 : R.color.color_60DBD1));
        loginTypeMessageView.setBackgroundColor(UITool.getColor(this, type == 0 ? R.color.color_999999 : R.color.color_60DBD1));
        loginEditPassword.setHint(type == 0 ? "请输入密码" : "请输入验证码");
        loginEditCodeBtn.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts the login JSON to ApiURLS.LOGIN in mode 0 or ApiURLS.CODE_LOGIN otherwise. Mode 0
     * sends userName and the MD5 of the password as userPassword; the other mode sends phone and
     * the raw code as phoneCode. captcha is always included and stays empty unless the dialog
     * filled it.
     */
    private void LoginRequest(final int loginType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(loginType == 0 ? "userName" : "phone", account);
        jsonObject.put(loginType == 0 ? "userPassword" : "phoneCode", loginType == 0 ? MD5Tool.md5(password) : password);
        jsonObject.put("captcha", captcha);
        Kalle.post(loginType == 0 ? ApiURLS.LOGIN : ApiURLS.CODE_LOGIN)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<LoginBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<LoginBean, String> response) {
                        // A succeeded response is split by code(): 0 stores the session and closes
                        // the screen, 1 shows the server's message and records whether a captcha
                        // is needed; a failed response only shows its message.
                        if (response.isSucceed()) {
                            loginBean = response.succeed();
                            if (response.code() == 0) {
                                // The same four keys are written by WechatLogin, so both login
                                // paths leave the stored session in one shape.
                                SecuritySharedPreference sharedPreference = new SecuritySharedPreference(mContext, "key", Context.MODE_PRIVATE);
                                securityEditor = sharedPreference.edit();
                                securityEditor.putString("token", loginBean.getToken());
                                securityEditor.putString("userId", loginBean.getUserId());
                                securityEditor.putString("userName", loginBean.getUserName());
                                securityEditor.putString("userAvatar", loginBean.getUserAvatarURL());
                                securityEditor.apply();
                                MobclickAgent.onProfileSignIn(loginBean.getUserId());
                                // Interested subscribers learn of the login through this plain
                                // string event; WechatLogin posts the same one.
                                EventBus.getDefault().post("loginSuccess");
                                JPushInterface.setAlias(LoginActivity.this, Constants.JPush_Alias_ID, loginBean.getUserId());
                                // Closes the captcha dialog if one was open, then finishes this
                                // screen before the flag is reset.
                                builder.dismissDialog();
                                finishActivity(LoginActivity.this);
                                needCaptchaType = false;
                                ToastTool.showShort(mContext, "登录成功");
                            } else if (response.code() == 1) {
                                ToastTool.showShort(mContext, response.failed());
                                // Remembers whether the server wants a captcha, so the next login
                                // click opens the dialog.
                                needCaptchaType = loginBean.getNeedCaptcha();
                            } else {

                            }
                        } else {
                            ToastTool.showShort(LoginActivity.this, response.failed());
                        }
                    }
                });
    }

    /**
     * Asks the server to text a code to account, sending any typed captcha. Code -1 means refused:
     * if the reply asks for a captcha, the dialog shows an image from ApiURLS.GET_IMAGE_COD, and
     * its button stores the typed text and calls this method again. Any other code means the SMS
     * was sent: captcha is cleared, the dialog closed and the 60-second countdown started on the
     * code button.
     */
    private void GetCodRequest() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userPhone", account);
        jsonObject.put("captcha", captcha);
        Kalle.post(ApiURLS.GET_COD)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            if (response.code() == -1) {
                                // The server's message is shown only when a captcha was supplied,
                                // so the first refusal, which just asks for one, opens the dialog
                                // without a toast.
                                if (!TextUtils.isEmpty(captcha)) {
                                    ToastTool.showShort(mContext, response.failed());
                                }
                                if (response.succeed().getNeedCaptcha()) {
                                    captcha = "";
                                    if (TextUtils.isEmpty(captcha)) {
                                        builder.setUrl(ApiURLS.GET_IMAGE_COD + "?" + System.currentTimeMillis())
                                                .setFigureButton("?" + System.currentTimeMillis(), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (TextUtils.isEmpty(builder.getCode())) {
                                                            ToastTool.showShort(mContext, "请输入验证码");
                                                        } else {
                                                            captcha = builder.getCode();
                                                            // The dialog is not closed here; it is dismissed
                                                            // only in the success branch below.
                                                            GetCodRequest();
                                                        }
                                                    }
                                                }).create().show();
                                    }
                                }
                            } else {
                                captcha = "";
                                builder.dismissDialog();
                                timeCount.start();
                            }
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }

    /**
     * Receives the WeChat authorization result: on completion the "openid" and "accessToken"
     * entries of the returned map go to WechatLogin, while an error or cancel only shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openid = data.get("openid");
            String accessToken = data.get("accessToken");
            WechatLogin(accessToken, openid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastTool.showShort(LoginActivity.this, "Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastTool.showShort(LoginActivity.this, "Authorize cancel");
        }
    };

    /**
     * Posts the WeChat access_token and openid to ApiURLS.WECHAT_LOGIN. On code 0 the user details
     * come from getUserinfo(), not from the top-level fields LoginRequest uses. A registered user
     * (getIsreg true) goes back to MainActivity via finishOtherActivity; otherwise
     * RegisterActivity opens with binding true. In both cases the push alias, the stored session
     * and the analytics sign-in, labelled "WX", are recorded.
     */
    public void WechatLogin(String access_token, String openid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("access_token", access_token);
        jsonObject.put("openid", openid);
        Kalle.post(ApiURLS.WECHAT_LOGIN)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<LoginBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<LoginBean, String> response) {
                        if (response.isSucceed()) {
                            if (response.code() == 0) {
                                LoginBean loginBean = response.succeed();
                                if (loginBean.getIsreg()) {
                                    finishOtherActivity(MainActivity.class);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("binding", true);
                                    startActivity(RegisterActivity.class, bundle);
                                }
                                JPushInterface.setAlias(LoginActivity.this, Constants.JPush_Alias_ID, loginBean.getUserinfo().getUserid());
                                SecuritySharedPreference sharedPreference = new SecuritySharedPreference(mContext, "key", Context.MODE_PRIVATE);
                                securityEditor = sharedPreference.edit();
                                securityEditor.putString("token", loginBean.getUserinfo().getToken());
                                securityEditor.putString("userId", loginBean.getUserinfo().getUserid());
                                securityEditor.putString("userName", loginBean.getUserinfo().getUserName());
                                securityEditor.putString("userAvatar", loginBean.getUserinfo().getUserAvatarURL());
                                securityEditor.apply();
                                MobclickAgent.onProfileSignIn("WX", loginBean.getUserinfo().getUserid());
                                EventBus.getDefault().post("loginSuccess");
                            } else {
                                ToastTool.showShort(mContext, response.failed());
                            }
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }


    /**
     * Every resource lookup first reapplies AutoSizeCompat's density conversion, so layouts scale
     * against the design height in Constants.WINDOW_HIGHT; false selects height rather than width
     * as the base.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), Constants.WINDOW_HIGHT, false);
        return super.getResources();
    }

}
