/*
 * Places a scrolling child of a CoordinatorLayout below an AppBarLayout and pads the child so it
 * clears any sibling anchored to that app bar. Whenever the app bar changes, offsetChildAsNeeded
 * works out a vertical offset. It then sets the child's top padding from each anchored sibling and
 * records that sibling's top in a field kept between calls. Last, it moves the child by the
 * offset. When a requested rectangle does not fit in the parent, the app bar is collapsed.
 */
package kr.co.ixtelor.app.base.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import kr.co.ixtelor.app.R;

public class AnchorAppbarBehavior extends HeaderScrollingViewBehavior {
    public AnchorAppbarBehavior() {
    }

    public AnchorAppbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ScrollingViewBehavior_Layout);
        // When the attribute is absent the overlay defaults to 0 pixels.
        setOverlayTop(a.getDimensionPixelSize(R.styleable.ScrollingViewBehavior_Layout_behavior_overlapTop, 0));
        a.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only AppBarLayout siblings are dependencies, so onDependentViewChanged is called only
        // for app bar changes.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        offsetChildAsNeeded(parent, child, dependency);
        // Returns false even though offsetChildAsNeeded may move the child.
        return false;
    }

    /**
     * Top of the anchored sibling on the previous pass, used on the next pass to tell whether that
     * sibling moved; starting at 0 means a sibling first seen at top 0 counts as unmoved.
     */
    int preAnchorViewTop = 0;
    /**
     * Written and read within offsetChildAsNeeded on each pass; the value stays in the field until
     * the next pass overwrites it.
     */
    int firstSetPaddingTop;

    @Override
    public boolean onRequestChildRectangleOnScreen(
            CoordinatorLayout coordinatorLayout,
            View child,
            Rect rectangle,
            boolean immediate) {
        // Only the first AppBarLayout among the child's dependencies is used; with none, false is
        // returned and the request is not handled here.
        final AppBarLayout header = findFirstDependency(coordinatorLayout.getDependencies(child));
        if (header != null) {
            // Offset the rect by the child's left/top
            rectangle.offset(child.getLeft(), child.getTop());

            final Rect parentRect = mTempRect1;
            parentRect.set(0, 0, coordinatorLayout.getWidth(), coordinatorLayout.getHeight());

            // After the offset the rect is in parent coordinates, so it is checked against the
            // parent's bounds starting at (0,0).
            if (!parentRect.contains(rectangle)) {
                // If the rectangle can not be fully seen the visible bounds, collapse
                // the AppBarLayout
                header.setExpanded(false, !immediate);
                // Returning true reports the request as handled by this behavior.
                return true;
            }
        }
        return false;
    }

    private void offsetChildAsNeeded(CoordinatorLayout parent, View child, View dependency) {
        final CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        // Only an app bar driven by AppBarLayout.Behavior triggers a change; with any other
        // behavior, neither the padding nor the position changes.
        if (behavior instanceof AppBarLayout.Behavior) {
            // Example: app bar bottom 300, child top 250, inherited gap 0, overlap 20 gives an
            // offset of 300 - 250 + 0 - 20 = 30.
            final int offset =
                    dependency.getBottom()
                            - child.getTop()
                            + getVerticalLayoutGap()
                            - getOverlapPixelsForOffset(dependency);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);

                // Every sibling whose anchor id matches the app bar's id sets the padding, so with
                // several anchored siblings the last one in child order wins.
                if (((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getAnchorId() == dependency.getId()) {
                    // If the sibling's top is unchanged, the padding is just the sibling bottom
                    // minus the app bar bottom; if it moved, the offset is added. Example: app bar
                    // bottom 300, sibling bottom 340, offset 30 gives 40 unmoved and 70 moved.
                    if(preAnchorViewTop == view.getTop()){
                        firstSetPaddingTop = (view.getBottom() - dependency.getBottom());
                    }
                    else{
                        firstSetPaddingTop = (view.getBottom() - dependency.getBottom() + offset);
                    }

                    // Only the top padding is replaced; start, end and bottom padding are kept.
                    ViewCompat.setPaddingRelative(child, child.getPaddingStart(), firstSetPaddingTop, child.getPaddingEnd(), child.getPaddingBottom());
                    preAnchorViewTop = view.getTop();
                }
            }

            // Applied once per pass after the loop, whether or not any sibling was anchored.
            ViewCompat.offsetTopAndBottom(child, offset);

        }
    }

    @Override
    AppBarLayout findFirstDependency(List<View> views) {
        // Returns the first AppBarLayout in list order, or null for an empty list or one without
        // an app bar.
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    @Override
    int getScrollRange(View v) {
        // App bars report their total scroll range; any other view falls back to the inherited
        // range.
        if (v instanceof AppBarLayout) {
            return ((AppBarLayout) v).getTotalScrollRange();
        } else {
            return super.getScrollRange(v);
        }
    }
}
