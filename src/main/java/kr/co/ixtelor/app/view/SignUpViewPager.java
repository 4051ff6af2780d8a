/*
 * A ViewPager that neither intercepts nor handles touch, so pages change only through calls from
 * code.
 */
package kr.co.ixtelor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 회원가입 단계 화면. 단계는 확인을 거쳐 코드로만 넘기므로 손으로 밀어 넘기지 않는다.
 */
public class SignUpViewPager extends ViewPager {

    public SignUpViewPager(Context context) {
        super(context);
    }

    public SignUpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the views inside each page.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming nothing here means a drag can never begin a page swipe.
        return false;
    }
}
