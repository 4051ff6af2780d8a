/*
 * Binds the five-heart dialog's message TextView to its field and clears that reference again on
 * unbind.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HeartFiveDialog_ViewBinding implements Unbinder {
    private HeartFiveDialog target;

    @UiThread
    public HeartFiveDialog_ViewBinding(HeartFiveDialog target) {
        // With no source view given, views are looked up in the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartFiveDialog_ViewBinding(HeartFiveDialog target, View source) {
        this.target = target;

        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartFiveDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTextView = null;
    }
}
