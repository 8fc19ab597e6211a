/*
 * Base class for fragments. onCreateView inflates getLayoutId, binds ButterKnife to the inflated
 * view, then calls doBusiness with the host activity, so doBusiness sees bound views. fetchData
 * runs only when the fragment is shown again after being hidden, not when it is first created.
 */
package cn.garvirel.aquau.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定ButterKnife，隐藏后再次显示时调用 fetchData
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void doBusiness(Context mContext);

    /**
     * 页面从隐藏变为显示时重新获取数据
     */
    public abstract void fetchData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The host activity serves as the Context, because the fragment is attached while
        // onCreateView runs.
        doBusiness(getActivity());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires for show and hide transactions, so a fragment switched by replace
        // never reaches fetchData here.
        if (!hidden) {
            fetchData();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // Works like BaseActivity's helper but uses the host activity as the Intent's Context.
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
