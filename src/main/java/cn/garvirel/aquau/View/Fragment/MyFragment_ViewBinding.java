/*
 * Connects MyFragment's views to its fields. Ten clickable views are each found by id under the
 * given root, cast into the fragment's field and kept in a private field, and each gets a
 * debouncing listener that forwards to onViewClicked. Six display views are stored without
 * listeners. There is no one-argument constructor here, so the caller must supply the root view.
 * unbind nulls all sixteen fields, detaches the ten listeners and throws on a second call.
 */
package cn.garvirel.aquau.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds MyFragment's profile views and sends the menu rows, avatar and nickname clicks to
 * onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null so that a repeat call can be
   * detected.
   */
  private MyFragment target;

  /**
   * One private reference per clickable view. These let unbind detach the listeners after the
   * fragment's fields have been cleared.
   */
  private View mySettingBtnView;

  private View myNicknameBtnView;

  /**
   * Named after the my_image id. It holds the same view the fragment stores as a SimpleDraweeView,
   * kept here only as a View for unbind.
   */
  private View myImageView;

  private View myGradeBtnView;

  private View myIntegralBtnView;

  private View myArticleBtnView;

  private View myFollowBtnView;

  private View myCollectionBtnView;

  private View myQuestionBtnView;

  private View myAboutBtnView;

  /**
   * The only constructor. Every required id must be found under source, or the lookup fails.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_setting_btn, "field 'mySettingBtn' and method 'onViewClicked'");
    target.mySettingBtn = Utils.castView(view, R.id.my_setting_btn, "field 'mySettingBtn'", RelativeLayout.class);
    mySettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myNicknameBtn is cast to LinearLayout while most menu rows are RelativeLayouts. Each cast
    // names the widget type the layout must use for that id.
    view = Utils.findRequiredView(source, R.id.my_nickname_btn, "field 'myNicknameBtn' and method 'onViewClicked'");
    target.myNicknameBtn = Utils.castView(view, R.id.my_nickname_btn, "field 'myNicknameBtn'", LinearLayout.class);
    myNicknameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SimpleDraweeView is Fresco's image view. Clicks on the image also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_image, "field 'myImage' and method 'onViewClicked'");
    target.myImage = Utils.castView(view, R.id.my_image, "field 'myImage'", SimpleDraweeView.class);
    myImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are display-only. Each lookup stands on its own, so their place
    // between the clickable bindings does not change the result.
    target.myNickname = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'myNickname'", TextView.class);
    target.myGradeNum = Utils.findRequiredViewAsType(source, R.id.my_grade_num, "field 'myGradeNum'", TextView.class);
    target.myIntegralNum = Utils.findRequiredViewAsType(source, R.id.my_integral_num, "field 'myIntegralNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_grade_btn, "field 'myGradeBtn' and method 'onViewClicked'");
    target.myGradeBtn = Utils.castView(view, R.id.my_grade_btn, "field 'myGradeBtn'", LinearLayout.class);
    myGradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_btn, "field 'myIntegralBtn' and method 'onViewClicked'");
    target.myIntegralBtn = Utils.castView(view, R.id.my_integral_btn, "field 'myIntegralBtn'", LinearLayout.class);
    myIntegralBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myLable and its container myLableLin are both stored; neither gets a listener.
    target.myLable = Utils.findRequiredViewAsType(source, R.id.my_lable, "field 'myLable'", TextView.class);
    target.myLableLin = Utils.findRequiredViewAsType(source, R.id.my_lable_lin, "field 'myLableLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_article_btn, "field 'myArticleBtn' and method 'onViewClicked'");
    target.myArticleBtn = Utils.castView(view, R.id.my_article_btn, "field 'myArticleBtn'", RelativeLayout.class);
    myArticleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_btn, "field 'myFollowBtn' and method 'onViewClicked'");
    target.myFollowBtn = Utils.castView(view, R.id.my_follow_btn, "field 'myFollowBtn'", RelativeLayout.class);
    myFollowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection_btn, "field 'myCollectionBtn' and method 'onViewClicked'");
    target.myCollectionBtn = Utils.castView(view, R.id.my_collection_btn, "field 'myCollectionBtn'", RelativeLayout.class);
    myCollectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_question_btn, "field 'myQuestionBtn' and method 'onViewClicked'");
    target.myQuestionBtn = Utils.castView(view, R.id.my_question_btn, "field 'myQuestionBtn'", RelativeLayout.class);
    myQuestionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_btn, "field 'myAboutBtn' and method 'onViewClicked'");
    target.myAboutBtn = Utils.castView(view, R.id.my_about_btn, "field 'myAboutBtn'", RelativeLayout.class);
    myAboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // messgaeItemDate is bound as an ImageView and gets no listener.
    target.messgaeItemDate = Utils.findRequiredViewAsType(source, R.id.messgae_item_date, "field 'messgaeItemDate'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so unbind can only run once.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySettingBtn = null;
    target.myNicknameBtn = null;
    target.myImage = null;
    target.myNickname = null;
    target.myGradeNum = null;
    target.myIntegralNum = null;
    target.myGradeBtn = null;
    target.myIntegralBtn = null;
    target.myLable = null;
    target.myLableLin = null;
    target.myArticleBtn = null;
    target.myFollowBtn = null;
    target.myCollectionBtn = null;
    target.myQuestionBtn = null;
    target.myAboutBtn = null;
    target.messgaeItemDate = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the fragment.
    mySettingBtnView.setOnClickListener(null);
    mySettingBtnView = null;
    myNicknameBtnView.setOnClickListener(null);
    myNicknameBtnView = null;
    myImageView.setOnClickListener(null);
    myImageView = null;
    myGradeBtnView.setOnClickListener(null);
    myGradeBtnView = null;
    myIntegralBtnView.setOnClickListener(null);
    myIntegralBtnView = null;
    myArticleBtnView.setOnClickListener(null);
    myArticleBtnView = null;
    myFollowBtnView.setOnClickListener(null);
    myFollowBtnView = null;
    myCollectionBtnView.setOnClickListener(null);
    myCollectionBtnView = null;
    myQuestionBtnView.setOnClickListener(null);
    myQuestionBtnView = null;
    myAboutBtnView.setOnClickListener(null);
    myAboutBtnView = null;
  }
}
