/*
 * Screen for changing the password: the submit button checks the old, new and repeated fields in
 * order and shows the first problem as a toast. Only when all three are non-empty and the two new
 * entries match does PasswordRequest post the old and new values, each passed through MD5Tool.md5,
 * as JSON to the password-settings URL. A successful reply with code 0 toasts and finishes the
 * screen; any other reply toasts its failure text.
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
import cn.garvirel.aquau.Utils.MD5Tool;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 修改密码：原密码、新密码两次，均以MD5发送
 */
public class EditPasswordActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.password_edit_old)
    EditText passwordEditOld;
    @BindView(R.id.password_edit_new)
    EditText passwordEditNew;
    @BindView(R.id.password_edit_agin)
    EditText passwordEditAgin;
    @BindView(R.id.password_btn)
    Button passwordBtn;
    /**
     * Copied from the three fields on each click; aginPassword is only compared and never sent.
     */
    private String oldPassword, newPassword, aginPassword;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_password;
    }

    @Override
    protected void doBusiness(Context mContext) {
        titlebarTitleText.setText("修改密码");
    }

    @OnClick({R.id.title_bar_back_lin, R.id.password_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.password_btn:
                oldPassword = passwordEditOld.getEditableText().toString();
                newPassword = passwordEditNew.getEditableText().toString();
                aginPassword = passwordEditAgin.getEditableText().toString();
                // Checks run top to bottom and stop at the first hit, e.g. old "a", new "b" and an
                // empty repeat toasts the repeat prompt before any comparison.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastTool.showShort(this, "请输入原密码");
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastTool.showShort(this, "请输入新密码");
                } else if (TextUtils.isEmpty(aginPassword)) {
                    ToastTool.showShort(this, "请再次输入新密码");
                } else if (!newPassword.equals(aginPassword)) {
                    ToastTool.showShort(this, "两次密码不一致");
                } else {
                    PasswordRequest();
                }
                break;
        }
    }

    private void PasswordRequest() {
        JSONObject jsonObject = new JSONObject();
        // Plain text never goes into the body; both values are replaced by their MD5Tool.md5
        // result before posting.
        jsonObject.put("oldPassword", MD5Tool.md5(oldPassword));
        jsonObject.put("newPassword", MD5Tool.md5(newPassword));
        Kalle.post(ApiURLS.SETTINGS_PASSWORD)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // A reply counts as success only when Kalle reports success and the code
                        // is 0.
                        if (response.isSucceed() && response.code() == 0) {
                            ToastTool.showShort(mContext, "密码修改成功");
                            finishActivity(EditPasswordActivity.this);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }
}
