/*
 * Shows the signed-in user's profile page with nickname, avatar, rank, points and signature, plus
 * buttons that lead to web pages or other screens. doBusiness registers on EventBus, creates the
 * shared Bundle and requests the user record; fetchData sends the same request again. A response
 * with code 0 fills the header views; any other result shows the failure text as a toast.
 * onViewClicked builds page URLs from the user id stored in SharedPreferencesUtil and opens them
 * in WebActivity under "web_url". The article and collection pages send a user who is not logged
 * in to LoginActivity instead. The avatar and nickname events update those views from stored
 * values, with no new request.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.MyBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.View.Activity.AboutActivity;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.SettingActivity;
import cn.garvirel.aquau.View.Activity.WebActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {


    @BindView(R.id.my_setting_btn)
    RelativeLayout mySettingBtn;
    @BindView(R.id.my_nickname_btn)
    LinearLayout myNicknameBtn;
    @BindView(R.id.my_image)
    SimpleDraweeView myImage;
    @BindView(R.id.my_nickname)
    TextView myNickname;
    @BindView(R.id.my_grade_num)
    TextView myGradeNum;
    @BindView(R.id.my_integral_num)
    TextView myIntegralNum;
    @BindView(R.id.my_grade_btn)
    LinearLayout myGradeBtn;
    @BindView(R.id.my_integral_btn)
    LinearLayout myIntegralBtn;
    @BindView(R.id.my_lable)
    TextView myLable;
    @BindView(R.id.my_lable_lin)
    LinearLayout myLableLin;
    @BindView(R.id.my_article_btn)
    RelativeLayout myArticleBtn;
    @BindView(R.id.my_follow_btn)
    RelativeLayout myFollowBtn;
    @BindView(R.id.my_collection_btn)
    RelativeLayout myCollectionBtn;
    @BindView(R.id.my_question_btn)
    RelativeLayout myQuestionBtn;
    @BindView(R.id.my_about_btn)
    RelativeLayout myAboutBtn;
    @BindView(R.id.messgae_item_date)
    ImageView messgaeItemDate;


    /**
     * One Bundle is reused for every launch: some branches clear it first, while others only
     * overwrite the "web_url" key.
     */
    private Bundle bundle;
    private MyBean myBean;
    /**
     * url is used for the profile page; urlUserID is used for the article and collection pages.
     */
    private String url, urlUserID;

    @Override
    public void fetchData() {
        UserRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
        // Created here so it exists before any click handler calls putString on it.
        bundle = new Bundle();
        UserRequest();
    }


    @OnClick({R.id.my_nickname_btn, R.id.my_grade_btn, R.id.my_image, R.id.my_integral_btn, R.id.my_article_btn, R.id.my_follow_btn, R.id.my_collection_btn, R.id.my_question_btn, R.id.my_setting_btn, R.id.my_about_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_nickname_btn:  //个人资料
            case R.id.my_image:     //头像
                //打开用户展示页面
                url = String.format(ApiURLS.WEB_USER, SharedPreferencesUtil.newInstance(getActivity()).getUserId());
                bundle.putString("web_url", url);
                startActivity(WebActivity.class, bundle);
                break;

            // The grade and points taps do nothing.
            case R.id.my_grade_btn: //等级特权
                break;

            case R.id.my_integral_btn:  //软币
                break;

            case R.id.my_article_btn://文章
                // Only a logged-in user gets their article page; anyone else is sent to
                // LoginActivity.
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {
                    urlUserID = String.format(ApiURLS.MY_ARTICLE, SharedPreferencesUtil.newInstance(getActivity()).getUserId());
                    bundle.clear();
                    bundle.putString("web_url", urlUserID);
                    startActivity(WebActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.my_follow_btn://follow
                // The user id is put straight into the path segment between "appmember/" and
                // "/watching/articles".
                String USERID =  SharedPreferencesUtil.newInstance(getActivity()).getUserId();
                String uiUrl = "http://www.site.example/appmember/" + USERID + "/watching/articles";
                bundle.putString("web_url", uiUrl);
                startActivity(WebActivity.class, bundle);
                break;

            case R.id.my_collection_btn://收藏
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {
                    urlUserID = String.format(ApiURLS.MY_COLLECTION, SharedPreferencesUtil.newInstance(getActivity()).getUserId());
                    bundle.clear();
                    bundle.putString("web_url", urlUserID);
                    startActivity(WebActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.my_setting_btn://设置
                startActivity(SettingActivity.class);
                break;

            case R.id.my_about_btn:
                startActivity(AboutActivity.class);
                break;

            // In Java the order of the labels does not affect matching: default runs only when no
            // case matches, so my_question_btn still reaches its own branch.
            default:
                break;
            case R.id.my_question_btn:
                // Clearing first drops any keys left over from earlier launches.
                bundle.clear();
                bundle.putString("web_url", ApiURLS.WEB_QUESTION);
                startActivity(WebActivity.class, bundle);
                break;
        }

    }


    /**
     * 请求用户信息
     */
    private void UserRequest() {
        // The user id is appended straight to GET_USER; on every failure path response.failed() is
        // shown as a short toast.
        Kalle.get(ApiURLS.GET_USER + SharedPreferencesUtil.newInstance(getActivity()).getUserId()).perform(new SimpleCallback<MyBean>(getContext()) {
            @Override
            public void onResponse(SimpleResponse<MyBean, String> response) {
                if (response.isSucceed()) {
                    // Only code 0 counts as success; any other code is shown as a failure even
                    // when the request itself succeeded.
                    if (response.code() == 0) {
                        myBean = response.succeed();
                        myNickname.setText(myBean.getUser().getUserNickname());//昵称
                        Phoenix.with(myImage).load(myBean.getUser().getUserAvatarURL());//头像
                        myGradeNum.setText(myBean.getUser().getUserGeneralRank());//等级
                        myIntegralNum.setText(myBean.getUser().getUserPoint());//软币
                        // Shows "暂无签名" when the signature is null or empty.
                        myLable.setText(TextUtils.isEmpty(myBean.getUser().getUserIntro()) ? "暂无签名" : myBean.getUser().getUserIntro());//签名
                    } else {
                        ToastTool.showShort(getActivity(), response.failed());
                    }
                } else {
                    ToastTool.showShort(getActivity(), response.failed());
                }
            }
        });
    }

    /**
     * eventbus接收用户 ”已上传头像“或“已修改昵称” 事件，刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String str) {
        // These events read the avatar and nickname saved in SharedPreferencesUtil instead of
        // asking the server again; any other string is ignored.
        switch (str) {
            case "prtraitUploadSuccess":
                System.out.println("------要修改头像---");
                Phoenix.with(myImage).load(SharedPreferencesUtil.newInstance(getActivity()).getUserAvatar());//头像
                break;
            case "nicknameUploadSuccess":
                System.out.println("------要修改昵称---");
                myNickname.setText(SharedPreferencesUtil.newInstance(getActivity()).getUserName());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
