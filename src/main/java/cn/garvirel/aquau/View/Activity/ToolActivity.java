/*
 * Menu of aquarium tools. Each tapped image opens a tool screen, and the tool to use is passed in
 * a Bundle. The tool_distinguish and tool_botany launches share DistinguishToolActivity and differ
 * only by the disType extra. The water calculator is a local HTML page opened in WebActivity.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.R;

public class ToolActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.tool_distinguish)
    ImageView toolDistinguish;
    @BindView(R.id.tool_water_comput)
    ImageView toolWaterComput;
    @BindView(R.id.tool_botany)
    ImageView toolBotany;

    @Override
    public int bindLayout() {
        return R.layout.activity_tool;
    }

    @Override
    protected void doBusiness(Context mContext) {
        initTitle();
    }

    private void initTitle() {
        titlebarTitleText.setText("水族工具");
    }

    @OnClick({R.id.title_bar_back_lin, R.id.tool_distinguish, R.id.tool_water_comput, R.id.tool_botany})
    public void onViewClicked(View view) {
        // A fresh Bundle is built on every tap, so extras from one tool never carry into another.
        // The back case leaves it unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_bar_back_lin:
                finishActivity(this);
                break;
            case R.id.tool_distinguish:
                // disType is 0 here and 1 in the tool_botany case, which is the only difference
                // between the two launches.
                bundle.putInt("disType",0);
                startActivity(DistinguishToolActivity.class, bundle);
                break;
            case R.id.tool_water_comput:
                // Points at a page bundled in the app's assets, so the calculator page itself is
                // loaded without a network request.
                bundle.putString("web_url", "file:///android_asset/calculator.html");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.tool_botany:
                bundle.putInt("disType",1);
                startActivity(DistinguishToolActivity.class, bundle);
                break;
        }
    }
}
