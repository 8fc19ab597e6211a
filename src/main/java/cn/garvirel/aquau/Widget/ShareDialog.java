/*
 * Shows a bottom sheet with two WeChat targets and a cancel button, then hands a web link card to
 * the Umeng share SDK. showShareDialog inflates the sheet into a separate Dialog and routes each
 * target click one of two ways. ShareDeta fetches the title, description, image and link from the
 * server, stores them in the fields, then calls share. The direct path calls share at once, which
 * builds the card from whatever the fields already hold. Every click, including cancel, dismisses
 * the sheet right away, so a server fetch finishes after the sheet is gone.
 */
package cn.garvirel.aquau.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.ShareBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ShareDialog extends Dialog {

    private Context mContext;
    private String contnet;
    private UMImage umImage;
    private String title;
    private String url;
    /**
     * Chooses the share path: true fetches the share content from the server first, false uses the
     * fields given to the constructor. The context-only constructor is given no fields, so it
     * takes the server path.
     */
    private Boolean type;
    public ShareDialog(Context context){
        super(context);
        this.type=true;
        this.mContext=context;
    }

    /**
     * With type false and no content fields, share sends a card whose title, description and
     * thumbnail are null, pointing at the fallback address.
     */
    public ShareDialog(Boolean type,Context context){
        super(context);
        this.type=type;
        this.mContext=context;
    }

    /**
     * mContext must be an Activity, because share casts it before starting the share action.
     */
    public ShareDialog(Boolean type,Context context, UMImage umImage, String contnet, String title, String url) {
        super(context);
        this.umImage=umImage;
        this.title=title;
        this.type=type;
        this.contnet=contnet;
        this.url=url;
        this.mContext=context;
    }

    public void showShareDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_poupwindow, null);
        // The sheet lives in a new Dialog with the common_dialog style, not in this Dialog
        // instance, which this method never shows.
        final Dialog dialog = new Dialog(mContext, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        if (type){
                            ShareDeta(SHARE_MEDIA.WEIXIN);
                        }else {
                            share(SHARE_MEDIA.WEIXIN);
                        }
                        break;
                    case R.id.view_share_weixinfriend:
                        if (type){
                            ShareDeta(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }else {
                            share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                        break;
                }
                // Runs for every clicked view; the cancel button matches no case and only reaches
                // this dismissal.
                dialog.dismiss();
            }
        };

        ViewGroup mViewWeixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup mViewPengyou = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        TextView mBtnCancel=(TextView) view.findViewById(R.id.share_cancel_btn);
        mViewWeixin.setOnClickListener(listener);
        mViewPengyou.setOnClickListener(listener);
        mBtnCancel.setOnClickListener(listener);
        // These window changes are applied after show(). Zero decor padding, MATCH_PARENT width
        // and BOTTOM gravity stretch the sheet across the bottom edge of the screen.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * The fields are written only on success, so a failed request shows a short toast and shares
     * nothing. A successful request overwrites any content given to the constructor, and the later
     * share uses the fetched values.
     */
    private void ShareDeta(final SHARE_MEDIA share_media){
        Kalle.get(ApiURLS.WEIXIN_SHARE)
                .perform(new SimpleCallback<ShareBean>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ShareBean, String> response) {
                        if (response.isSucceed()){
                            ShareBean shareBean =  response.succeed();
                            umImage=new UMImage(mContext,shareBean.getImg());
                            title=shareBean.getTitle();
                            url=shareBean.getUrl();
                            contnet=shareBean.getDec();
                            share(share_media);
                        }else {
                            ToastTool.showShort(mContext,"邀请失败");
                        }

                    }
                });
    }

    

    private void share(SHARE_MEDIA share_media) {
        MobclickAgent.onEvent(mContext, "wechat_share");
        // An empty or null url falls back to a fixed site address, while title, description and
        // thumbnail are passed as they are, even when null.
        UMWeb  web = new UMWeb(TextUtils.isEmpty(url) ? "http://www.sharehub.example/" :url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(contnet);
        // The listener only prints the platform name and outcome to standard output; nothing is
        // reported back to the dialog or its caller.
        new ShareAction((Activity) mContext).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                System.out.println("----share-onStart---"+share_media.getName());
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                System.out.println("----share-onResult---"+share_media.getName());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                System.out.println("----share-onError---"+share_media.getName()+"---"+throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                System.out.println("----share-onCancel---"+share_media.getName());
            }
        }).share();

    }


}
