/*
 * Displays the forum page of users the stored user follows in a web view, sending the saved token
 * as a cookie. doBusiness runs initWeb to attach an unloaded AgentWeb to followWebUser, then runs
 * webLoad. webLoad reads the token and user id, sets the cookie, and only then calls go.
 * onDestroyView destroys the web view through the agentWeb field that webLoad assigned.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;

import com.just.agentweb.AgentWeb;

public class FollowUserFragment extends BaseFragment {

    @BindView(R.id.follow_web_user)
    LinearLayout followWebUser;
    /**
     * webLoad assigns this from go, and onDestroyView uses it to end the web view's life cycle.
     */
    private AgentWeb agentWeb;
    /**
     * Ready but not yet loading; webLoad reads its web view for the cookie setting, then calls go
     * on it.
     */
    private AgentWeb.PreAgentWeb preAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.follow_user_layout;
    }

    @Override
    public void doBusiness(Context mContext) {
        initWeb();
        webLoad();
    }

    private void initWeb() {
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(followWebUser,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready();
    }

    private void webLoad() {
        String token = SharedPreferencesUtil.newInstance(getActivity()).getToken();
        String userid = SharedPreferencesUtil.newInstance(getActivity()).getUserId();
        CookieManager cookieManager = CookieManager.getInstance();
        // Only API 21 and later offer setAcceptThirdPartyCookies, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
        }
        cookieManager.setCookie("https://www.forum.example/", "symphony=" + token + "; Secure");
        // With a stored user id of 3 the URL becomes /appmember/3/following/users.
        agentWeb = preAgentWeb.go("https://www.forum.example/appmember/" + userid + "/following/users");
        final String ua = agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua +"Android/1.0");
    }

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void fetchData() {

    }
}
