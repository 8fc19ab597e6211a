/*
 * Shows a three-column grid of recommended users from the server as the step after
 * RecommendDomainActivity, with a back button and a finish button. doBusiness creates the
 * RecyclerView and its adapter before starting the GET request, because the callback passes the
 * loaded list to that adapter. The finish button posts guide step 0 to RECOMMEND_NEXT and, on
 * success, calls finishOtherActivity with MainActivity. RecommendUserActivity_ViewBinding fills
 * the annotated view fields and forwards clicks to onViewClicked.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Adapter.RecommendUserAdapter;
import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.RegisterBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class RecommendUserActivity extends BaseActivity {

    @BindView(R.id.rec_user_recycler)
    RecyclerView recUserRecycler;
    @BindView(R.id.rec_user_btn)
    Button recUserBtn;
    @BindView(R.id.rec_user_back)
    ImageView recUserBack;

    private RecommendUserAdapter recommendUserAdapter;
    /**
     * Empty until the request returns. The response list then replaces this reference and is
     * passed to the adapter through setData.
     */
    private ArrayList<RegisterBean.Users> recommendUserBeans = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend_user;
    }

    @Override
    protected void doBusiness(Context mContext) {

        initRecyclerView();
        // Must come after initRecyclerView, because the response callback uses
        // recommendUserAdapter.
        RecommendUsersRequest();

    }

    private void initRecyclerView() {
        //固定大小
        recUserRecycler.setHasFixedSize(true);
        //布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three columns, so for example ten users take three full rows and one cell of a fourth.
        recUserRecycler.setLayoutManager(gridLayoutManager);
        //设置适配器
        recommendUserAdapter = new RecommendUserAdapter(this, recommendUserBeans, R.layout.recommend_user_item);
        //每个Item拥有自己的ID
        recommendUserAdapter.setHasStableIds(true);
        // With stable ids, the RecyclerView can keep each item view with its user when the list is
        // replaced.
        recUserRecycler.setAdapter(recommendUserAdapter);

    }

    @OnClick({R.id.rec_user_back, R.id.rec_user_btn})
    public void onViewClicked(View view) {
        // The back image closes only this screen. The finish button starts the request that leads
        // to MainActivity.
        switch (view.getId()) {
            case R.id.rec_user_back:
                finishActivity(this);
                break;
            case R.id.rec_user_btn:
                RecommendNextRequest();
                break;
        }
    }

    /**
     * Loads the user list. On success the response's users go to the adapter, and on failure a
     * short toast shows the failure message.
     */
    private void RecommendUsersRequest() {
        Kalle.get(ApiURLS.RECOMMEND_USER)
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            // The adapter was built with the earlier empty list, so it only sees
                            // this new list through the following setData call.
                            recommendUserBeans = response.succeed().getUsers();
                            recommendUserAdapter.setData(recommendUserBeans, true);
                        } else {
                            ToastTool.showShort(RecommendUserActivity.this, response.failed());
                        }
                    }
                });
    }

    private void RecommendNextRequest() {
        JSONObject jsonObject = new JSONObject();
        // Step 0 is sent here, while RecommendDomainActivity sends step 3 to the same endpoint.
        jsonObject.put("userGuideStep", 0);
        Kalle.post(ApiURLS.RECOMMEND_NEXT)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // Unlike the domain screen, success here is judged by isSucceed rather
                        // than by a code of 0.
                        if (response.isSucceed()) {
                            // finishOtherActivity is passed MainActivity.class, which ends the
                            // onboarding flow that began in registration.
                            finishOtherActivity(MainActivity.class);
                        } else {
                            ToastTool.showShort(mContext, response.failed());
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Reapplies the AutoSize density conversion on every call before returning the base
        // Resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
}
