/*
 * Binds AboutActivity's three view fields from the layout and connects the back area's clicks to
 * onViewClicked. unbind reverses both steps. The one-argument constructor uses the activity
 * window's decor view as the search root.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View titleBarBackLinView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
    target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    titleBarBackLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.aboutEditionText = Utils.findRequiredViewAsType(source, R.id.about_edition_text, "field 'aboutEditionText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitleText = null;
    target.titleBarBackLin = null;
    target.aboutEditionText = null;

    titleBarBackLinView.setOnClickListener(null);
    titleBarBackLinView = null;
  }
}
