/*
 * Avatar screen with a two-step upload chain. The button opens a single-image gallery picker with
 * compression; onActivityResult takes the compressed file, previews it in the SimpleDraweeView,
 * Base64-encodes its bytes and passes them to UploadRequest. That request's success yields a URL
 * which AvatarRequest posts as the new avatar; only when that second call also succeeds is the URL
 * saved to preferences, announced on EventBus and the screen finished. Each request has its own
 * SimpleCallback, so the loading dialog is shown and dismissed once per step.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.Model.ShareBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Base64Util;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.FileUtils;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改头像：选一张图片，先上传文件，再把返回的地址设为头像
 */
public class PortraitActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.portrait_image)
    SimpleDraweeView portraitImage;
    @BindView(R.id.portrait_btn)
    Button portraitBtn;

    @Override
    public int bindLayout() {
        return R.layout.activity_portrait;
    }

    @Override
    protected void doBusiness(Context mContext) {
        titlebarTitleText.setText("修改头像");
    }

    @OnClick({R.id.title_bar_back_lin, R.id.portrait_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.portrait_btn:
                // forResult starts the picker with CHOOSE_REQUEST; its result arrives in
                // onActivityResult, which filters on that code.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the screen unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // With maxSelectNum 1 and single mode, index 0 is the one chosen image; compress(true)
            // makes the compressed path the one to read.
            String filePath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            // The preview is set before any upload, so it shows the new image even if either
            // request later fails.
            Phoenix.with(portraitImage).load(filePath);
            try {
                // If reading or encoding throws, only the stack trace is printed and no request is
                // sent.
                UploadRequest(Base64Util.encode(FileUtils.readFileByBytes(filePath)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传图片文件（Base64），返回文件地址
     */
    private void UploadRequest(String imgStr) {
        // The image travels as the form parameter file, not as a JSON body.
        Kalle.post(ApiURLS.UPLOAD_FILE)
                .param("file", imgStr)
                .perform(new SimpleCallback<ShareBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<ShareBean, String> response) {
                        if (response.isSucceed() && response.code() == 0) {
                            // Chaining here means the avatar is only changed after the file has an
                            // address.
                            AvatarRequest(response.succeed().getUrl());
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }

    /**
     * 把上传后的地址设为用户头像
     */
    private void AvatarRequest(final String avatarUrl) {
        JSONObject jsonObject = new JSONObject();
        // avatarUrl is final so the callback can store the same address it sent.
        jsonObject.put("userAvatarURL", avatarUrl);
        Kalle.post(ApiURLS.SETTINGS_AVATAR)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed() && response.code() == 0) {
                            SecuritySharedPreference.SecurityEditor securityEditor = new SecuritySharedPreference(mContext, "key", MODE_PRIVATE).edit();
                            securityEditor.putString("userAvatar", avatarUrl);
                            securityEditor.apply();
                            // A plain String event; receivers can only recognise it by this exact
                            // text.
                            EventBus.getDefault().post("prtraitUploadSuccess");
                            ToastTool.showShort(mContext, "头像修改成功");
                            finishActivity(PortraitActivity.this);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }
}
