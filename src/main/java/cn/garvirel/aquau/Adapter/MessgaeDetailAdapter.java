/*
 * Subclass of BaseAdapter whose onBind copies three string fields of one MessageDetailBean into
 * three TextViews of the row layout passed in as layoutId.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Model.MessageDetailBean;
import cn.garvirel.aquau.R;

import java.util.ArrayList;

/**
 * Binds one notification row of MessageDetailActivity: who sent it, its text and its time.
 */
public class MessgaeDetailAdapter extends BaseAdapter<MessageDetailBean> {

    /**
     * The layout given as layoutId must contain the three TextView ids read in onBind; if one is
     * missing, getView returns null and the setText call on it fails.
     */
    public MessgaeDetailAdapter(Context context, ArrayList<MessageDetailBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * BaseHolder caches each view lookup by id, so rebinding a recycled row does not search the
     * tree again; createTime is shown as received, without formatting.
     */
    @Override
    public void onBind(BaseHolder holder, MessageDetailBean messageDetailBean, int position) {
        ((TextView) holder.getView(R.id.messgae_detail_item_name)).setText(messageDetailBean.getAuthorName());
        ((TextView) holder.getView(R.id.messgae_detail_item_content)).setText(messageDetailBean.getContent());
        ((TextView) holder.getView(R.id.messgae_detail_item_date)).setText(messageDetailBean.getCreateTime());
    }

}
