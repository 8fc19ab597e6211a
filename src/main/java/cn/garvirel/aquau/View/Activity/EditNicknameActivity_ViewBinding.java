/*
 * Connects EditNicknameActivity's @BindView fields to views in its layout and routes clicks on the
 * back area and the submit button to onViewClicked. The constructor must run after the layout is
 * set, because each lookup throws when its id is absent; unbind reverses every assignment and
 * listener, once.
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

public class EditNicknameActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private EditNicknameActivity target;

    /**
     * Held only so unbind can detach the listeners it installed.
     */
    private View titleBarBackLinView;
    private View nicknameBtnView;

    public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_back_lin, "field 'titleBarBackLin' and method 'onViewClicked'");
        target.titleBarBackLin = Utils.castView(view, R.id.title_bar_back_lin, "field 'titleBarBackLin'", LinearLayout.class);
        titleBarBackLinView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one's
        // deferred re-enable runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titlebarTitleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebarTitleText'", TextView.class);
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nicknameEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nickname_btn, "field 'nicknameBtn' and method 'onViewClicked'");
        target.nicknameBtn = Utils.castView(view, R.id.nickname_btn, "field 'nicknameBtn'", Button.class);
        nicknameBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditNicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackLin = null;
        target.titlebarTitleText = null;
        target.nicknameEdit = null;
        target.nicknameBtn = null;

        titleBarBackLinView.setOnClickListener(null);
        titleBarBackLinView = null;
        nicknameBtnView.setOnClickListener(null);
        nicknameBtnView = null;
    }
}
