package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Model.MessageBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.UITool;

import java.util.ArrayList;

/**
 * Binds one message row. getIcon is used as a drawable resource id.
 */
public class MessageAdapter extends BaseAdapter<MessageBean> {
    private Context mContext;
    TextView messgaeItemDate;

    public MessageAdapter(Context context, ArrayList<MessageBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    @Override
    public void onBind(BaseHolder holder, MessageBean messageBean, int position) {
        holder.getView(R.id.messgae_item_image).setBackground(UITool.getDrawable(mContext, messageBean.getIcon()));
        ((TextView) holder.getView(R.id.messgae_item_title)).setText(messageBean.getTitle());
        ((TextView) holder.getView(R.id.messgae_item_content)).setText(messageBean.getContent());
        ((TextView) holder.getView(R.id.messgae_item_date)).setText(messageBean.getDate());
        // Only the row at position 2 gets an 18dp-high spacer view; other rows get the layout's 1dp
        // back, as a reused view may carry it. The new params replace any existing ones, so other
        // layout attributes on that view are dropped.
        if (position == 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 18));
            holder.getView(R.id.messgae_item_view).setLayoutParams(layoutParams);
        } else {
            holder.getView(R.id.messgae_item_view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 1)));
        }
    }

}
