/*
 * Fills MessageDetailActivity's title text, back row and recycler fields by id. It routes back-row
 * clicks to onViewClicked through a debouncing listener. unbind nulls the fields and detaches that
 * listener, and may run only once.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View titleBarBackView;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The decor view is the lookup root, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    // The back row's view is stored so unbind can remove the listener attached just below.
    view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
    target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.messgaeDetailRecycler = Utils.findRequiredViewAsType(source, R.id.messgae_detail_recycler, "field 'messgaeDetailRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second call throws instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitleText = null;
    target.titleBarBackLin = null;
    target.messgaeDetailRecycler = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
