/*
 * Builds the home help popup from popup_home, sized to its content, focusable and dismissible by
 * touching outside it. Each of its two entries starts an action through the context it was given
 * and then dismisses the popup.
 */
package cn.garvirel.aquau.Widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.View.Activity.WebActivity;

/**
 * 首页帮助按钮的弹窗：帮助建议、邀请好友
 */
public class HomePopupWindow extends PopupWindow {

    public HomePopupWindow(final Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_home, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set along with outside touch so that outside touches close the
        // window. The transparent color keeps the layout's own look.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getContentView();
        // 帮助建议
        view.findViewById(R.id.popup_home_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address travels in the web_url extra, the same key the home tests read
                // back from the started intent.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_url", ApiURLS.WEB_HELP);
                context.startActivity(intent);
                // dismiss runs after startActivity, so the popup closes once the launch has been
                // requested.
                dismiss();
            }
        });
        // 邀请好友：分享内容从服务器获取，失败时 ShareDialog 提示“邀请失败”
        view.findViewById(R.id.popup_home_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the share dialog through the same context, then closes the popup.
                new ShareDialog(true, context).showShareDialog();
                dismiss();
            }
        });
    }
}
