/*
 * Binds the card dialog's ImageView to its field and clears that reference again on unbind.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class FandomGoGetCardDialog_ViewBinding implements Unbinder {
    private FandomGoGetCardDialog target;

    @UiThread
    public FandomGoGetCardDialog_ViewBinding(FandomGoGetCardDialog target) {
        // With no source view given, views are looked up in the dialog window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FandomGoGetCardDialog_ViewBinding(FandomGoGetCardDialog target, View source) {
        this.target = target;

        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FandomGoGetCardDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card = null;
    }
}
