/*
 * Binds the follow_web_user view to FollowUserFragment's followWebUser field and fails right away
 * if it is missing. unbind clears the field, and calling unbind twice throws because target is
 * already null.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class FollowUserFragment_ViewBinding implements Unbinder {
  private FollowUserFragment target;

  public FollowUserFragment_ViewBinding(FollowUserFragment target, View source) {
    this.target = target;

    target.followWebUser = Utils.findRequiredViewAsType(source, R.id.follow_web_user, "field 'followWebUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followWebUser = null;
  }
}
