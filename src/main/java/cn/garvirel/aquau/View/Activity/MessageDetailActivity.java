/*
 * Shows a titled list of messages of one type, fetched from the server. The title and type come
 * from the intent extras, and the type is placed into the list URL. The recycler is set up over an
 * empty list, then a request for page 1 parses the JSON array stored under a key built from the
 * type and replaces the adapter data. The back row closes the screen.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Adapter.Click.ItemClickSupport;
import cn.garvirel.aquau.Adapter.MessgaeDetailAdapter;
import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.MessageDetailBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.Okalle.SimpleCallback;
import cn.garvirel.aquau.Utils.Okalle.StringConverter;
import cn.garvirel.aquau.Utils.ToastTool;

import com.alibaba.fastjson.JSONArray;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar_back_lin)
    LinearLayout titleBarBackLin;
    @BindView(R.id.titlebar_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.messgae_detail_recycler)
    RecyclerView messgaeDetailRecycler;

    private MessgaeDetailAdapter messgaeDetailAdapter;
    /**
     * Starts empty so the adapter has a list before the response arrives. On success the field is
     * replaced by the parsed list.
     */
    private ArrayList<MessageDetailBean> messageDetailBeans = new ArrayList<>();

    private String type;
    private String url;

    @Override
    public int bindLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void doBusiness(Context mContext) {
        Bundle bundle = getIntent().getExtras();
        titlebarTitleText.setText(bundle.getString("title"));
        type = bundle.getString("type");
        url = ApiURLS.MESSAGE_DETAIL_LIST;
        // The type is written into the MESSAGE_DETAIL_LIST template with String.format, so the
        // template must hold a matching placeholder.
        url = String.format(url, type);


        // The adapter is created before the request so that onResponse can hand it data.
        initRecyclerView();
        messageDetailListRequest();
    }

    private void initRecyclerView() {
        messgaeDetailRecycler.setHasFixedSize(true);
        messgaeDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        messgaeDetailAdapter = new MessgaeDetailAdapter(this, messageDetailBeans, R.layout.message_detail_item);
        messgaeDetailRecycler.setAdapter(messgaeDetailAdapter);

        ItemClickSupport.addTo(messgaeDetailRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                //跳转h5页面
                System.out.println("去h5页面");
            }
        });
    }


    /**
     * Asks only for the first page (p=1). The String body goes to onResponse, and an unsuccessful
     * response leaves the list empty without a message.
     */
    private void messageDetailListRequest() {
        Kalle.get(url)
                .param("p", "1")
                .converter(new StringConverter(this))
                .perform(new SimpleCallback<String>(this) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.succeed());
                                // Example: a type of "sys-announce" reads the key
                                // "sysAnnounceNotifications". The field itself is reassigned, so
                                // the mapped value is kept afterwards.
                                type = type.equals("sys-announce") ? "sysAnnounce" : type;
                                String data = jsonObject.getString(type + "Notifications");
                                // Parses the array into beans and passes the new list to the
                                // adapter with the true flag.
                                messageDetailBeans = (ArrayList<MessageDetailBean>) JSONArray.parseArray(data, MessageDetailBean.class);
                                messgaeDetailAdapter.setData(messageDetailBeans, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not a JSON object, or that lacks the key, ends
                                // here with a toast and leaves the list unchanged.
                                ToastTool.showShort(MessageDetailActivity.this, getString(R.string.http_server_data_format_error));
                            }
                        }

                    }
                });
    }


    @OnClick(R.id.title_bar_back_lin)
    public void onViewClicked() {
        // Closes this screen through the BaseActivity helper.
        finishActivity(this);
    }
}
