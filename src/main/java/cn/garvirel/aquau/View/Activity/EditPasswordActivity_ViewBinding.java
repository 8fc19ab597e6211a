/*
 * Connects EditPasswordActivity's fields to its layout: the back area and submit button get
 * debounced click listeners that call onViewClicked, while the title and the three password
 * EditTexts are only looked up. unbind clears every field and listener and throws if called a
 * second time.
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

public class EditPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind call sees null and throws.
     */
    private EditPasswordActivity target;

    /**
     * Kept so unbind can remove the two click listeners after the activity fields are nulled.
     */
    private View titleBarBackLinView;
    private View passwordBtnView;

    public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
        // The decor view is the lookup root, covering the full window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing, so a layout
        // lacking this view fails at bind time, not on first click.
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
        // The three input fields get no listeners; their text is read only when the submit click
        // is handled.
        target.passwordEditOld = Utils.findRequiredViewAsType(source, R.id.password_edit_old, "field 'passwordEditOld'", EditText.class);
        target.passwordEditNew = Utils.findRequiredViewAsType(source, R.id.password_edit_new, "field 'passwordEditNew'", EditText.class);
        target.passwordEditAgin = Utils.findRequiredViewAsType(source, R.id.password_edit_agin, "field 'passwordEditAgin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_btn, "field 'passwordBtn' and method 'onViewClicked'");
        target.passwordBtn = Utils.castView(view, R.id.password_btn, "field 'passwordBtn'", Button.class);
        passwordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPasswordActivity target = this.target;
        // Reading target into a local first lets its fields be cleared after this.target is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackLin = null;
        target.titlebarTitleText = null;
        target.passwordEditOld = null;
        target.passwordEditNew = null;
        target.passwordEditAgin = null;
        target.passwordBtn = null;

        titleBarBackLinView.setOnClickListener(null);
        titleBarBackLinView = null;
        passwordBtnView.setOnClickListener(null);
        passwordBtnView = null;
    }
}
