/*
 * Binds DistinguishToolActivity's eight view fields from the layout and routes clicks on the back
 * area and the upload button to onViewClicked(View). The clicked view is passed along, so the
 * activity can branch on its id. unbind clears the fields and detaches both listeners, and a
 * second call throws. The one-argument constructor uses the activity window's decor view as the
 * search root.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class DistinguishToolActivity_ViewBinding implements Unbinder {
  private DistinguishToolActivity target;

  /**
   * Kept, like disUploadBtnView, so unbind can detach the listener from the view that received it.
   */
  private View titleBarBackLinView;

  private View disUploadBtnView;

  public DistinguishToolActivity_ViewBinding(DistinguishToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistinguishToolActivity_ViewBinding(final DistinguishToolActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
    target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    titleBarBackLinView = view;
    // ButterKnife's debouncing listener drops a repeated click that comes before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, so the back area and the
        // upload button can share one handler.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast to their field type in one call.
    target.disUploadImage = Utils.findRequiredViewAsType(source, R.id.dis_upload_image, "field 'disUploadImage'", SimpleDraweeView.class);
    target.disUploadLin = Utils.findRequiredViewAsType(source, R.id.dis_upload_lin, "field 'disUploadLin'", LinearLayout.class);
    target.disRecycler = Utils.findRequiredViewAsType(source, R.id.dis_recycler, "field 'disRecycler'", RecyclerView.class);
    target.disUploadContentLin = Utils.findRequiredViewAsType(source, R.id.dis_upload_content_lin, "field 'disUploadContentLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dis_upload_btn, "field 'disUploadBtn' and method 'onViewClicked'");
    target.disUploadBtn = Utils.castView(view, R.id.dis_upload_btn, "field 'disUploadBtn'", Button.class);
    disUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.disUnUploadRel = Utils.findRequiredViewAsType(source, R.id.dis_un_upload_rel, "field 'disUnUploadRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DistinguishToolActivity target = this.target;
    // Throws if unbind already ran, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitleText = null;
    target.titleBarBackLin = null;
    target.disUploadImage = null;
    target.disUploadLin = null;
    target.disRecycler = null;
    target.disUploadContentLin = null;
    target.disUploadBtn = null;
    target.disUnUploadRel = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    titleBarBackLinView.setOnClickListener(null);
    titleBarBackLinView = null;
    disUploadBtnView.setOnClickListener(null);
    disUploadBtnView = null;
  }
}
