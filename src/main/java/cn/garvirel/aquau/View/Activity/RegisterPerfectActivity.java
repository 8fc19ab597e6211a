/*
 * Final step of registration: it takes a nickname and a password typed twice, checks them on the
 * device, then posts them with the stored user id to the REGISTER2 endpoint. A tap on the confirm
 * button runs onViewClicked. It validates the input and calls RegisterRequest only if every check
 * passes. The entered text is kept in fields so the request builder can read it. On a successful
 * reply the returned token and profile fields go into an encrypted preference store, a
 * "loginSuccess" event is broadcast and RecommendDomainActivity is opened.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.MD5Tool;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

public class RegisterPerfectActivity extends BaseActivity {

    @BindView(R.id.perfect_back)
    ImageView perfectBack;
    @BindView(R.id.perfect_edit_nickname)
    EditText perfectEditNickname;
    @BindView(R.id.perfect_edit_password)
    EditText perfectEditPassword;
    @BindView(R.id.perfect_edit_agin_password)
    EditText perfectEditAginPassword;
    @BindView(R.id.perfect_btn)
    Button perfectBtn;
    /**
     * Filled from the three inputs on each confirm tap. RegisterRequest reads userNickname and
     * userPassword from these fields rather than from the views.
     */
    private String userNickname, userPassword, aginUserPassword;
    /**
     * Only set inside the success callback, where a fresh editor is obtained on every successful
     * reply.
     */
    private SecuritySharedPreference.SecurityEditor securityEditor;

    private String referral;

    @Override
    public int bindLayout() {
        return R.layout.activity_register_perfect;
    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    @OnClick({R.id.perfect_back, R.id.perfect_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfect_back:
                finishActivity(this);
                break;
            case R.id.perfect_btn:
                userNickname = perfectEditNickname.getEditableText().toString();
                userPassword = perfectEditPassword.getEditableText().toString();
                aginUserPassword = perfectEditAginPassword.getEditableText().toString();
                // The checks run in order and only the first failure shows a toast. For example,
                // nickname "a", password "abc" and repeat "abd" pass the three empty checks and
                // stop at the mismatch, so no request is sent.
                if (TextUtils.isEmpty(userNickname)) {
                    ToastTool.showShort(this, "请输入昵称");
                } else if (TextUtils.isEmpty(userPassword)) {
                    ToastTool.showShort(this, "请输入密码");
                } else if (TextUtils.isEmpty(aginUserPassword)) {
                    ToastTool.showShort(this, "请再次输入密码");
                } else if (!userPassword.equals(aginUserPassword)) {
                    ToastTool.showShort(this, "两次密码不一致");
                } else {
                    RegisterRequest();
                }
                break;
        }

    }

    private void RegisterRequest() {
        JSONObject jsonObject = new JSONObject();
        // userId comes from preferences written earlier in the flow. The password is sent only as
        // its MD5 hash, never as typed.
        jsonObject.put("userId", SharedPreferencesUtil.newInstance(mContext).getUserId());
        jsonObject.put("userPassword", MD5Tool.md5(userPassword));
        jsonObject.put("userNickname", userNickname);
        jsonObject.put("referral", "");
        Kalle.post(ApiURLS.REGISTER2)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // On failure the server's message is shown as a toast and nothing is
                        // stored.
                        if (response.isSucceed()) {
                            RegisterBean registerBean = response.succeed();
                            // Saves the session token and the profile fields from the response so
                            // later screens can read the logged-in user.
                            SecuritySharedPreference sharedPreference = new SecuritySharedPreference(mContext, "key", MODE_PRIVATE);
                            securityEditor = sharedPreference.edit();
                            securityEditor.putString("token", registerBean.getToken());
                            securityEditor.putString("userName", registerBean.getUserName());
                            securityEditor.putString("userId", registerBean.getUserid());
                            securityEditor.putString("userAvatar", registerBean.getUserAvatarURL());
                            securityEditor.apply();
                            // Broadcasts the plain string "loginSuccess" on the default EventBus,
                            // so any subscriber for String events can react to the new session
                            // before the next screen opens.
                            EventBus.getDefault().post("loginSuccess");
                            startActivity(RecommendDomainActivity.class);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density adaptation each time resources are fetched, so layouts keep
        // the scaled density even if the system resets it.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
}
