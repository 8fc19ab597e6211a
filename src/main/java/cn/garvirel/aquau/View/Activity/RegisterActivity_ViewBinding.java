/*
 * Looks up seven RegisterActivity views from a root view and checks their types; four carry
 * debounced listeners and three are plain lookups. Each lookup throws if its id or type does not
 * match the layout, so binding fails at construction rather than later. unbind may run once.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

/**
 * Binds RegisterActivity's views and sends the back, login, code and register clicks to
 * onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * These four views are stored solely so unbind can detach their listeners.
   */
  private View registerBackView;

  private View registerLoginBtnView;

  private View registerEditCodeBtnView;

  private View registerBtnView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view root means ids are found anywhere in the window, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_back, "field 'registerBack' and method 'onViewClicked'");
    // The back control is cast to ImageView and the login control below to LinearLayout; a layout
    // using other types fails here.
    target.registerBack = Utils.castView(view, R.id.register_back, "field 'registerBack'", ImageView.class);
    registerBackView = view;
    // Every listener is debounced, so a click that lands before the previous click's re-enable
    // post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login_btn, "field 'registerLoginBtn' and method 'onViewClicked'");
    target.registerLoginBtn = Utils.castView(view, R.id.register_login_btn, "field 'registerLoginBtn'", LinearLayout.class);
    registerLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the two text fields get no listener, only a typed field assignment.
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.registerEditAccount = Utils.findRequiredViewAsType(source, R.id.register_edit_account, "field 'registerEditAccount'", EditText.class);
    target.registerEditPassword = Utils.findRequiredViewAsType(source, R.id.register_edit_password, "field 'registerEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_edit_code_btn, "field 'registerEditCodeBtn' and method 'onViewClicked'");
    target.registerEditCodeBtn = Utils.castView(view, R.id.register_edit_code_btn, "field 'registerEditCodeBtn'", Button.class);
    registerEditCodeBtnView = view;
    // The code button uses the same single handler, which receives the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven activity fields are nulled so the activity no longer holds these views.
    target.registerBack = null;
    target.registerLoginBtn = null;
    target.registerTitle = null;
    target.registerEditAccount = null;
    target.registerEditPassword = null;
    target.registerEditCodeBtn = null;
    target.registerBtn = null;

    // Only the four clickable views had listeners, so only they are detached here.
    registerBackView.setOnClickListener(null);
    registerBackView = null;
    registerLoginBtnView.setOnClickListener(null);
    registerLoginBtnView = null;
    registerEditCodeBtnView.setOnClickListener(null);
    registerEditCodeBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
