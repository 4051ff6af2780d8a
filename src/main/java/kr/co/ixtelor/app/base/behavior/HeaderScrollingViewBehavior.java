/*
 * A CoordinatorLayout behavior that sizes and places a scrolling child just below the header view
 * that subclasses pick with findFirstDependency. onMeasureChild gives the child the parent height
 * minus the header height plus the header's scroll range. This lets the child fill the screen once
 * the header has collapsed. onLayoutChild then puts the child at the header's bottom and moves it
 * up by an overlap. The overlap shrinks from overlayTop to 0 as the header collapses. The last gap
 * between the header and the child is stored for getVerticalLayoutGap.
 */
package kr.co.ixtelor.app.base.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * CoordinatorLayout 안에서 머리 뷰(findFirstDependency) 바로 아래에 스크롤 뷰를 두는 동작.
 * 스크롤 뷰는 화면 높이에서 머리 높이를 빼고 머리가 접히는 만큼(getScrollRange)을 더한 높이로 재고,
 * 머리 아래쪽에 붙여 놓되 펼쳐진 정도에 따라 overlayTop 만큼 머리와 겹친다.
 */
public abstract class HeaderScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * These rectangles are reused in every layout pass. They are not safe to use from two layouts
     * at once.
     */
    final Rect mTempRect1 = new Rect();
    final Rect mTempRect2 = new Rect();

    private int verticalLayoutGap = 0;
    private int overlayTop;

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 이 뷰가 따라가는 머리 뷰 (없으면 null)
     */
    abstract View findFirstDependency(List<View> views);

    /**
     * 머리 뷰가 접힐 수 있는 거리
     */
    int getScrollRange(View v) {
        return v.getMeasuredHeight();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        // Only MATCH_PARENT and WRAP_CONTENT heights are handled here. Returning false leaves
        // fixed heights to CoordinatorLayout's default measuring.
        int childHeight = child.getLayoutParams().height;
        if (childHeight != ViewGroup.LayoutParams.MATCH_PARENT && childHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            return false;
        }

        // A spec size of 0, as with an UNSPECIFIED spec, falls back to the parent's current
        // height.
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight == 0) {
            availableHeight = parent.getHeight();
        }
        // Example: with 1000 px available, a 300 px header and a scroll range of 300, the height
        // is 1000. With a range of 200 it is 900.
        int height = availableHeight - header.getMeasuredHeight() + getScrollRange(header);
        // A negative height is clamped to 0. MATCH_PARENT gets an exact height, and WRAP_CONTENT
        // gets that height as an upper limit.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, height),
                childHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            parent.onLayoutChild(child, layoutDirection);
            verticalLayoutGap = 0;
            return true;
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        Rect available = mTempRect1;
        // The band starts at the header's bottom and is one full parent height tall, so the child
        // is placed under the header rather than over it.
        available.set(parent.getPaddingLeft() + params.leftMargin,
                header.getBottom() + params.topMargin,
                parent.getWidth() - parent.getPaddingRight() - params.rightMargin,
                parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - params.bottomMargin);

        Rect out = mTempRect2;
        // Without a gravity the child goes to the top and start edge of the band.
        int gravity = params.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | GravityCompat.START : params.gravity;
        GravityCompat.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);

        int overlap = getOverlapPixelsForOffset(header);
        child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
        // The gap is measured before the overlap shift, so it includes only the child's top margin
        // and any gravity offset.
        verticalLayoutGap = out.top - header.getBottom();
        return true;
    }

    /**
     * 머리가 다 펼쳐졌을 때 overlayTop 만큼, 다 접혔을 때 0 만큼 겹친다
     */
    final int getOverlapPixelsForOffset(View header) {
        if (overlayTop == 0) {
            return 0;
        }
        int range = getScrollRange(header);
        // The header's top goes negative as it collapses. Example: range 300 and top -150 give
        // 0.5, so the overlap is half of overlayTop. Top 0 gives the full overlap and top -300
        // gives 0. A range of 0 counts as fully expanded.
        float expanded = range == 0 ? 1f : 1f + header.getTop() / (float) range;
        return (int) (Math.max(0f, Math.min(1f, expanded)) * overlayTop);
    }

    /**
     * 마지막 배치에서 머리 아래쪽과 이 뷰 사이의 간격
     */
    final int getVerticalLayoutGap() {
        return verticalLayoutGap;
    }

    /**
     * A value of 0 turns the overlap off, because getOverlapPixelsForOffset then returns 0 early.
     */
    public final void setOverlayTop(int overlayTop) {
        this.overlayTop = overlayTop;
    }
}
