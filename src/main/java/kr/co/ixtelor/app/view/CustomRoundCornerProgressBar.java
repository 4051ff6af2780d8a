/*
 * Adds nothing to RoundCornerProgressBar; with only the attribute-set constructor it is built by
 * layout inflation.
 */
package kr.co.ixtelor.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

/**
 * 랭킹 상세의 득표율 막대
 */
public class CustomRoundCornerProgressBar extends RoundCornerProgressBar {

    public CustomRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
