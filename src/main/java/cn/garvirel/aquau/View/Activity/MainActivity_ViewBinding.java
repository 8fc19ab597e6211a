/*
 * Fills MainActivity's bound fields with views found by id under a root view. It also wires the
 * five tab layouts to onViewClicked through debouncing click listeners. The one-argument
 * constructor uses the window's decor view as that root. References to the clickable views are
 * kept here so unbind can detach their listeners after the activity's fields are nulled. unbind
 * may run only once.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTabHomeView;
  private View mainTabDomainView;
  private View mainTabDeviceView;
  private View mainTabMessageView;
  private View mainTabMyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the content only after the layout is set, so this must be created after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type. The quoted text names the field
    // in that error.
    target.AllFragmentContainer = Utils.findRequiredViewAsType(source, R.id.AllFragment_container, "field 'AllFragmentContainer'", FrameLayout.class);
    target.mainTabHomeImage = Utils.findRequiredViewAsType(source, R.id.main_tab_home_image, "field 'mainTabHomeImage'", ImageView.class);
    target.mainTabHomeText = Utils.findRequiredViewAsType(source, R.id.main_tab_home_text, "field 'mainTabHomeText'", TextView.class);
    // The same view serves as both the field value and the click source. It is stored below so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.main_tab_home, "field 'mainTabHome' and method 'onViewClicked'");
    target.mainTabHome = Utils.castView(view, R.id.main_tab_home, "field 'mainTabHome'", RelativeLayout.class);
    mainTabHomeView = view;
    // The debouncing listener drops a click that comes before it re-enables itself on the main
    // thread. This keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTabDomainImage = Utils.findRequiredViewAsType(source, R.id.main_tab_domain_image, "field 'mainTabDomainImage'", ImageView.class);
    target.mainTabDomainText = Utils.findRequiredViewAsType(source, R.id.main_tab_domain_text, "field 'mainTabDomainText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_tab_domain, "field 'mainTabCircle' and method 'onViewClicked'");
    // The domain tab's layout goes into the field named mainTabCircle.
    target.mainTabCircle = Utils.castView(view, R.id.main_tab_domain, "field 'mainTabCircle'", RelativeLayout.class);
    mainTabDomainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the device tab's layout is bound, with no image or text views.
    view = Utils.findRequiredView(source, R.id.main_tab_device, "field 'mainTabDevice' and method 'onViewClicked'");
    target.mainTabDevice = Utils.castView(view, R.id.main_tab_device, "field 'mainTabDevice'", RelativeLayout.class);
    mainTabDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTabMessageImage = Utils.findRequiredViewAsType(source, R.id.main_tab_message_image, "field 'mainTabMessageImage'", ImageView.class);
    target.mainTabMessageText = Utils.findRequiredViewAsType(source, R.id.main_tab_message_text, "field 'mainTabMessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_tab_message, "field 'mainTabMessage' and method 'onViewClicked'");
    target.mainTabMessage = Utils.castView(view, R.id.main_tab_message, "field 'mainTabMessage'", RelativeLayout.class);
    mainTabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTabMyImage = Utils.findRequiredViewAsType(source, R.id.main_tab_my_image, "field 'mainTabMyImage'", ImageView.class);
    target.mainTabMyText = Utils.findRequiredViewAsType(source, R.id.main_tab_my_text, "field 'mainTabMyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_tab_my, "field 'mainTabMy' and method 'onViewClicked'");
    target.mainTabMy = Utils.castView(view, R.id.main_tab_my, "field 'mainTabMy'", RelativeLayout.class);
    mainTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottomBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mainBottomBar'", LinearLayout.class);
    target.mainTabLin = Utils.findRequiredViewAsType(source, R.id.main_tab_lin, "field 'mainTabLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of failing on the already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer holds the activity even if a later
    // line fails.
    this.target = null;

    target.AllFragmentContainer = null;
    target.mainTabHomeImage = null;
    target.mainTabHomeText = null;
    target.mainTabHome = null;
    target.mainTabDomainImage = null;
    target.mainTabDomainText = null;
    target.mainTabCircle = null;
    target.mainTabDevice = null;
    target.mainTabMessageImage = null;
    target.mainTabMessageText = null;
    target.mainTabMessage = null;
    target.mainTabMyImage = null;
    target.mainTabMyText = null;
    target.mainTabMy = null;
    target.mainBottomBar = null;
    target.mainTabLin = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // click classes.
    mainTabHomeView.setOnClickListener(null);
    mainTabHomeView = null;
    mainTabDomainView.setOnClickListener(null);
    mainTabDomainView = null;
    mainTabDeviceView.setOnClickListener(null);
    mainTabDeviceView = null;
    mainTabMessageView.setOnClickListener(null);
    mainTabMessageView = null;
    mainTabMyView.setOnClickListener(null);
    mainTabMyView = null;
  }
}
