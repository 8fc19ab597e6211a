/*
 * Shows recommended tags as toggle chips and follows or unfollows a tag on the server each time a
 * chip is tapped. A per-position flag map holds the chosen state: onBind styles a chip from it,
 * the click handler flips it and sends the request, and the reply either restyles the chip or
 * restores the flag. getSelectedItem reads the same map to collect the chosen tag ids.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.Utils.UITool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

public class RecommendDomainAdapter extends BaseAdapter<RegisterBean.Tags> {
    private Context mContext;
    /**
     * Keyed by adapter position, not tag id, so the flags stay right only while the list keeps its
     * order; a position never set reads as unchecked.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private ArrayList<RegisterBean.Tags> mRecommendDomainBeans;

    public RecommendDomainAdapter(Context context, ArrayList<RegisterBean.Tags> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
        // Kept so getSelectedItem can map checked positions back to tag ids.
        mRecommendDomainBeans = list;
    }

    //数据绑定
    @Override
    public void onBind(BaseHolder holder, RegisterBean.Tags recommendDomainBean, int position) {
        ((TextView) holder.getView(R.id.rec_domain_type)).setText(recommendDomainBean.getTagTitle());
        // Styling from the flag on each bind is what restores a chip's look after recycling, or
        // after a reply that arrived while the row showed another position.
        SelectState(holder, isItemChecked(position));

        ((TextView) holder.getView(R.id.rec_domain_type)).setOnClickListener(
                v -> {
                    // The local checked flag flips right away, before the request returns. The
                    // colours change only when the server reports success, and a failed request
                    // flips the flag back. Action 1 means unfollow and 0 means follow.
                    if (isItemChecked(position)) {//已选中
                        setItemChecked(position, false);
                        FollowDomainRequest(holder, recommendDomainBean.getoId(), 1, position);
                    } else {//未选中
                        setItemChecked(position, true);
                        FollowDomainRequest(holder, recommendDomainBean.getoId(), 0, position);
                    }

                }
        );
    }


    //设置选中状态
    private void SelectState(BaseHolder baseHolder, Boolean type) {
        ((TextView) baseHolder.getView(R.id.rec_domain_type))
                .setTextColor(UITool.getColor(mContext, type ? R.color.color_FFFFFF : R.color.color_999999));
        baseHolder.getView(R.id.rec_domain_type)
                .setBackground(UITool.getDrawable(mContext, type ? R.drawable.recommend_domain_type : R.drawable.recommend_domain_type_un));
    }

    //获取选中领域
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selectList = new ArrayList<>();
        // Walks every position in list order; with positions 0 and 2 of three checked, the result
        // holds the ids of the first and third tags, and an empty list gives an empty result.
        for (int i = 0; i < mRecommendDomainBeans.size(); i++) {
            if (isItemChecked(i)) {
                selectList.add(mRecommendDomainBeans.get(i).getoId());
            }
        }
        return selectList;
    }

    //设置item状态
    private void setItemChecked(int position, boolean isChecked) {
        sparseBooleanArray.put(position, isChecked);
    }

    //检测item是否选中
    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for a missing key, so every tag starts unchecked.
        return sparseBooleanArray.get(position);
    }

    //关注/取关领域
    private void FollowDomainRequest(BaseHolder baseHolder, String followingId, int action, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("followingId", followingId);
        jsonObject.put("action", action);
        // The request body is JSON with followingId and action. The holder is captured here, so the
        // style is applied only while it still shows this position; a rebound row takes its style
        // from the flag.
        Kalle.post(ApiURLS.FOLLOW_DOMAIN)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            // getBindingAdapterPosition is NO_POSITION once the holder is unbound,
                            // so a detached row is left alone too.
                            if (baseHolder.getBindingAdapterPosition() == position)
                                SelectState(baseHolder, action == 0 ? true : false);
                        } else {
                            // action != 0 rebuilds the flag held before the tap: an unfollow (1)
                            // came from a checked chip, so it goes back to true, and a follow (0)
                            // goes back to false.
                            setItemChecked(position, action != 0);
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        // Only the flag is restored, since the chip's colours were never changed
                        // before the reply.
                        setItemChecked(position, action != 0);
                    }
                });
    }
}
