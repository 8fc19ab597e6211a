/*
 * Shows the installed app's version name on the about screen and closes the screen when the title
 * bar's back area is tapped. bindLayout supplies the layout, and doBusiness looks up the package
 * info and fills the version text.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.R;

/**
 * @描述： 关于页面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.about_edition_text)
    TextView aboutEditionText;

    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    /**
     * Stays null if the package lookup fails, and the label then reads "版本号：null".
     */
    private String versionName;

    @Override
    protected void doBusiness(Context mContext) {
        PackageManager pm = getPackageManager();
        try {
            // GET_ACTIVITIES asks for activity info as well, which is not needed just to read
            // versionName.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        aboutEditionText.setText("版本号：" + versionName);
    }


    /**
     * The generated binding attaches this handler to the back area through a debounced listener.
     */
    @OnClick(R.id.title_bar_back_lin)
    public void onViewClicked() {
        finishActivity(this);
    }
}
