/*
 * Looks up the home screen's views in a root view, stores them in the fragment's fields, and
 * routes clicks on the avatar, search and help views to onViewClicked. Each clickable view is also
 * kept in its own field so that unbind can remove its listener. unbind nulls every field it set
 * and throws if it is called a second time.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Widget.GloriousRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HomeFragment target;

  private View view7f0801c3;

  private View view7f0801c0;

  private View view7f0801bd;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with this description in the message.
    view = Utils.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage' and method 'onViewClicked'");
    target.homeTitleImage = Utils.castView(view, R.id.home_title_image, "field 'homeTitleImage'", SimpleDraweeView.class);
    view7f0801c3 = view;
    // The debouncing listener drops quick repeat clicks before passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_btn, "field 'homeSearchBtn' and method 'onViewClicked'");
    target.homeSearchBtn = Utils.castView(view, R.id.home_search_btn, "field 'homeSearchBtn'", LinearLayout.class);
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_help_btn, "field 'homeHelpBtn' and method 'onViewClicked'");
    target.homeHelpBtn = Utils.castView(view, R.id.home_help_btn, "field 'homeHelpBtn'", LinearLayout.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without click handlers, so they need no separate field.
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", GloriousRecyclerView.class);
    target.homeSmartrefresh = Utils.findRequiredViewAsType(source, R.id.home_smartrefresh, "field 'homeSmartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind call hits the exception above.
    this.target = null;

    target.homeTitleImage = null;
    target.homeSearchBtn = null;
    target.homeHelpBtn = null;
    target.homeRecycler = null;
    target.homeSmartrefresh = null;

    // Removing the listeners stops the views from holding the fragment, which each listener
    // references through target.
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
  }
}
