package kr.co.ixtelor.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 화면 위에 떠 있는 하트 버튼 묶음 (CoordinatorLayout 의 자식으로 둔다)
 */
public class FloatingActionLayout extends LinearLayout {

    /**
     * Adds nothing to LinearLayout; both constructors pass straight through.
     */
    public FloatingActionLayout(Context context) {
        super(context);
    }

    public FloatingActionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
