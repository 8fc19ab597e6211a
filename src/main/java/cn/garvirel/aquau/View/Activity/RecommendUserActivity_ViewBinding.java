/*
 * Connects RecommendUserActivity's back image, finish button and recycler fields to views under a
 * root view, and sends both button clicks to onViewClicked. Without a root argument it searches
 * the window's decor view, which requires the activity's layout to be set already. unbind clears
 * everything it set and throws if called a second time.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class RecommendUserActivity_ViewBinding implements Unbinder {
  private RecommendUserActivity target;

  /**
   * Held here so unbind can detach the listener independently of the activity's field.
   */
  private View recUserBackView;

  private View recUserBtnView;

  public RecommendUserActivity_ViewBinding(RecommendUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendUserActivity_ViewBinding(final RecommendUserActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method and is used only if the id
    // cannot be found.
    view = Utils.findRequiredView(source, R.id.rec_user_back, "field 'recUserBack' and method 'onViewClicked'");
    target.recUserBack = Utils.castView(view, R.id.rec_user_back, "field 'recUserBack'", ImageView.class);
    recUserBackView = view;
    // A debouncing listener ignores repeat taps until the main thread re-enables it, which keeps
    // one tap from posting RECOMMEND_NEXT twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click is bound to the recycler, so its view is not stored in this class.
    target.recUserRecycler = Utils.findRequiredViewAsType(source, R.id.rec_user_recycler, "field 'recUserRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rec_user_btn, "field 'recUserBtn' and method 'onViewClicked'");
    target.recUserBtn = Utils.castView(view, R.id.rec_user_btn, "field 'recUserBtn'", Button.class);
    recUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendUserActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recUserBack = null;
    target.recUserRecycler = null;
    target.recUserBtn = null;

    // Detaching the listeners lets the views stop referencing the activity through the anonymous
    // listener classes.
    recUserBackView.setOnClickListener(null);
    recUserBackView = null;
    recUserBtnView.setOnClickListener(null);
    recUserBtnView = null;
  }
}
