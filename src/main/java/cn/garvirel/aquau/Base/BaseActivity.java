/*
 * Base class for screens. onCreate runs in a fixed order: record the activity in a static list,
 * set the layout from bindLayout, bind ButterKnife views, then call doBusiness, so subclasses can
 * use bound views inside doBusiness. The static list is shared by every instance, and
 * finishOtherActivity and exitApp walk it. onDestroy removes each activity's entry.
 */
package cn.garvirel.aquau.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：设置布局、绑定ButterKnife、记录存活的页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 存活的页面，finishOtherActivity 和 exitApp 用
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Holds the simple name of the concrete subclass, not "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    /**
     * 布局id
     */
    public abstract int bindLayout();

    /**
     * 业务逻辑，在布局和ButterKnife绑定之后调用
     */
    protected abstract void doBusiness(Context mContext);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activities.add(this);
        setContentView(bindLayout());
        // Must come after setContentView; binding any earlier would find no views to bind.
        ButterKnife.bind(this);
        doBusiness(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the activity here stops the shared list from holding activities that have
        // already been destroyed.
        activities.remove(this);
        super.onDestroy();
    }

    public Context getContext() {
        return mContext;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 关闭除 clz 以外的所有页面
     */
    public void finishOtherActivity(Class<?> clz) {
        // Iterates over a copy, so the loop stays valid if the list changes while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an exact class match: every instance of clz stays open, while instances of
            // its subclasses are finished.
            if (activity.getClass() != clz) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        // finish only requests closing; the list empties as each activity's onDestroy runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
