/*
 * Connects RecommendDomainActivity's three view fields to views found under a root view and
 * forwards clicks on the back image and the continue button to its onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs. unbind releases the fields and listeners and can run only once.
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

public class RecommendDomainActivity_ViewBinding implements Unbinder {
  private RecommendDomainActivity target;

  /**
   * Kept separately from the target's fields so unbind can still remove the listener after it has
   * nulled those fields.
   */
  private View recDomainBackView;

  private View recDomainBtnView;

  public RecommendDomainActivity_ViewBinding(RecommendDomainActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendDomainActivity_ViewBinding(final RecommendDomainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports a missing id using this description string. The view is then cast
    // to the field's type, and a type mismatch is reported the same way.
    view = Utils.findRequiredView(source, R.id.rec_domain_back, "field 'recDomainBack' and method 'onViewClicked'");
    target.recDomainBack = Utils.castView(view, R.id.rec_domain_back, "field 'recDomainBack'", ImageView.class);
    recDomainBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler only needs a field, so it is looked up and cast in one step and nothing keeps
    // it for listener removal.
    target.recDomainRecycler = Utils.findRequiredViewAsType(source, R.id.rec_domain_recycler, "field 'recDomainRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rec_domain_btn, "field 'recDomainBtn' and method 'onViewClicked'");
    target.recDomainBtn = Utils.castView(view, R.id.rec_domain_btn, "field 'recDomainBtn'", Button.class);
    recDomainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendDomainActivity target = this.target;
    // Nulling target before anything else makes a second unbind call throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recDomainBack = null;
    target.recDomainRecycler = null;
    target.recDomainBtn = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    recDomainBackView.setOnClickListener(null);
    recDomainBackView = null;
    recDomainBtnView.setOnClickListener(null);
    recDomainBtnView = null;
  }
}
