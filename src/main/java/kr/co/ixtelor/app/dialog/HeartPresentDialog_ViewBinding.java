/*
 * Binds the eight views of the heart present dialog to its fields: the two message texts, the
 * three send rows and their three labels. unbind nulls all of them again.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HeartPresentDialog_ViewBinding implements Unbinder {
    private HeartPresentDialog target;

    @UiThread
    public HeartPresentDialog_ViewBinding(HeartPresentDialog target) {
        // With no source view given, views are looked up in the window's decor view, which must
        // already hold the dialog_heart_present layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPresentDialog_ViewBinding(HeartPresentDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view is
        // not of the expected type.
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
        target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
        target.layoutSend1 = Utils.findRequiredViewAsType(source, R.id.layout_send1, "field 'layoutSend1'", ViewGroup.class);
        target.layoutSend10 = Utils.findRequiredViewAsType(source, R.id.layout_send10, "field 'layoutSend10'", ViewGroup.class);
        target.layoutSend100 = Utils.findRequiredViewAsType(source, R.id.layout_send100, "field 'layoutSend100'", ViewGroup.class);
        target.send1 = Utils.findRequiredViewAsType(source, R.id.send1, "field 'send1'", TextView.class);
        target.send10 = Utils.findRequiredViewAsType(source, R.id.send10, "field 'send10'", TextView.class);
        target.send100 = Utils.findRequiredViewAsType(source, R.id.send100, "field 'send100'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartPresentDialog target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping all eight view references lets the views be collected even if the dialog object
        // lives on.
        target.messageTextView = null;
        target.messageSubTextView = null;
        target.layoutSend1 = null;
        target.layoutSend10 = null;
        target.layoutSend100 = null;
        target.send1 = null;
        target.send10 = null;
        target.send100 = null;
    }
}
