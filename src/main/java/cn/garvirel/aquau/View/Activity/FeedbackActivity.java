/*
 * Feedback screen: the submit button copies the edit text into content, toasts a prompt when it is
 * empty, and otherwise posts it as a single-field JSON object to the advice-settings URL. The
 * callback shows the loading dialog while the request runs, then either toasts success and
 * finishes or toasts the reply's failure text.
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
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_btn)
    Button feedbackBtn;
    /**
     * Holds the text from the latest submit click; AdviceRequest reads it to build the body.
     */
    private String content;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void doBusiness(Context mContext) {
        titlebarTitleText.setText("意见反馈");
    }

    @OnClick({R.id.title_bar_back_lin, R.id.feedback_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.feedback_btn:
                content = feedbackEdit.getEditableText().toString();
                // Only null or zero-length text is blocked; whitespace or a single newline is
                // posted as is.
                if (TextUtils.isEmpty(content)) {
                    ToastTool.showShort(this, "请输入反馈内容");
                } else {
                    AdviceRequest();
                }
                break;
        }
    }

    private void AdviceRequest() {
        JSONObject jsonObject = new JSONObject();
        // The body is one key, e.g. typing hello sends {"content":"hello"}.
        jsonObject.put("content", content);
        Kalle.post(ApiURLS.SETTINGS_ADVICE)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // Success needs both Kalle's succeed flag and code 0; otherwise the
                        // failure string is toasted and the screen stays open.
                        if (response.isSucceed() && response.code() == 0) {
                            ToastTool.showShort(mContext, "提交成功");
                            finishActivity(FeedbackActivity.this);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }
}
