/*
 * Fills WebActivity's view fields: each constructor finds every view by id in the source view,
 * checks its type and assigns it to the matching field. The right, back and close containers also
 * get a click listener that passes the clicked view to onViewClicked, whose id decides the branch.
 * unbind undoes this once, clearing the fields and the listeners.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view7f07024a;

  private View view7f070246;

  private View view7f070248;

  /**
   * Uses the activity window's decor view as the source for the lookups.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webLin = Utils.findRequiredViewAsType(source, R.id.web_lin, "field 'webLin'", LinearLayout.class);
    target.titleBarIcon = Utils.findRequiredViewAsType(source, R.id.web_bar_icon, "field 'titleBarIcon'", ImageView.class);
    target.titleBarRightText = Utils.findRequiredViewAsType(source, R.id.web_bar_right_text, "field 'titleBarRightText'", TextView.class);
    // Views that also take clicks are fetched as plain View first and kept in a field, so unbind
    // can remove their listener later, and only then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.web_bar_right_lin, "field 'titleBarRightLin' and method 'onViewClicked'");
    target.titleBarRightLin = Utils.castView(view, R.id.web_bar_right_lin, "field 'titleBarRightLin'", LinearLayout.class);
    view7f07024a = view;
    // Forwards the click to the activity along with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.web_title_text, "field 'titlebarTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_bar_back_lin, "field 'webBarBackLin' and method 'onViewClicked'");
    target.webBarBackLin = Utils.castView(view, R.id.web_bar_back_lin, "field 'webBarBackLin'", LinearLayout.class);
    view7f070246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_bar_close_lin, "field 'webBarCloseLin' and method 'onViewClicked'");
    target.webBarCloseLin = Utils.castView(view, R.id.web_bar_close_lin, "field 'webBarCloseLin'", LinearLayout.class);
    view7f070248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLin = null;
    target.titleBarIcon = null;
    target.titleBarRightText = null;
    target.titleBarRightLin = null;
    target.titlebarTitleText = null;
    target.webBarBackLin = null;
    target.webBarCloseLin = null;

    // Removing the listeners drops their reference back to the activity.
    view7f07024a.setOnClickListener(null);
    view7f07024a = null;
    view7f070246.setOnClickListener(null);
    view7f070246 = null;
    view7f070248.setOnClickListener(null);
    view7f070248 = null;
  }
}
