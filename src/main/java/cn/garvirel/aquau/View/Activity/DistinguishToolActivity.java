/*
 * Lets the user pick one image, sends it as Base64 to Baidu's animal or plant classifier, and
 * lists the returned matches. doBusiness reads disType, starts an asynchronous access-token
 * request and sets up the list. The upload button opens the picker. onActivityResult encodes the
 * compressed file, previews it, shows a loading dialog and calls StartRequest. The response
 * callback fills the adapter and dismisses the dialog. AccessToken and loadingDialog are fields
 * written by one step and read by a later one. AutoSize adaptation is stopped while the picker
 * runs and restarted on return and in onDestroy.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Adapter.DistinguishAdapter;
import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Model.BaiduBean;
import cn.garvirel.aquau.Model.ResultBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Base64Util;
import cn.garvirel.aquau.Utils.FileUtils;
import cn.garvirel.aquau.Utils.Okalle.LoadingDialog;
import cn.garvirel.aquau.Utils.Okalle.OtherConverter;
import cn.garvirel.aquau.Utils.ToastTool;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class DistinguishToolActivity extends BaseActivity {


    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.dis_upload_image)
    SimpleDraweeView disUploadImage;
    @BindView(R.id.dis_upload_lin)
    LinearLayout disUploadLin;
    @BindView(R.id.dis_recycler)
    RecyclerView disRecycler;
    @BindView(R.id.dis_upload_content_lin)
    LinearLayout disUploadContentLin;
    @BindView(R.id.dis_upload_btn)
    Button disUploadBtn;
    @BindView(R.id.dis_un_upload_rel)
    RelativeLayout disUnUploadRel;

    /**
     * StartRequest posts here when disType is 0, shown as fish recognition; any other disType uses
     * plantURL.
     */
    private String animalURL = "https://aip.baidubce.com/rest/2.0/image-classify/v1/animal";//识别动物的地址
    private String plantURL = "https://aip.baidubce.com/rest/2.0/image-classify/v1/plant";//识别植物的地址

    /**
     * Null until the token callback succeeds; StartRequest reads whatever value it holds when the
     * upload is sent.
     */
    private String AccessToken;//用来请求的Token
    private LoadingDialog loadingDialog;//加载框
    private DistinguishAdapter distinguishAdapter;//适配器

    /**
     * This list object is handed to the adapter at setup; a successful response later replaces the
     * field with the response's list.
     */
    private ArrayList<ResultBean> baiduBeans = new ArrayList<>();//回调得到的返回数据

    /**
     * 0 selects the animal endpoint and fish titles; any other value selects plant.
     */
    private int disType;

    @Override
    public int bindLayout() {
        return R.layout.activity_distinguish_tool;
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The launching Intent must carry extras; getInt returns 0 when "disType" is absent, which
        // selects fish.
        disType = getIntent().getExtras().getInt("disType");
        titlebarTitleText.setText(disType == 0 ? "鱼类识别" : "植物识别");
        disUploadBtn.setText(disType == 0 ? "上传鱼类图片" : "上传植物图片");
        // Started before any upload is possible, so the token normally arrives before the user
        // finishes picking an image.
        BaiduToken();//请求Token
        initRecyclerView();//加载RecyclerView

    }

    private void initRecyclerView() {
        disRecycler.setHasFixedSize(true);
        disRecycler.setLayoutManager(new LinearLayoutManager(this));
        distinguishAdapter = new DistinguishAdapter(this, baiduBeans, R.layout.distinguish_item);
        disRecycler.setAdapter(distinguishAdapter);
    }


    /**
     * 请求AccessToken
     */
    private void BaiduToken() {
        // Client-credentials token request; OtherConverter parses the reply into a BaiduBean,
        // whose access_token is kept for later uploads.
        Kalle.post("https://aip.baidubce.com/oauth/2.0/token")
                .urlParam("grant_type", "client_credentials")
                .urlParam("client_id", "YOUR_CLIENT_ID")
                .urlParam("client_secret", "YOUR_CLIENT_SECRET")
                .converter(new OtherConverter(this))
                .perform(new SimpleCallback<BaiduBean>() {
                    @Override
                    public void onResponse(SimpleResponse<BaiduBean, String> response) {
                        // succeed() is null when the request failed or the token reply did not
                        // parse; the token then stays null.
                        if (response.succeed() != null) {
                            AccessToken = response.succeed().getAccess_token();
                        }
                    }
                });

    }


    /**
     * 发起上传请求文件
     *
     * @param imagePath Base64编码后的图片
     */
    private void StartRequest(String imagePath) {
        // Sends the image as a form field; the Content-Type header is removed and re-added so the
        // request carries a single form-urlencoded type.
        Kalle.post(disType == 0 ? animalURL : plantURL)
                .urlParam("access_token", AccessToken)
                .param("image", imagePath)
                .param("top_num", 5)
                .param("baike_num", "")
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .converter(new OtherConverter(this))
                .perform(new SimpleCallback<BaiduBean>() {
                    @Override
                    public void onResponse(SimpleResponse<BaiduBean, String> response) {
                        BaiduBean baiduBean = response.succeed();
                        // A failed or unparsed reply makes baiduBean null; it fails like a reply
                        // without result and the dialog is dismissed.
                        if (baiduBean != null && baiduBean.getResult() != null) {
                            // The placeholder area is hidden and the image and result areas are
                            // shown only once a result list has arrived.
                            disUnUploadRel.setVisibility(View.GONE);
                            disUploadContentLin.setVisibility(View.VISIBLE);
                            disUploadLin.setVisibility(View.VISIBLE);
                            baiduBeans = baiduBean.getResult();
                            // A header row is inserted at position 0 so the first row of the list
                            // shows the column titles; for example, five matches become six rows.
                            baiduBeans.add(0, new ResultBean("准确率", "名称"));
                            distinguishAdapter.setData(baiduBeans, true);
                            baiduBeans.clear();

                            // loadingDialog is assigned in onActivityResult before StartRequest
                            // runs, so it exists here; both branches dismiss it.
                            loadingDialog.dismiss();
                        } else {
                            loadingDialog.dismiss();
                            ToastTool.showShort(mContext, "识别失败,请从新上传");
                        }


                    }
                });
    }

    public void pickIcon() {
        // Adaptation stays stopped while the picker and crop screens run. onActivityResult and
        // onDestroy restart it.
        AutoSizeConfig.getInstance().stop(this);
        // Single selection with crop and compress enabled, so the one result carries the
        // compressed path read in onActivityResult.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(90)
                .sizeMultiplier(0.85f);
        // The request code must match the case in onActivityResult.
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from the picker, picked or cancelled, restarts the adaptation.
        AutoSizeConfig.getInstance().restart();
        // A cancelled pick or a null Intent skips the upload; only the AutoSize restart above has
        // happened.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    try {
                        //获取图片路径，并转换成Base64
                        String filePath = localMedias.get(0).getCompressPath();
                        byte[] imgData = FileUtils.readFileByBytes(filePath);
                        String imgStr = Base64Util.encode(imgData);
                        //使用Fresco加载本地文件
                        Phoenix.with(disUploadImage).load(filePath);
                        //开启加载Dialog
                        loadingDialog = new LoadingDialog(this);
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setLoadText("正在识别");
                            loadingDialog.show();
                        }
                        //开始处理数据
                        StartRequest(imgStr);
                    } catch (Exception e) {
                        // A read or encode failure is only logged; it happens before the dialog is
                        // built, so nothing is shown and nothing is sent.
                        e.printStackTrace();
                    }

                    break;
                default:
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving the screen while adaptation is stopped for the picker.
        AutoSizeConfig.getInstance().restart();
    }


    @OnClick({R.id.title_bar_back_lin, R.id.dis_upload_btn})
    public void onViewClicked(View view) {
        // Both clickable views arrive here through the generated binding, and the view id selects
        // the action.
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.dis_upload_btn:
                pickIcon();
                break;
        }
    }

}
