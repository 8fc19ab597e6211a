/*
 * Binds each banner row to its image, loaded from the banner's img URL through Phoenix, and its
 * title text taken from the dec field.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Model.HomeBean;
import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;

import java.util.ArrayList;

public class HomeTopAdapter extends BaseAdapter<HomeBean.Banners> {
    private Context mContext;

    public HomeTopAdapter(Context context, ArrayList<HomeBean.Banners> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    //数据绑定
    @Override
    public void onBind(BaseHolder holder, HomeBean.Banners homeTopBean, int position) {
        // Both the image and the title are reset on every bind, so a recycled banner view never
        // shows the previous banner's content.
        Phoenix.with((SimpleDraweeView) holder.getView(R.id.home_top_item_image)).load(homeTopBean.getImg());
        ((TextView) holder.getView(R.id.home_top_item_title)).setText(homeTopBean.getDec());
    }

}
