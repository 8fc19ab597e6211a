/*
 * Shows the message centre as a fixed list of nine message categories, each with a preview line
 * and a last time. doBusiness registers on EventBus, sets the title and sends a GET request to
 * ApiURLS.MESSAGE_LIST. On success the response is kept in messageBean and initRecyclerView
 * rebuilds the list from it. A tap on an entry opens WebActivity with the URL of the matching
 * category from that same saved response. The "loginSuccess" and "loginOut" events send the
 * request again, so the list follows the signed-in user.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garvirel.aquau.Adapter.Click.ItemClickSupport;
import cn.garvirel.aquau.Adapter.MessageAdapter;
import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.MessageBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.View.Activity.WebActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.message_recycler)
    RecyclerView messageRecycler;
    @BindView(R.id.message_smartrefresh)
    SmartRefreshLayout messageSmartrefresh;

    /**
     * Replaced by a new instance each time initRecyclerView runs.
     */
    private MessageAdapter messageAdapter;
    /**
     * Backs the adapter; click positions index into it, so its order is the order shown on screen.
     */
    private ArrayList<MessageBean> messageBeans = new ArrayList<>();

    /**
     * Latest successful response, null until the first request succeeds; both the list builder and
     * the click listener read their text and URLs from it.
     */
    private MessageBean messageBean;


    @Override
    public void fetchData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Must happen before any event can reach messageEventBus; it is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
        // The recycler gets its adapter only when this request succeeds, so the list stays empty
        // until then.
        messageListRequest();

    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        titlebarTitleText.setText("消息");
        titleBarBackLin.setVisibility(View.GONE);
    }

    /**
     * 初始化消息列表
     */
    private void initRecyclerView() {
        // 重新请求后会再次调用，先清空旧数据
        messageBeans.clear();
        // Each entry holds a type key, icon, title, preview and last time; the type key is what
        // the click switch matches on. TextUtils.isEmpty is true for null or "", so "暂无消息" is
        // shown in either case.
        messageBeans.add(new MessageBean("sys-announce", R.drawable.message_system, "系统消息",
                TextUtils.isEmpty(messageBean.getUnreadSysAnnounceNotificationCnt().getIndexContent())
                        ? "暂无消息" : messageBean.getUnreadSysAnnounceNotificationCnt().getIndexContent(),
                messageBean.getUnreadSysAnnounceNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("point", R.drawable.message_sign, "积分/签到", TextUtils.isEmpty(messageBean.getUnreadPointNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadPointNotificationCnt().getIndexContent(),
                messageBean.getUnreadPointNotificationCnt().getLasttime()));

        // The alarm entry uses type "1" and fixed placeholder text, and the click handler skips
        // that type.
        messageBeans.add(new MessageBean("1", R.drawable.message_alert, "硬件告警消息", "暂无消息", ""));
        messageBeans.add(new MessageBean("following", R.drawable.message_follow, "我关注的", TextUtils.isEmpty(messageBean.getUnreadFollowingNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadFollowingNotificationCnt().getIndexContent(),
                messageBean.getUnreadFollowingNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("reply", R.drawable.message_reply, "收到的回复", TextUtils.isEmpty(messageBean.getUnreadReplyNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadReplyNotificationCnt().getIndexContent(),
                messageBean.getUnreadReplyNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("commented", R.drawable.message_replies, "收到的回帖", TextUtils.isEmpty(messageBean.getUnreadCommentedNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadCommentedNotificationCnt().getIndexContent(),
                messageBean.getUnreadCommentedNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("comment2ed", R.drawable.message_my, "收到的评论", TextUtils.isEmpty(messageBean.getUnreadComment2edNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadComment2edNotificationCnt().getIndexContent(),
                messageBean.getUnreadComment2edNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("at", R.drawable.message_my, "@提及我的", TextUtils.isEmpty(messageBean.getUnreadAtNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadAtNotificationCnt().getIndexContent(),
                messageBean.getUnreadAtNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("broadcast", R.drawable.message_same_city, "同城", TextUtils.isEmpty(messageBean.getUnreadBroadcastNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadBroadcastNotificationCnt().getIndexContent(),
                messageBean.getUnreadBroadcastNotificationCnt().getLasttime()));

        messageBeans.add(new MessageBean("chats", R.drawable.message_chat, "聊天", TextUtils.isEmpty(messageBean.getUnreadChatNotificationCnt().getIndexContent())
                ? "暂无消息" : messageBean.getUnreadChatNotificationCnt().getIndexContent(),
                messageBean.getUnreadChatNotificationCnt().getLasttime()));

        // Runs on every rebuild, so each successful response replaces the adapter with one built
        // from the refilled list.
        messageRecycler.setHasFixedSize(true);
        messageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(getActivity(), messageBeans, R.layout.message_item);
        messageRecycler.setAdapter(messageAdapter);

        //消息列表的点击事件
        ItemClickSupport.addTo(messageRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Entries of type "1" open nothing.
                if (!messageBeans.get(position).getType().equals("1")) {
                    Bundle bundle = new Bundle();
                    // The type key selects which category of the saved messageBean supplies the
                    // "web_url" passed to WebActivity.
                    switch (messageBeans.get(position).getType()) {
                        case "sys-announce":
                            bundle.putString("web_url", messageBean.getUnreadSysAnnounceNotificationCnt().getUrl());
                            break;
                        case "point":
                            bundle.putString("web_url", messageBean.getUnreadPointNotificationCnt().getUrl());
                            break;
                        case "following":    //我关注的
                            // Only the "following", "reply" and "commented" taps also record an
                            // analytics event through MobclickAgent.
                            MobclickAgent.onEvent(getActivity(),"message_mine_follow");
                            bundle.putString("web_url", messageBean.getUnreadFollowingNotificationCnt().getUrl());
                            break;
                        case "reply":
                            MobclickAgent.onEvent(getActivity(),"reply_received");
                            bundle.putString("web_url", messageBean.getUnreadReplyNotificationCnt().getUrl());
                            break;
                        case "commented":
                            MobclickAgent.onEvent(getActivity(),"replies_received");
                            bundle.putString("web_url", messageBean.getUnreadCommentedNotificationCnt().getUrl());
                            break;
                        case "comment2ed":
                            bundle.putString("web_url", messageBean.getUnreadComment2edNotificationCnt().getUrl());
                            break;
                        case "at":
                            bundle.putString("web_url", messageBean.getUnreadAtNotificationCnt().getUrl());
                            break;
                        case "broadcast":
                            bundle.putString("web_url", messageBean.getUnreadBroadcastNotificationCnt().getUrl());
                            break;
                        case "chats":
                            bundle.putString("web_url", messageBean.getUnreadChatNotificationCnt().getUrl());
                            break;
                    }
                    // WebActivity receives the URL under the key "web_url".
                    startActivity(WebActivity.class, bundle);
                }
            }
        });

    }


    /**
     * 消息列表的请求
     */
    private void messageListRequest() {
        // SimpleCallback is built with the host activity; when the response did not succeed
        // nothing changes, and the last built list stays on screen.
        Kalle.get(ApiURLS.MESSAGE_LIST).perform(new SimpleCallback<MessageBean>(getActivity()) {
            @Override
            public void onResponse(SimpleResponse<MessageBean, String> response) {
                if (response.isSucceed()) {
                    // Stored before the rebuild because initRecyclerView and the click listener
                    // both read messageBean.
                    messageBean = response.succeed();
                    initRecyclerView();
                }
            }
        });
    }


    /**
     * eventbus接收登陆或退出事件，刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String str) {
        // Both login and logout trigger the same reload, since the counts depend on who is signed
        // in; any other string is ignored.
        switch (str) {
            case "loginSuccess":
            case "loginOut":
                messageListRequest();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
