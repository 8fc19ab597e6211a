/*
 * Connects FeedbackActivity's fields to its layout and routes clicks on the back area and submit
 * button to onViewClicked through debounced listeners. The title and the feedback EditText are
 * only looked up. unbind releases everything once and throws on a repeat call.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private FeedbackActivity target;

    /**
     * Kept only so unbind can detach the two listeners.
     */
    private View titleBarBackLinView;
    private View feedbackBtnView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The decor view is used as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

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
        target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
        // castView checks that the found view is a Button and throws with the field description
        // otherwise.
        target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
        feedbackBtnView = view;
        // Debouncing ignores a click that lands before the previous click's re-enable post runs,
        // so a double tap does not post the feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackLin = null;
        target.titlebarTitleText = null;
        target.feedbackEdit = null;
        target.feedbackBtn = null;

        titleBarBackLinView.setOnClickListener(null);
        titleBarBackLinView = null;
        feedbackBtnView.setOnClickListener(null);
        feedbackBtnView = null;
    }
}
