/*
 * Connects PortraitActivity's fields to its layout; the back area and the pick button get
 * debounced listeners that call onViewClicked, while the title and the SimpleDraweeView preview
 * are only looked up. unbind clears them all and may run only once.
 */
package cn.garvirel.aquau.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garvirel.aquau.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PortraitActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind finds null and throws.
     */
    private PortraitActivity target;

    /**
     * Retained so unbind can remove the listeners it set.
     */
    private View titleBarBackLinView;
    private View portraitBtnView;

    public PortraitActivity_ViewBinding(PortraitActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PortraitActivity_ViewBinding(final PortraitActivity target, View source) {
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
        // The preview must be a SimpleDraweeView; any other type at this id throws during binding.
        target.portraitImage = Utils.findRequiredViewAsType(source, R.id.portrait_image, "field 'portraitImage'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.portrait_btn, "field 'portraitBtn' and method 'onViewClicked'");
        target.portraitBtn = Utils.castView(view, R.id.portrait_btn, "field 'portraitBtn'", Button.class);
        portraitBtnView = view;
        // The debouncer drops a second tap that lands before its re-enable post runs, so the
        // gallery opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PortraitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing fields is what makes a repeated unbind throw instead of
        // repeating the work.
        this.target = null;

        target.titleBarBackLin = null;
        target.titlebarTitleText = null;
        target.portraitImage = null;
        target.portraitBtn = null;

        titleBarBackLinView.setOnClickListener(null);
        titleBarBackLinView = null;
        portraitBtnView.setOnClickListener(null);
        portraitBtnView = null;
    }
}
