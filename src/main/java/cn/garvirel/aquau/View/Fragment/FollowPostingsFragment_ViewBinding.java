/*
 * Binds the follow_web_postings view to FollowPostingsFragment's followWebPostings field and
 * throws if the view is absent. unbind nulls that field, and a second unbind fails because target
 * has already been cleared.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class FollowPostingsFragment_ViewBinding implements Unbinder {
  private FollowPostingsFragment target;

  public FollowPostingsFragment_ViewBinding(FollowPostingsFragment target, View source) {
    this.target = target;

    target.followWebPostings = Utils.findRequiredViewAsType(source, R.id.follow_web_postings, "field 'followWebPostings'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowPostingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followWebPostings = null;
  }
}
