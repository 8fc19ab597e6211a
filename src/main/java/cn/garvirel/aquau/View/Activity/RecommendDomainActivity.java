/*
 * Shows a three-column grid of tags fetched from the server and lets the user go back or continue
 * to RecommendUserActivity. doBusiness builds the RecyclerView and its adapter first and only then
 * starts the GET request, so the response callback has an adapter to hand the list to. The
 * continue button posts a guide step value of 3 and opens RecommendUserActivity only when the
 * response code is 0. RecommendDomainActivity_ViewBinding fills the annotated view fields and
 * routes both clicks to onViewClicked.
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

import cn.garvirel.aquau.Adapter.RecommendDomainAdapter;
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

public class RecommendDomainActivity extends BaseActivity {

    @BindView(R.id.rec_domain_recycler)
    RecyclerView recDomainRecycler;
    @BindView(R.id.rec_domain_btn)
    Button recDomainBtn;
    @BindView(R.id.rec_domain_back)
    ImageView recDomainBack;

    private RecommendDomainAdapter recommendDomainAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives. The response later
     * replaces this reference rather than filling the list, which is why setData has to be called
     * with the new list.
     */
    private ArrayList<RegisterBean.Tags> recommendDomainBeans = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend_domain;
    }

    @Override
    protected void doBusiness(Context mContext) {

        // The order matters: RecommendDomainRequest's callback calls
        // recommendDomainAdapter.setData, so the adapter must already exist when the response
        // comes back.
        initRecyclerView();
        RecommendDomainRequest();
    }

    private void initRecyclerView() {
        //固定大小
        recDomainRecycler.setHasFixedSize(true);
        //布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three columns per row, so for example seven tags fill two full rows and one cell of a
        // third.
        recDomainRecycler.setLayoutManager(gridLayoutManager);
        //设置适配器
        recommendDomainAdapter = new RecommendDomainAdapter(this, recommendDomainBeans, R.layout.recommend_domain_item);
        //每个Item拥有自己的ID
        recommendDomainAdapter.setHasStableIds(true);
        // Stable ids let the RecyclerView keep item views matched to the same items when setData
        // swaps in the server list.
        recDomainRecycler.setAdapter(recommendDomainAdapter);
    }

    @OnClick({R.id.rec_domain_back, R.id.rec_domain_btn})
    public void onViewClicked(View view) {
        // Both ids here are the ones the binding class attaches click listeners to; any other view
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.rec_domain_back:
                finishActivity(this);
                break;
            case R.id.rec_domain_btn:
                RecommendNextRequest();
                break;
        }
    }

    /**
     * Loads the tag list. On success the tags from the response replace the field and go to the
     * adapter, and on failure the failure message is shown as a short toast.
     */
    private void RecommendDomainRequest() {
        Kalle.get(ApiURLS.RECOMMEND_DOMAIN)
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        if (response.isSucceed()) {
                            recommendDomainBeans = response.succeed().getTags();
                            recommendDomainAdapter.setData(recommendDomainBeans, true);
                        } else {
                            ToastTool.showShort(RecommendDomainActivity.this, response.failed());
                        }
                    }
                });
    }

    private void RecommendNextRequest() {
        JSONObject jsonObject = new JSONObject();
        // The same RECOMMEND_NEXT endpoint is posted with step 3 here and with step 0 from
        // RecommendUserActivity.
        jsonObject.put("userGuideStep", 3);
        Kalle.post(ApiURLS.RECOMMEND_NEXT)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<RegisterBean>(this) {
                    @Override
                    public void onResponse(SimpleResponse<RegisterBean, String> response) {
                        // Success here is judged by a response code of 0 rather than isSucceed.
                        // Any other code shows the failure message and keeps the user on this
                        // screen.
                        if (response.code() == 0) {
                            startActivity(RecommendUserActivity.class);
                        } else {
                            ToastTool.showShort(RecommendDomainActivity.this, response.failed());
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Each call reapplies AutoSize's density conversion to the base Resources before returning
        // them, so any code that reads resources through the activity gets the converted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
}
