/*
 * Binds each result row to a name and a score, showing row 0 in the darker colour with its score
 * as is and every later row in the lighter colour with its score as a percentage.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Model.ResultBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.UITool;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DistinguishAdapter extends BaseAdapter<ResultBean> {
    private Context mContext;
    private DecimalFormat df;

    public DistinguishAdapter(Context context, ArrayList<ResultBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
        // The pattern multiplies by 100 and keeps two decimals, so a score of 0.8734 prints as
        // 87.34%; it is built once and reused for every bind.
        df = new DecimalFormat("0.00%");
    }

    //数据绑定
    @Override
    public void onBind(BaseHolder holder, ResultBean baiduBean, int position) {
        // Both branches set text and colour on both views, so a recycled row never keeps the other
        // branch's style.
        if (position != 0) {
            ((TextView) holder.getView(R.id.dis_item_name)).setText(baiduBean.getName());
            ((TextView) holder.getView(R.id.dis_item_score)).setText(df.format(new BigDecimal(baiduBean.getScore())));
            ((TextView) holder.getView(R.id.dis_item_name)).setTextColor(UITool.getColor(mContext, R.color.color_999999));
            ((TextView) holder.getView(R.id.dis_item_score)).setTextColor(UITool.getColor(mContext, R.color.color_999999));
        } else {
            ((TextView) holder.getView(R.id.dis_item_name)).setText(baiduBean.getName());
            ((TextView) holder.getView(R.id.dis_item_score)).setText(baiduBean.getScore());
            ((TextView) holder.getView(R.id.dis_item_name)).setTextColor(UITool.getColor(mContext, R.color.color_565656));
            ((TextView) holder.getView(R.id.dis_item_score)).setTextColor(UITool.getColor(mContext, R.color.color_565656));
        }
    }
}
