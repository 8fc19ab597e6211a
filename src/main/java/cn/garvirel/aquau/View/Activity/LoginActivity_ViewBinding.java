/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks from seven
 * of them to onViewClicked. The constructor looks up each view by id, failing with a message that
 * names the field if the view is missing or of the wrong type, and keeps its own reference to
 * every clickable view. unbind reverses this by nulling the activity's fields and removing the
 * listeners, and it may run only once per instance.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Private references to each clickable view, kept so unbind can still detach their listeners
   * after the activity's fields are nulled.
   */
  private View loginBackView;
  private View loginTypeAccountBtnView;
  private View loginTypeMessageBtnView;
  private View loginEditCodeBtnView;
  private View loginBtnView;
  private View loginRegisterBtnView;
  private View loginWeixinBtnView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // so that error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackView = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeats, before
    // reaching the shared onViewClicked handler, which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only assigned; findRequiredViewAsType does the lookup and type
    // check in one step.
    target.loginTypeAccountText = Utils.findRequiredViewAsType(source, R.id.login_type_account_text, "field 'loginTypeAccountText'", TextView.class);
    // Plain View fields need no cast, so only the lookup is done.
    target.loginTypeAccountView = Utils.findRequiredView(source, R.id.login_type_account_view, "field 'loginTypeAccountView'");
    view = Utils.findRequiredView(source, R.id.login_type_account_btn, "field 'loginTypeAccountBtn' and method 'onViewClicked'");
    target.loginTypeAccountBtn = Utils.castView(view, R.id.login_type_account_btn, "field 'loginTypeAccountBtn'", RelativeLayout.class);
    loginTypeAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTypeMessageText = Utils.findRequiredViewAsType(source, R.id.login_type_message_text, "field 'loginTypeMessageText'", TextView.class);
    target.loginTypeMessageView = Utils.findRequiredView(source, R.id.login_type_message_view, "field 'loginTypeMessageView'");
    view = Utils.findRequiredView(source, R.id.login_type_message_btn, "field 'loginTypeMessageBtn' and method 'onViewClicked'");
    target.loginTypeMessageBtn = Utils.castView(view, R.id.login_type_message_btn, "field 'loginTypeMessageBtn'", RelativeLayout.class);
    loginTypeMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEditAccount = Utils.findRequiredViewAsType(source, R.id.login_edit_account, "field 'loginEditAccount'", EditText.class);
    target.loginEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'loginEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_edit_code_btn, "field 'loginEditCodeBtn' and method 'onViewClicked'");
    target.loginEditCodeBtn = Utils.castView(view, R.id.login_edit_code_btn, "field 'loginEditCodeBtn'", Button.class);
    loginEditCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_btn, "field 'loginRegisterBtn' and method 'onViewClicked'");
    target.loginRegisterBtn = Utils.castView(view, R.id.login_register_btn, "field 'loginRegisterBtn'", LinearLayout.class);
    loginRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin_btn, "field 'loginWeixinBtn' and method 'onViewClicked'");
    target.loginWeixinBtn = Utils.castView(view, R.id.login_weixin_btn, "field 'loginWeixinBtn'", ImageView.class);
    loginWeixinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to this layout's views.
    target.loginBack = null;
    target.loginTypeAccountText = null;
    target.loginTypeAccountView = null;
    target.loginTypeAccountBtn = null;
    target.loginTypeMessageText = null;
    target.loginTypeMessageView = null;
    target.loginTypeMessageBtn = null;
    target.loginEditAccount = null;
    target.loginEditPassword = null;
    target.loginEditCodeBtn = null;
    target.loginBtn = null;
    target.loginRegisterBtn = null;
    target.loginWeixinBtn = null;

    // Listeners are removed through the private references because the activity's fields are
    // already null at this point.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    loginTypeAccountBtnView.setOnClickListener(null);
    loginTypeAccountBtnView = null;
    loginTypeMessageBtnView.setOnClickListener(null);
    loginTypeMessageBtnView = null;
    loginEditCodeBtnView.setOnClickListener(null);
    loginEditCodeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginRegisterBtnView.setOnClickListener(null);
    loginRegisterBtnView = null;
    loginWeixinBtnView.setOnClickListener(null);
    loginWeixinBtnView = null;
  }
}
