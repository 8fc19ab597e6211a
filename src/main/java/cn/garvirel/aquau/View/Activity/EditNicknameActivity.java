/*
 * Screen for changing the nickname: the submit button reads the text field into userNickname,
 * rejects an empty value with a toast, and otherwise posts it as JSON to the profile-settings URL.
 * The response callback reads the same field again, so on success the stored userName preference,
 * an EventBus string event and a toast all use the value that was sent, and then the screen
 * finishes. Any other response toasts its failure text.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.nickname_btn)
    Button nicknameBtn;
    /**
     * Written on each submit click and read later by the response callback; it is the only place
     * the sent nickname is kept.
     */
    private String userNickname;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void doBusiness(Context mContext) {
        titlebarTitleText.setText("修改昵称");
    }

    @OnClick({R.id.title_bar_back_lin, R.id.nickname_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.nickname_btn:
                userNickname = nicknameEdit.getEditableText().toString();
                // TextUtils.isEmpty rejects only null and zero length, so a nickname of spaces
                // such as "  " is still sent.
                if (TextUtils.isEmpty(userNickname)) {
                    ToastTool.showShort(this, "请输入昵称");
                } else {
                    NicknameRequest();
                }
                break;
        }
    }

    private void NicknameRequest() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userNickname", userNickname);
        Kalle.post(ApiURLS.SETTINGS_PROFILES)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // Both checks must hold: a transport-level success whose code is not 0
                        // still goes to the failure toast.
                        if (response.isSucceed() && response.code() == 0) {
                            SecuritySharedPreference.SecurityEditor securityEditor = new SecuritySharedPreference(mContext, "key", MODE_PRIVATE).edit();
                            securityEditor.putString("userName", userNickname);
                            securityEditor.apply();
                            // The event is a plain String, so a receiver can only recognise it by
                            // this exact text.
                            EventBus.getDefault().post("nicknameUploadSuccess");
                            ToastTool.showShort(mContext, "昵称修改成功");
                            finishActivity(EditNicknameActivity.this);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }
}
