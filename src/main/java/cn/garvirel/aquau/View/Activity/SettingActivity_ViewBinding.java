/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor finds
 * each view by id under the source view and stores it in the activity's field. For each of the
 * seven clickable views it also keeps a private reference and attaches a debouncing listener that
 * passes the clicked view to onViewClicked. The two text views are only stored. unbind undoes this
 * one time: it nulls the activity's fields, detaches every listener and drops the private
 * references, and a second call throws.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

/**
 * Binds SettingActivity's views and sends every settings row, the back bar and the logout
 * button to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View titleBarBackLinView;

  private View settingClearView;

  private View settingNicknameView;

  private View settingSecurityView;

  private View settingFeedbackView;

  private View settingOutLoginView;

  private View settingPortraitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // view is reused for each clickable widget. Each one is found as a plain View, cast into the
    // typed field, remembered for unbind and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
    target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    titleBarBackLinView = view;
    // ButterKnife's DebouncingOnClickListener lets a quick second tap through only after the first
    // click has been handled, so rapid double taps do not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text has no click handling, so it is found and cast in one step and gets no
    // private View reference.
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clear, "field 'settingClear' and method 'onViewClicked'");
    target.settingClear = Utils.castView(view, R.id.setting_clear, "field 'settingClear'", RelativeLayout.class);
    settingClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_nickname, "field 'settingNickname' and method 'onViewClicked'");
    target.settingNickname = Utils.castView(view, R.id.setting_nickname, "field 'settingNickname'", RelativeLayout.class);
    settingNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security, "field 'settingSecurity' and method 'onViewClicked'");
    target.settingSecurity = Utils.castView(view, R.id.setting_security, "field 'settingSecurity'", RelativeLayout.class);
    settingSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'settingFeedback' and method 'onViewClicked'");
    target.settingFeedback = Utils.castView(view, R.id.setting_feedback, "field 'settingFeedback'", RelativeLayout.class);
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_out_login, "field 'settingOutLogin' and method 'onViewClicked'");
    // The logout entry is cast to Button, while the other rows are RelativeLayouts. Every entry
    // still goes to the same onViewClicked, which receives the clicked view as its argument.
    target.settingOutLogin = Utils.castView(view, R.id.setting_out_login, "field 'settingOutLogin'", Button.class);
    settingOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingClearText is display-only and gets no listener.
    target.settingClearText = Utils.findRequiredViewAsType(source, R.id.setting_clear_text, "field 'settingClearText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_portrait, "field 'settingPortrait' and method 'onViewClicked'");
    target.settingPortrait = Utils.castView(view, R.id.setting_portrait, "field 'settingPortrait'", RelativeLayout.class);
    settingPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind hits the null check and
    // throws instead of writing to the fields again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views after the bindings are torn
    // down.
    target.titleBarBackLin = null;
    target.titlebarTitleText = null;
    target.settingClear = null;
    target.settingNickname = null;
    target.settingSecurity = null;
    target.settingFeedback = null;
    target.settingOutLogin = null;
    target.settingClearText = null;
    target.settingPortrait = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so a listener left on a view would keep the activity reachable from that view.
    titleBarBackLinView.setOnClickListener(null);
    titleBarBackLinView = null;
    settingClearView.setOnClickListener(null);
    settingClearView = null;
    settingNicknameView.setOnClickListener(null);
    settingNicknameView = null;
    settingSecurityView.setOnClickListener(null);
    settingSecurityView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    settingOutLoginView.setOnClickListener(null);
    settingOutLoginView = null;
    settingPortraitView.setOnClickListener(null);
    settingPortraitView = null;
  }
}
