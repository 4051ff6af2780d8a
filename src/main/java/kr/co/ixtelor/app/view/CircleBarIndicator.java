/*
 * Draws one step of a vertical timeline: a filled circle at the center of the view, on a line down
 * the middle. setPosition stores the row index and asks for a redraw. onDraw starts the line at
 * the circle for row 0 and at the top for any other row, so the first row's line does not reach
 * above its circle.
 */
package kr.co.ixtelor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import kr.co.ixtelor.app.R;

/**
 * 목록 줄의 시간선 표시: 세로선 위의 원 하나. 첫 줄(0)의 선은 원에서 시작한다.
 */
public class CircleBarIndicator extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int position;

    public CircleBarIndicator(Context context) {
        this(context, null);
    }

    public CircleBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2 dp converted by the display density, so at density 3 it is 6 px.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorBlackAlpha44));
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorGradientStart));
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(centerX, position == 0 ? centerY : 0, centerX, getHeight(), linePaint);
        // The radius is a quarter of the shorter side, so the circle spans half of it; a 40×60
        // view gets radius 10.
        canvas.drawCircle(centerX, centerY, Math.min(getWidth(), getHeight()) / 4f, circlePaint);
    }
}
