/*
 * Binds HeartChangeActivity's background image and three change tiles to the layout's views and
 * later clears them. By default lookups run under the window's decor view, and unbind nulls the
 * target first, so a second call throws.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HeartChangeActivity_ViewBinding implements Unbinder {
	private HeartChangeActivity target;

	@UiThread
	public HeartChangeActivity_ViewBinding(HeartChangeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HeartChangeActivity_ViewBinding(HeartChangeActivity target, View source) {
		this.target = target;

		// Every lookup is required and fails with the quoted field name when the id is missing or
		// the view has another class.
		target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
		target.layoutViewChangeRedToPink10 = Utils.findRequiredViewAsType(source, R.id.layout_view_change_red_to_pink10, "field 'layoutViewChangeRedToPink10'", LinearLayout.class);
		target.layoutViewChangeRedToPink100 = Utils.findRequiredViewAsType(source, R.id.layout_view_change_red_to_pink100, "field 'layoutViewChangeRedToPink100'", LinearLayout.class);
		target.layoutViewChangeRedToPink1000 = Utils.findRequiredViewAsType(source, R.id.layout_view_change_red_to_pink1000, "field 'layoutViewChangeRedToPink1000'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HeartChangeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields releases the activity's references to its views after unbinding.
		target.viewBackground = null;
		target.layoutViewChangeRedToPink10 = null;
		target.layoutViewChangeRedToPink100 = null;
		target.layoutViewChangeRedToPink1000 = null;
	}
}
