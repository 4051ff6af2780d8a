/*
 * Connects HeartBuyingActivity's annotated view fields to the views of its layout and later
 * releases them. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument constructor looks up each id under that root and assigns the view to the matching
 * field. unbind clears the same fields and the stored target, so a second unbind throws an
 * exception.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HeartBuyingActivity_ViewBinding implements Unbinder {
	private HeartBuyingActivity target;

	@UiThread
	public HeartBuyingActivity_ViewBinding(HeartBuyingActivity target) {
		// The decor view holds the whole inflated layout, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HeartBuyingActivity_ViewBinding(HeartBuyingActivity target, View source) {
		this.target = target;

		// Each lookup is required: if an id is missing or its view has another class, the error
		// raised names the quoted field.
		target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
		target.layoutViewBuy10 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy10, "field 'layoutViewBuy10'", LinearLayout.class);
		target.layoutViewBuy55 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy55, "field 'layoutViewBuy55'", LinearLayout.class);
		target.layoutViewBuy112 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy112, "field 'layoutViewBuy112'", LinearLayout.class);
		target.layoutViewBuy345 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy345, "field 'layoutViewBuy345'", LinearLayout.class);
		target.layoutViewBuy585 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy585, "field 'layoutViewBuy585'", LinearLayout.class);
		target.layoutViewBuy1200 = Utils.findRequiredViewAsType(source, R.id.layout_view_buy1200, "field 'layoutViewBuy1200'", LinearLayout.class);
		target.viewHeart1 = Utils.findRequiredViewAsType(source, R.id.view_heart1, "field 'viewHeart1'", TextView.class);
		target.viewHeart2 = Utils.findRequiredViewAsType(source, R.id.view_heart2, "field 'viewHeart2'", TextView.class);
		target.viewHeart3 = Utils.findRequiredViewAsType(source, R.id.view_heart3, "field 'viewHeart3'", TextView.class);
		target.viewHeart4 = Utils.findRequiredViewAsType(source, R.id.view_heart4, "field 'viewHeart4'", TextView.class);
		target.viewHeart5 = Utils.findRequiredViewAsType(source, R.id.view_heart5, "field 'viewHeart5'", TextView.class);
		target.viewHeart6 = Utils.findRequiredViewAsType(source, R.id.view_heart6, "field 'viewHeart6'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HeartBuyingActivity target = this.target;
		// The target is cleared before the fields, so any later unbind call fails at this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the activity's references to its views.
		target.viewBackground = null;
		target.layoutViewBuy10 = null;
		target.layoutViewBuy55 = null;
		target.layoutViewBuy112 = null;
		target.layoutViewBuy345 = null;
		target.layoutViewBuy585 = null;
		target.layoutViewBuy1200 = null;
		target.viewHeart1 = null;
		target.viewHeart2 = null;
		target.viewHeart3 = null;
		target.viewHeart4 = null;
		target.viewHeart5 = null;
		target.viewHeart6 = null;
	}
}
