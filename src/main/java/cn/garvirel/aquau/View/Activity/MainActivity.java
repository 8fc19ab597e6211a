/*
 * Runs the app's main screen: a bottom bar of five tabs that swap fragments in one container. Tab
 * clicks reach onViewClicked through the view bindings. The last three tabs first check the stored
 * login state and open LoginActivity when it is false. setTabSelect resets the bar, hides every
 * known fragment, then shows or adds the chosen one by tag in a single transaction. The activity
 * registers with EventBus in doBusiness and unregisters in onDestroy, and a "loginOut" event sends
 * it back to the first tab. Back must be pressed twice within two seconds to exit.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.Utils.UITool;
import cn.garvirel.aquau.View.Fragment.DeviceFragment;
import cn.garvirel.aquau.View.Fragment.DomainFragment;
import cn.garvirel.aquau.View.Fragment.HomeFragment;
import cn.garvirel.aquau.View.Fragment.MessageFragment;
import cn.garvirel.aquau.View.Fragment.MyFragment;

import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tab_home_image)
    ImageView mainTabHomeImage;
    @BindView(R.id.main_tab_home_text)
    TextView mainTabHomeText;
    @BindView(R.id.main_tab_home)
    RelativeLayout mainTabHome;
    @BindView(R.id.main_tab_domain_image)
    ImageView mainTabDomainImage;
    @BindView(R.id.main_tab_domain_text)
    TextView mainTabDomainText;
    /**
     * Holds the layout with id main_tab_domain, the same view that setTabSelect(1) switches to.
     */
    @BindView(R.id.main_tab_domain)
    RelativeLayout mainTabCircle;
    @BindView(R.id.main_tab_device)
    RelativeLayout mainTabDevice;
    @BindView(R.id.main_tab_message_image)
    ImageView mainTabMessageImage;
    @BindView(R.id.main_tab_message_text)
    TextView mainTabMessageText;
    @BindView(R.id.main_tab_message)
    RelativeLayout mainTabMessage;
    @BindView(R.id.main_tab_my_image)
    ImageView mainTabMyImage;
    @BindView(R.id.main_tab_my_text)
    TextView mainTabMyText;
    @BindView(R.id.main_tab_my)
    RelativeLayout mainTabMy;
    @BindView(R.id.main_bottom_bar)
    LinearLayout mainBottomBar;
    @BindView(R.id.main_tab_lin)
    LinearLayout mainTabLin;
    @BindView(R.id.AllFragment_container)
    FrameLayout AllFragmentContainer;

    /**
     * These are cached tab fragments, one per tag. Each is null until it is looked up by tag in
     * setTabSelect or hideTab. It stays null after a lookup only if that fragment was never added
     * to the FragmentManager.
     */
    private Fragment homeFragment;
    private Fragment domainFragment;
    private Fragment deviceFragment;
    private Fragment messageFragment;
    private Fragment myFragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void doBusiness(Context mContext) {
        //注册eventBus
        EventBus.getDefault().register(this);
        // Opens on the first tab. This highlights the home tab and adds a HomeFragment, or shows
        // one the FragmentManager already holds under the same tag.
        setTabSelect(0);
    }

    @OnClick({R.id.main_tab_home, R.id.main_tab_domain, R.id.main_tab_device, R.id.main_tab_message, R.id.main_tab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tab_home:
                setTabSelect(0);
                break;
            case R.id.main_tab_domain:
                setTabSelect(1);
                break;
            case R.id.main_tab_device:
                // The login state is read fresh on every click. When it is false the tab is not
                // switched and the bar keeps its current highlight, because setTabSelect is never
                // called.
                if (SharedPreferencesUtil.newInstance(mContext).getLoginState()) {
                    setTabSelect(2);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.main_tab_message:
                if (SharedPreferencesUtil.newInstance(mContext).getLoginState()) {
                    setTabSelect(3);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.main_tab_my:
                if (SharedPreferencesUtil.newInstance(mContext).getLoginState()) {
                    setTabSelect(4);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Tab indexes 0 to 4 map to home, domain, device, message and my. Example for setTabSelect(3):
     * resetTab greys all four tracked tabs, and the tag lookup finds MessageFragment or null.
     * hideTab hides every fragment found. The message fragment is then added if it was null, or
     * shown if it existed, and the message icon and text are highlighted. The transaction is
     * committed once at the end.
     */
    public void setTabSelect(int path) {
        FragmentManager fm = getSupportFragmentManager();
        //获取事务
        FragmentTransaction transaction = fm.beginTransaction();

        resetTab();
        switch (path) {
            case 0:
                // The lookup runs before hideTab, so hideTab also hides this fragment. The show
                // call after it in the same transaction leaves the fragment visible.
                homeFragment = fm.findFragmentByTag("HomeFragment");
                hideTab(transaction);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // Adding with a tag lets later calls, including after recreation, find the
                    // same instance instead of creating a second one.
                    transaction.add(R.id.AllFragment_container, homeFragment, "HomeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                mainTabHomeImage.setImageResource(R.drawable.home_tabbar_icon);
                mainTabHomeText.setTextColor(UITool.getColor(this, R.color.color_60DBD1));
                break;
            case 1:
                domainFragment = fm.findFragmentByTag("DomainFragment");
                hideTab(transaction);
                if (domainFragment == null) {
                    domainFragment = new DomainFragment();
                    transaction.add(R.id.AllFragment_container, domainFragment, "DomainFragment");
                } else {
                    transaction.show(domainFragment);
                }

                mainTabDomainImage.setImageResource(R.drawable.domain_tabbar_icon);
                mainTabDomainText.setTextColor(UITool.getColor(this, R.color.color_60DBD1));

                break;
            case 2:
                deviceFragment = fm.findFragmentByTag("DeviceFragment");
                hideTab(transaction);
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                    transaction.add(R.id.AllFragment_container, deviceFragment, "DeviceFragment");
                } else {
                    transaction.show(deviceFragment);
                }

                // This branch sets no icon or text, so after resetTab all four tracked tabs appear
                // unselected.
                break;
            case 3:
                messageFragment = fm.findFragmentByTag("MessageFragment");
                hideTab(transaction);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.AllFragment_container, messageFragment, "MessageFragment");
                } else {
                    transaction.show(messageFragment);
                }
                mainTabMessageImage.setImageResource(R.drawable.message_tabbar_icon);
                mainTabMessageText.setTextColor(UITool.getColor(this, R.color.color_60DBD1));
                break;
            case 4:
                myFragment = fm.findFragmentByTag("MyFragment");
                hideTab(transaction);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.AllFragment_container, myFragment, "MyFragment");
                } else {
                    transaction.show(myFragment);
                }
                mainTabMyImage.setImageResource(R.drawable.my_tabbar_icon);
                mainTabMyText.setTextColor(UITool.getColor(this, R.color.color_60DBD1));
                break;
            // Any other index still runs resetTab and commits an empty transaction. All tabs are
            // greyed and the visible fragment stays as it is.
            default:
                break;

        }

        // Unlike commit, this does not throw if the state is already saved, for example when an
        // EventBus event arrives late. The change can then be lost on restore.
        transaction.commitAllowingStateLoss();//事务提交
    }

    /**
     * 还原底部按钮颜色
     */
    private void resetTab() {
        mainTabHomeImage.setImageResource(R.drawable.home_tabbar_icon_un);
        mainTabDomainImage.setImageResource(R.drawable.domain_tabbar_icon_un);
        mainTabMessageImage.setImageResource(R.drawable.message_tabbar_icon_un);
        mainTabMyImage.setImageResource(R.drawable.my_tabbar_icon_un);

        mainTabHomeText.setTextColor(UITool.getColor(this, R.color.color_606060));
        mainTabDomainText.setTextColor(UITool.getColor(this, R.color.color_606060));
        mainTabMessageText.setTextColor(UITool.getColor(this, R.color.color_606060));
        mainTabMyText.setTextColor(UITool.getColor(this, R.color.color_606060));
    }

    /**
     * Example: decor height 1920 and visible bottom 1000 give 1920 * 2 / 3 = 1280, which is
     * greater than 1000, so it returns true. Integer division truncates the threshold.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取屏幕的可见区域高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //大屏幕屏幕可见高度小于2/3时认为软键盘处于弹出状态
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideTab(FragmentTransaction transaction) {
        // A field not yet looked up (e.g. after recreation) is read by tag first, so a restored
        // fragment is hidden too; a fragment never added is skipped.
        FragmentManager fm = getSupportFragmentManager();
        if (homeFragment == null) homeFragment = fm.findFragmentByTag("HomeFragment");
        if (domainFragment == null) domainFragment = fm.findFragmentByTag("DomainFragment");
        if (deviceFragment == null) deviceFragment = fm.findFragmentByTag("DeviceFragment");
        if (messageFragment == null) messageFragment = fm.findFragmentByTag("MessageFragment");
        if (myFragment == null) myFragment = fm.findFragmentByTag("MyFragment");
        if (homeFragment != null) transaction.hide(homeFragment);
        if (domainFragment != null) transaction.hide(domainFragment);
        if (deviceFragment != null) transaction.hide(deviceFragment);
        if (messageFragment != null) transaction.hide(messageFragment);
        if (myFragment != null) transaction.hide(myFragment);
    }


    /**
     * Static, so the flag is shared by every instance of this activity. Volatile, because the
     * Timer thread writes it while the main thread reads it.
     */
    private static volatile Boolean isExit = false;

    /**
     * 双击返回键退出程序
     */
    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * Example: presses at 0 s and 1.5 s call exitApp. Presses at 0 s and 2.5 s only show the toast
     * twice, because the flag was reset at 2 s.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastTool.showShort(this, "再按一次退出");
            // A new Timer, with its own thread, is created for each first press. A second press
            // inside the window starts no timer.
            final Timer tExit = new Timer();
            // Runs on the Timer thread, not the main thread, and writes the static (volatile) flag
            // from there; then the timer's thread ends.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            exitApp();
        }
    }

    /**
     * Runs on the main thread because setTabSelect touches views and fragment transactions. Any
     * posted String arrives here, but only "loginOut" acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String str) {
        if ("loginOut".equals(str)) {
            setTabSelect(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's references to this activity before it goes away.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this); //取消注册
    }

    @Override
    public Resources getResources() {
        // This runs on every resource read. It reapplies the adapted density to the global
        // resources in case the system has reset it.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        return super.getResources();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so the outcome of its share or authorization
        // screens reaches its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
