/*
 * Runs the home screen: a pull-to-refresh list of recommended articles under a header holding an
 * image carousel and a four-column grid of entries, plus avatar, search and help buttons.
 * doBusiness builds the views and fires three requests, and their results land in fields that the
 * click listeners read back, so homeBanners, homeTypes and homeBeansAll must stay the same lists
 * the carousel, grid and article list show. The refresh and load-more listeners set the paging
 * state (i, pageNumber, isRefresh) before calling DomainRecommendRequest, whose response handler
 * reads that state to decide between replacing and appending. An EventBus subscriber swaps the
 * avatar image on login, logout and upload events.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Adapter.Click.ItemClickSupport;
import cn.garvirel.aquau.Adapter.HomeAdapter;
import cn.garvirel.aquau.Adapter.HomeTopAdapter;
import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.HomeBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.ToastTool;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.ToolActivity;
import cn.garvirel.aquau.View.Activity.WebActivity;
import cn.garvirel.aquau.Widget.GloriousRecyclerView;
import cn.garvirel.aquau.Widget.HomePopupWindow;
import cn.garvirel.aquau.Widget.ItemDecoration;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_title_image)
    SimpleDraweeView homeTitleImage;
    @BindView(R.id.home_search_btn)
    LinearLayout homeSearchBtn;
    @BindView(R.id.home_help_btn)
    LinearLayout homeHelpBtn;
    @BindView(R.id.home_recycler)
    GloriousRecyclerView homeRecycler;
    @BindView(R.id.home_smartrefresh)
    SmartRefreshLayout homeSmartrefresh;
    /**
     * Holds only the most recent page returned by the article request; each response replaces it.
     */
    private ArrayList<HomeBean.Articles> homeBeans = new ArrayList<>();
    /**
     * Every page loaded since the last refresh, in order; the article click handler maps a row
     * position to an index here.
     */
    private ArrayList<HomeBean.Articles> homeBeansAll = new ArrayList<>();
    /**
     * Carousel entries from the type "0" request; the carousel click listener indexes this list by
     * carousel position.
     */
    private ArrayList<HomeBean.Banners> homeBanners = new ArrayList<>();
    /**
     * Grid entries from the type "1" request; the grid click listener indexes this list by grid
     * position.
     */
    private ArrayList<HomeBean.Banners> homeTypes = new ArrayList<>();
    private HomeAdapter homeAdapter;
    private View headerView;
    private XBanner homeXbanner;
    private RecyclerView homeTypeRecycler;
    private LinearLayout homeDomainMore;
    private HomeTopAdapter homeTopAdapter;
    /**
     * String form of i, sent as the "p" query parameter; i starts at 1, goes back to 1 on refresh
     * and rises by one on each load more.
     */
    private String pageNumber = "1";
    private int i = 1;
    /**
     * True means the next article response replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Paired with the unregister in onDestroy; from here on messageEventBus receives String
        // events.
        EventBus.getDefault().register(this);
        Phoenix.with(homeTitleImage).load(SharedPreferencesUtil.newInstance(getActivity()).getUserAvatar());
        // Must run before initXBanner and initTopRecyclerView, because it inflates the header and
        // assigns homeXbanner and homeTypeRecycler, which both of them use.
        initRecyclerView();
        initXBanner();
        initTopRecyclerView();
        Smartrefresh();
        // The first load uses the field defaults, page "1" and isRefresh true, so the first page
        // fills the empty list.
        DomainRecommendRequest();
        // Both requests hit the same endpoint: "0" fills the carousel and "1" fills the grid.
        BannerRequest("0");
        BannerRequest("1");
    }


    private void initXBanner() {
        // One bundle shared by every carousel click; each click overwrites "web_url" before
        // opening the page.
        final Bundle bundle = new Bundle();
        //加载广告图片
        homeXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The model is an element of the list passed to setBannerData, which is why the
                // cast to Banners holds.
                HomeBean.Banners banners = (HomeBean.Banners) model;
                Phoenix.with((SimpleDraweeView) view).load(banners.getImg());
            }
        });

        //设置页面跳转
        homeXbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Carousel position indexes homeBanners, the same list that BannerRequest hands to
                // setBannerData.
                bundle.putString("web_url", homeBanners.get(position).getUrl());
                startActivity(WebActivity.class, bundle);
                String value = "";
                // The analytics event name depends on the slide: positions 0, 1 and 2 report
                // "banner", "banner2" and "banner3".
                if (position == 0) {
                    value = "banner";
                } else if (position == 1) {
                    value = "banner2";
                } else if (position == 2) {
                    value = "banner3";
                }
                MobclickAgent.onEvent(getActivity(), value);
            }
        });
    }

    /**
     * 刷新加载
     */
    private void Smartrefresh() {
        // With auto load off, the next page loads only when the user pulls up, not when the list
        // reaches its end.
        homeSmartrefresh.setEnableAutoLoadMore(false);//关闭自动加载功能
        homeSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and sets replace mode, then also reloads both banner
                // sets; load more fetches only the next article page.
                i = 1;
                pageNumber = String.valueOf(i);
                isRefresh = true;
                DomainRecommendRequest();
                BannerRequest("0");
                BannerRequest("1");
            }
        });

        //加载监听
        homeSmartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, after two load-mores i is 3, so "p=3" is requested and isRefresh
                // false makes the response append.
                i++;
                pageNumber = String.valueOf(i);
                isRefresh = false;
                DomainRecommendRequest();

            }
        });
    }

    /**
     * 初始化 功能
     */
    private void initTopRecyclerView() {
        homeTypeRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        homeTypeRecycler.setLayoutManager(gridLayoutManager);
        homeTypeRecycler.addItemDecoration(new ItemDecoration(getActivity(), 4, 9 * 7, 75));
        // The adapter starts with the empty homeTypes list; BannerRequest later swaps in the
        // fetched entries through setData.
        homeTopAdapter = new HomeTopAdapter(getActivity(), homeTypes, R.layout.home_top_item);
        homeTypeRecycler.setAdapter(homeTopAdapter);

        //添加点击事件
        ItemClickSupport.addTo(homeTypeRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The bundle is filled before the switch, even for branches that never use it.
                Bundle bundle = new Bundle();
                bundle.putString("web_url", homeTypes.get(position).getUrl());
                // Branches on the entry's oId string. Each known id logs its own analytics event,
                // then opens ToolActivity, opens WebActivity with the entry's URL, or shows a
                // toast. Ids not listed do nothing.
                switch (homeTypes.get(position).getoId()) {
                    case "1560740297764":
                        MobclickAgent.onEvent(getActivity(), "aquarium_tool");
                        startActivity(ToolActivity.class);
                        break;
                    case "1560740297763":
                        MobclickAgent.onEvent(getActivity(), "aquarium_encyclopedia");
                        startActivity(WebActivity.class, bundle);
                        break;
                    case "1560740297762":
                        MobclickAgent.onEvent(getActivity(), "daily_checkin");
                        startActivity(WebActivity.class, bundle);
                        break;
                    case "1560740297765":
                        MobclickAgent.onEvent(getActivity(), "aquarium_appreciation");
                        startActivity(WebActivity.class, bundle);
                        break;
                    case "1560740297767":
                        MobclickAgent.onEvent(getActivity(), "idle_transaction");
                        startActivity(WebActivity.class, bundle);
                        break;
                    case "1560740297766":
                        MobclickAgent.onEvent(getActivity(), "mine_hardware");
                        ToastTool.showShort(getActivity(), "正在开发中,敬请期待");
                        break;
                    case "1560740297769":
                        MobclickAgent.onEvent(getActivity(), "fish_daily");
                        // Only this entry checks login state: logged-out users go to LoginActivity
                        // instead of the page.
                        if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {
                            startActivity(WebActivity.class, bundle);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "1560740297768":
                        MobclickAgent.onEvent(getActivity(), "novice");
                        startActivity(WebActivity.class, bundle);
                        break;
                }
            }
        });
    }


    private void initRecyclerView() {
        homeRecycler.setHasFixedSize(true);
        homeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeAdapter = new HomeAdapter(getActivity(), homeBeans, R.layout.home_item);
        homeRecycler.setAdapter(homeAdapter);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root layout params from the XML, so explicit
        // MATCH_PARENT/WRAP_CONTENT params are set below.
        headerView = inflater.inflate(R.layout.home_top, null);
        homeXbanner = (XBanner) headerView.findViewById(R.id.home_xbanner);
        homeTypeRecycler = (RecyclerView) headerView.findViewById(R.id.home_type_recycler);
        homeDomainMore = (LinearLayout) headerView.findViewById(R.id.home_domain_more);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(layoutParams);
        // The header takes adapter position 0, so article rows start at position 1.
        homeRecycler.addHeaderView(headerView);

        ItemClickSupport.addTo(homeRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (position < 1 || position > homeBeansAll.size()) return; // the header, or a row no longer listed
                MobclickAgent.onEvent(getActivity(), "circle_recommendation");
                Bundle bundle = new Bundle();
                // With three articles, rows sit at positions 1 to 3 and map to homeBeansAll
                // indices 0 to 2.
                bundle.putString("web_url", homeBeansAll.get(position - 1).getArticlePermalink());
                startActivity(WebActivity.class, bundle);
            }
        });

        // The "more" link always opens the fixed WEB_MORE address, whatever the list shows.
        homeDomainMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "circle_more");
                Bundle bundle = new Bundle();
                bundle.putString("web_url", ApiURLS.WEB_MORE);
                startActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * Nothing is loaded here; all loading starts in doBusiness and in the refresh listeners.
     */
    @Override
    public void fetchData() {

    }

    @OnClick({R.id.home_title_image, R.id.home_search_btn, R.id.home_help_btn})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.home_title_image:
                // When logged in, the avatar opens the user's page, built by formatting WEB_USER
                // with the stored user id; otherwise it opens login.
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {
                    String url = String.format(ApiURLS.WEB_USER, SharedPreferencesUtil.newInstance(getActivity()).getUserId());
                    bundle.putString("web_url", url);
                    // 跳转到个人信息界面
                    startActivity(WebActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.home_search_btn:
                bundle.putString("web_url", ApiURLS.WEB_SEARCH);
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.home_help_btn:
                HomePopupWindow mWindow = new HomePopupWindow(getActivity());
                // The popup is anchored below the help button and moved up by 25 pixels.
                mWindow.showAsDropDown(homeHelpBtn, 0, -25);
                break;
        }
    }

    /**
     * Banner
     */
    private void BannerRequest(final String type) {
        // The request body is the JSON object {"type": type}, posted to the BANNER address.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        Kalle.post(ApiURLS.BANNER)
                .body(new JsonBody(jsonObject.toJSONString()))
                .perform(new SimpleCallback<HomeBean>(getActivity()) {
                    @Override
                    public void onResponse(SimpleResponse<HomeBean, String> response) {
                        // A failed response is ignored, so the carousel or grid keeps its previous
                        // data.
                        if (response.isSucceed()) {
                            if (type.equals("0")) {
                                // The field is replaced with the response's list, so the click
                                // listener reads the same list the carousel now shows.
                                homeBanners = response.succeed().getBanners();
                                homeXbanner.setBannerData(R.layout.banner_layout, homeBanners);
                            } else {
                                // Replaced the same way, keeping the grid click listener and the
                                // adapter on the same list.
                                homeTypes = response.succeed().getBanners();
                                homeTopAdapter.setData(homeTypes, true);
                            }
                        }
                    }
                });
    }


    /**
     * 主页 首页
     */
    private void DomainRecommendRequest() {
        // Gets DOMAIN_RECOMMEND + "hot" with p set to pageNumber as it stands when the call is
        // made.
        Kalle.get(ApiURLS.DOMAIN_RECOMMEND + "hot")
                .param("p", pageNumber)
                .perform(new SimpleCallback<HomeBean>(getActivity(), false) {
                    @Override
                    public void onResponse(final SimpleResponse<HomeBean, String> response) {
                        if (response.isSucceed()) {
                            homeBeans = response.succeed().getArticles();
                            // An empty page marks the end of the data and closes both the refresh
                            // and load-more indicators, leaving the current list unchanged, even
                            // on a refresh.
                            if (homeBeans.size() == 0) {
                                homeSmartrefresh.setNoMoreData(true);//设置控件没有更多数据
                                homeSmartrefresh.finishLoadMoreWithNoMoreData();
                                homeSmartrefresh.finishRefresh();
                            } else {
                                // A non-empty page clears the no-more-data flag, so load more
                                // works again after an earlier empty page.
                                homeSmartrefresh.setNoMoreData(false);
                                if (isRefresh) {
                                    homeBeansAll.clear();
                                    homeBeansAll.addAll(homeBeans);
                                    homeSmartrefresh.finishRefresh();//刷新完成
                                } else {
                                    homeBeansAll.addAll(homeBeans);
                                    homeSmartrefresh.finishLoadMore();//加载完成
                                }
                                // The adapter always receives the whole accumulated list, together
                                // with the replace/append flag.
                                homeAdapter.setData(homeBeansAll, isRefresh);
                            }
                        } else {
                            // Both indicators are closed as failed, because this handler serves
                            // both refresh and load more.
                            homeSmartrefresh.finishRefresh(false);
                            homeSmartrefresh.finishLoadMore(false);
                            // No message once the user has left the screen (no activity then).
                            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTool.showShort(getActivity(), response.failed());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 动态更新头像
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String Type) {
        // Upload-success and login events reload the avatar from the stored URL; logout shows the
        // placeholder; other strings are ignored. Handled on the main thread, per ThreadMode.MAIN.
        switch (Type) {
            case "prtraitUploadSuccess":
            case "loginSuccess":
                Phoenix.with(homeTitleImage).load(SharedPreferencesUtil.newInstance(getActivity()).getUserAvatar());
                break;
            case "loginOut":
                Phoenix.with(homeTitleImage).load(R.drawable.circle_placeholder);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Carousel auto-scroll runs only while the screen is in front: it starts in onResume and
        // stops in onStop.
        homeXbanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        homeXbanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in doBusiness, so events stop reaching this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
