/*
 * Connects RegisterPerfectActivity to its layout. The constructor looks up each bound view in the
 * source view, assigns it to the matching activity field and attaches click listeners that forward
 * to onViewClicked. unbind reverses all of this. A missing or wrongly typed view fails at binding
 * time rather than on first use.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

public class RegisterPerfectActivity_ViewBinding implements Unbinder {
    private RegisterPerfectActivity target;

    /**
     * Held so that unbind can detach the click listeners from the back and confirm views.
     */
    private View view2131165535;
    private View view2131165536;

    public RegisterPerfectActivity_ViewBinding(RegisterPerfectActivity target) {
        // For an activity, the ids are searched in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPerfectActivity_ViewBinding(final RegisterPerfectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.perfect_back, "field 'perfectBack' and method 'onViewClicked'");
        target.perfectBack = Utils.castView(view, R.id.perfect_back, "field 'perfectBack'", ImageView.class);
        view2131165535 = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // first, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.perfectEditNickname = Utils.findRequiredViewAsType(source, R.id.perfect_edit_nickname, "field 'perfectEditNickname'", EditText.class);
        target.perfectEditPassword = Utils.findRequiredViewAsType(source, R.id.perfect_edit_password, "field 'perfectEditPassword'", EditText.class);
        target.perfectEditAginPassword = Utils.findRequiredViewAsType(source, R.id.perfect_edit_agin_password, "field 'perfectEditAginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.perfect_btn, "field 'perfectBtn' and method 'onViewClicked'");
        target.perfectBtn = Utils.castView(view, R.id.perfect_btn, "field 'perfectBtn'", Button.class);
        view2131165536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPerfectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.perfectBack = null;
        target.perfectEditNickname = null;
        target.perfectEditPassword = null;
        target.perfectEditAginPassword = null;
        target.perfectBtn = null;

        // Removing the listeners drops their references to the activity, so it can be garbage
        // collected after it is destroyed.
        view2131165535.setOnClickListener(null);
        view2131165535 = null;
        view2131165536.setOnClickListener(null);
        view2131165536 = null;
    }
}
