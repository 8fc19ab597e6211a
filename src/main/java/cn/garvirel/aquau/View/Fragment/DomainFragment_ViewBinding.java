/*
 * Wires DomainFragment's layout views into its fields and sends clicks on both the back bar and
 * the close bar to one onViewClicked handler, which must tell them apart by the view it gets. The
 * constructor looks up every view at once and fails if any required view is missing. unbind
 * reverses this by clearing the fragment's fields and removing both listeners.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class DomainFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private DomainFragment target;

  /**
   * Kept only so unbind can remove the back bar's click listener.
   */
  private View view7f070246;

  /**
   * Kept only so unbind can remove the close bar's click listener.
   */
  private View view7f070248;

  public DomainFragment_ViewBinding(final DomainFragment target, View source) {
    this.target = target;

    View view;
    target.domainLin = Utils.findRequiredViewAsType(source, R.id.domain_lin, "field 'domainLin'", LinearLayout.class);
    target.webTitleText = Utils.findRequiredViewAsType(source, R.id.web_title_text, "field 'webTitleText'", TextView.class);
    // Each clickable view is looked up once into view, then cast into its field and saved, so the
    // field and the listener refer to the same object.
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
    DomainFragment target = this.target;
    // Guard that turns a repeated unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.domainLin = null;
    target.webTitleText = null;
    target.webBarBackLin = null;
    target.webBarCloseLin = null;

    view7f070246.setOnClickListener(null);
    view7f070246 = null;
    view7f070248.setOnClickListener(null);
    view7f070248 = null;
  }
}
