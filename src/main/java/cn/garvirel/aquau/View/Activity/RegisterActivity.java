/*
 * Handles both new-account registration and phone binding, chosen by the boolean extra "binding"
 * read in RegisterType. The code button checks the phone number and calls GetCodRequest, which may
 * first require an image captcha in a FigureDialog and, once the SMS code is sent, starts a
 * 60-second countdown on the button. The register button checks both inputs and posts the phone
 * number and SMS code to BIND_PHONE or REGISTER. Binding then moves on to RecommendDomainActivity,
 * while registration stores the userId, signs it in with Umeng analytics and opens
 * RegisterPerfectActivity. The account, password, captcha and coodType fields carry state between
 * clicks and between retries of the code request.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.PhoneCode;
import cn.garvirel.aquau.Utils.StatusBar.StatusBarUtil;
import cn.garvirel.aquau.Utils.TimeCount;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.Widget.FigureDialog;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.jessyan.autosize.AutoSizeCompat;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_back)
    ImageView registerBack;
    @BindView(R.id.register_login_btn)
    LinearLayout registerLoginBtn;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.register_edit_account)
    EditText registerEditAccount;
    @BindView(R.id.register_edit_password)
    EditText registerEditPassword;
    @BindView(R.id.register_edit_code_btn)
    Button registerEditCodeBtn;
    @BindView(R.id.register_btn)
    Button registerBtn;

    private SecuritySharedPreference.SecurityEditor securityEditor;
    private TimeCount timeCount;
    private FigureDialog.Builder builder;

    /**
     * An empty value means no image captcha has been entered. It is sent with every code request
     * and cleared again once an SMS code is sent, so the next request starts without a captcha.
     */
    private String captcha = "";
    private String account;
    /**
     * Holds the SMS verification code from the second input, which is sent as phoneCode.
     */
    private String password;
    /**
     * A boxed Boolean that is unboxed in ternaries, so RegisterType must set it before any click
     * can reach RegisterRequest.
     */
    private Boolean bindingType;
    /**
     * Stays true until the user submits a captcha from the dialog. While it is true, a -1 response
     * shows no toast, so the first request, to which the server replies by asking for a captcha,
     * stays silent.
     */
    private Boolean coodType = true;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void doBusiness(Context mContext) {

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        //获取验证码倒计时
        timeCount = new TimeCount(mContext, 60000, 1000, registerEditCodeBtn);
        // One builder is kept for the whole screen so that dismissDialog can later close the
        // dialog it showed.
        builder = new FigureDialog.Builder(this);
        RegisterType();
    }

    private void RegisterType() {
        // Bundle.getBoolean returns false when the key is missing, which selects registration
        // mode.
        bindingType = getIntent().getExtras().getBoolean("binding");
        registerTitle.setText(bindingType ? "绑 定 手 机" : "欢 迎 注 册");
        registerLoginBtn.setVisibility(bindingType ? View.GONE : View.VISIBLE);
        registerBtn.setText(bindingType ? "绑 定" : "注 册");
    }

    @OnClick({R.id.register_back, R.id.register_login_btn,R.id.register_edit_code_btn, R.id.register_btn})
    public void onViewClicked(View view) {
        // Both inputs are read again on every click, including back, so whichever request runs
        // uses the current text.
        account = registerEditAccount.getEditableText().toString();
        password = registerEditPassword.getEditableText().toString();

        switch (view.getId()) {
            case R.id.register_back:
                finishActivity(this);
                break;
            case R.id.register_btn:
                if (TextUtils.isEmpty(account)) {
                    ToastTool.showShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastTool.showShort(this, "请输入验证码");
                } else {
                    // The number must pass PhoneCode.isMobileNO before the registration request is
                    // sent.
                    if (PhoneCode.isMobileNO(account)) {
                        RegisterRequest();
                    } else {
                        ToastTool.showShort(this, "非法手机号");
                    }
                }
                break;
            case R.id.register_login_btn:
                finishActivity(this);
                break;
            case R.id.register_edit_code_btn:
                if (TextUtils.isEmpty(account)) {
                    ToastTool.showShort(this, "请输入手机号");
                } else {
                    if (PhoneCode.isMobileNO(account)) {
                        GetCodRequest();
                    } else {
                        ToastTool.showShort(this, "非法手机号");
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to send an SMS code, retrying through the image captcha dialog when needed.
     * Example: the first tap sends an empty captcha. The server answers -1 with needCaptcha set,
     * so the dialog opens. The user types a code, which sets captcha, sets coodType to false and
     * calls this method again. A reply other than -1 then resets captcha, closes the dialog and
     * starts the countdown.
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

                            // A code of -1 takes the retry path. A new dialog is built only when
                            // needCaptcha is true and no captcha is held, so a wrong captcha shows
                            // the failure toast without reopening the dialog.
                            if (response.code() == -1) {

                                if (!coodType){
                                    ToastTool.showShort(RegisterActivity.this, response.failed());
                                }

                                if (response.succeed().getNeedCaptcha() &&
                                        TextUtils.isEmpty(captcha)) {

                                    // Appending the current time as a query string makes each load
                                    // request a fresh image rather than reuse a cached one.
                                    builder.setUrl(ApiURLS.GET_IMAGE_COD +
                                            "?" + System.currentTimeMillis())
                                            .setFigureButton("?" + System.currentTimeMillis(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // An empty entry keeps the dialog open and sends
                                                    // nothing.
                                                    if (TextUtils.isEmpty(builder.getCode())) {
                                                        ToastTool.showShort(mContext, "请输入验证码");
                                                    } else {
                                                        captcha = builder.getCode();
                                                        // Setting this to false lets the failure message of
                                                        // any later -1 reply be shown.
                                                        coodType = false;
                                                        GetCodRequest();
                                                    }
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            } else {
                                // Cleared so that a later request for a new SMS code starts again
                                // without a captcha.
                                captcha = "";
                                builder.dismissDialog();
                                // Counts down 60000 ms in 1000 ms ticks on the code button.
                                timeCount.start();
                                ToastTool.showShort(RegisterActivity.this, "验证码已发送");
                            }
                        } else {
                            ToastTool.showShort(RegisterActivity.this, response.failed());
                        }
                    }
                });
    }

    private void RegisterRequest() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userPhone", account);
        jsonObject.put("phoneCode", password);
        // The same phone and phoneCode body goes to the binding endpoint or the registration
        // endpoint depending on the mode.
        Kalle.post(bindingType ? ApiURLS.BIND_PHONE : ApiURLS.REGISTER)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {

                            // Binding skips storing the userId and goes straight to the
                            // recommendation steps.
                            if (bindingType) {
                                startActivity(RecommendDomainActivity.class);
                            } else {
                                RegisterBean registerBean = response.succeed();
                                // Opens the private preference file "key" and saves the returned
                                // userId there for later screens.
                                SecuritySharedPreference sharedPreference = new SecuritySharedPreference(RegisterActivity.this, "key", Context.MODE_PRIVATE);
                                securityEditor = sharedPreference.edit();
                                securityEditor.putString("userId", registerBean.getUserid());
                                securityEditor.apply();
                                // Reports the same userId to Umeng as the signed-in profile.
                                MobclickAgent.onProfileSignIn(registerBean.getUserid());
                                startActivity(RegisterPerfectActivity.class);
                            }
                        } else {
                            ToastTool.showShort(RegisterActivity.this, response.failed());
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density conversion on every call before returning the base
        // Resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
}
