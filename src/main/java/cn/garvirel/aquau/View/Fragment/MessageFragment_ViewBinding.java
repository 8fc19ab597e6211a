/*
 * Binds MessageFragment's four annotated view fields to views found by id in the given root view,
 * and sets them back to null on unbind.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
    target.titleBarBackLin = Utils.findRequiredViewAsType(source, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", RecyclerView.class);
    target.messageSmartrefresh = Utils.findRequiredViewAsType(source, R.id.message_smartrefresh, "field 'messageSmartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitleText = null;
    target.titleBarBackLin = null;
    target.messageRecycler = null;
    target.messageSmartrefresh = null;
  }
}
