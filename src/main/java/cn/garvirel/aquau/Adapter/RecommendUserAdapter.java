/*
 * Lists recommended users with avatar and nickname and follows or unfollows a user on the server
 * each time the row is tapped. A position-keyed flag map drives the check icon: onBind shows or
 * hides it from the map, a tap flips the flag and posts the request, and the reply either updates
 * the icon or puts the flag back. getSelectedItem turns the checked positions into user ids.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

public class RecommendUserAdapter extends BaseAdapter<RegisterBean.Users> {
    private Context mContext;
    /**
     * Flags are stored per adapter position and read false when never set, so every user starts
     * unfollowed here and a reordered list would move the flags to other users.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private ArrayList<RegisterBean.Users> mRecommendUserBeans;

    public RecommendUserAdapter(Context context, ArrayList<RegisterBean.Users> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
        mRecommendUserBeans = list;
    }

    //数据绑定
    @Override
    public void onBind(BaseHolder holder, RegisterBean.Users recommendUserBean, int position) {
        Phoenix.with((SimpleDraweeView) holder.getView(R.id.rec_user_item_image)).load(recommendUserBean.getUserAvatarURL());
        ((TextView) holder.getView(R.id.rec_user_item_nickname)).setText(recommendUserBean.getUserNickname());
        // Setting the icon from the flag on every bind clears a check left by a recycled row and
        // picks up changes whose reply came while the row was off screen.
        SelectState(holder, isItemChecked(position));

        ((LinearLayout) holder.getView(R.id.rec_user_item_lin)).setOnClickListener(
                v -> {
                    // The flag flips before the reply arrives and flips back if the request fails.
                    // The check icon updates only on success. Action 1 means unfollow and 0 means
                    // follow.
                    if (isItemChecked(position)) {//已选中
                        setItemChecked(position, false);
                        FollowUserRequest(holder, recommendUserBean.getoId(), 1, position);
                    } else {//未选中
                        setItemChecked(position, true);
                        FollowUserRequest(holder, recommendUserBean.getoId(), 0, position);

                    }

                }
        );
    }


    //设置选中状态
    private void SelectState(BaseHolder baseHolder, Boolean type) {
        // GONE rather than INVISIBLE frees the icon's space in the row when unchecked.
        baseHolder.getView(R.id.rec_user_item_icon)
                .setVisibility(type?View.VISIBLE:View.GONE);
    }

    //获取选中用户
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selectList = new ArrayList<>();
        // Returns ids in list order for every checked position, so positions 1 and 3 checked give
        // the second and fourth users' ids; an empty list gives an empty result.
        for (int i = 0; i < mRecommendUserBeans.size(); i++) {
            if (isItemChecked(i)) {
                selectList.add(mRecommendUserBeans.get(i).getoId());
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
        return sparseBooleanArray.get(position);
    }

    //关注/取关用户
    private void FollowUserRequest(BaseHolder baseHolder, String followingId, int action, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("followingId", followingId);
        jsonObject.put("action", action);
        // The request has the same shape as the tag request. The captured holder may show a
        // different user by the time the reply arrives, so the icon is set only while it still
        // shows this position.
        Kalle.post(ApiURLS.FOLLOW_USER)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            // A holder that was rebound or detached reports another position or
                            // NO_POSITION, so its icon is not touched.
                            if (baseHolder.getBindingAdapterPosition() == position)
                                SelectState(baseHolder, action ==0 ? true : false);
                        } else {
                            // Restores the pre-tap flag: an unfollow (action 1) started from a
                            // checked row, so the flag goes back to true, while a failed follow
                            // goes back to false.
                            setItemChecked(position, action != 0);
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        // The icon was never changed, so putting the flag back is enough to keep
                        // the row consistent on its next bind.
                        setItemChecked(position, action != 0);
                    }
                });
    }


}
