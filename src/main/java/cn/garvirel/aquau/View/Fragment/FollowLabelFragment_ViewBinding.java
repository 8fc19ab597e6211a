/*
 * Binds the follow_web_label view to FollowLabelFragment's followWebLabel field and fails at once
 * if the view is missing. unbind clears that field, and a second unbind throws because target is
 * already null.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class FollowLabelFragment_ViewBinding implements Unbinder {
  private FollowLabelFragment target;

  public FollowLabelFragment_ViewBinding(FollowLabelFragment target, View source) {
    this.target = target;

    target.followWebLabel = Utils.findRequiredViewAsType(source, R.id.follow_web_label, "field 'followWebLabel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followWebLabel = null;
  }
}
