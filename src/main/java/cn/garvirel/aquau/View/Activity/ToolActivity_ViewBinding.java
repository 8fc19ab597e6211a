/*
 * Connects ToolActivity's layout to its fields. The back bar and the three image entries are each
 * found by id, cast into the activity's field and kept privately, and each gets a debouncing
 * listener that calls onViewClicked with the clicked view. The title text is only stored. unbind
 * nulls the fields, detaches the four listeners and throws if it is called a second time.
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

/**
 * Binds ToolActivity's views and sends the back bar and the three tool entries to
 * onViewClicked.
 */
public class ToolActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; the check on it means unbind can only run once.
   */
  private ToolActivity target;

  /**
   * Private copies of the clickable views. They are needed because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View titleBarBackLinView;

  private View toolDistinguishView;

  private View toolWaterComputView;

  private View toolBotanyView;

  /**
   * Searches the decor view, so setContentView must already have run or the required lookups fail.
   */
  public ToolActivity_ViewBinding(ToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToolActivity_ViewBinding(final ToolActivity target, View source) {
    this.target = target;

    // Each clickable entry goes through the same four steps: find it, cast it to its widget type,
    // remember it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
    target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    titleBarBackLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    // The tool entries are cast to ImageView, so a layout that puts another widget type under
    // these ids fails at this cast.
    view = Utils.findRequiredView(source, R.id.tool_distinguish, "field 'toolDistinguish' and method 'onViewClicked'");
    target.toolDistinguish = Utils.castView(view, R.id.tool_distinguish, "field 'toolDistinguish'", ImageView.class);
    toolDistinguishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_water_comput, "field 'toolWaterComput' and method 'onViewClicked'");
    target.toolWaterComput = Utils.castView(view, R.id.tool_water_comput, "field 'toolWaterComput'", ImageView.class);
    toolWaterComputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_botany, "field 'toolBotany' and method 'onViewClicked'");
    target.toolBotany = Utils.castView(view, R.id.tool_botany, "field 'toolBotany'", ImageView.class);
    toolBotanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before any work is done, so a repeated unbind throws.
    ToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackLin = null;
    target.titlebarTitleText = null;
    target.toolDistinguish = null;
    target.toolWaterComput = null;
    target.toolBotany = null;

    titleBarBackLinView.setOnClickListener(null);
    titleBarBackLinView = null;
    toolDistinguishView.setOnClickListener(null);
    toolDistinguishView = null;
    toolWaterComputView.setOnClickListener(null);
    toolWaterComputView = null;
    toolBotanyView.setOnClickListener(null);
    toolBotanyView = null;
  }
}
