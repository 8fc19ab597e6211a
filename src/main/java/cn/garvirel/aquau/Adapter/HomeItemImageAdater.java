/*
 * Loads each image URL in its list into the row's drawee view; HomeAdapter gives it a fresh list
 * of at most three thumbnail URLs for each article row.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;

import java.util.ArrayList;

/**
 * 首页信息适配器
 **/
public class HomeItemImageAdater extends BaseAdapter<String> {

    public HomeItemImageAdater(Context context, ArrayList<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, String data, int position) {
        Phoenix.with((SimpleDraweeView) holder.getView(R.id.home_item_recycler_image)).load(data);
    }
}
