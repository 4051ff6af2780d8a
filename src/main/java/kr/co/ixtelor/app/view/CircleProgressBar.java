/*
 * Draws a circular progress indicator: a full track ring, an arc over it for the current progress,
 * and optionally the rounded percentage in the middle. Each setter stores its value and calls
 * invalidate. onDraw rebuilds the ring's bounds from the current size and padding on every pass,
 * so a size change needs no extra call. Progress is clamped to 0..100 when set, which keeps the
 * arc within one turn.
 */
package kr.co.ixtelor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import kr.co.ixtelor.app.R;

/**
 * 원형 진행 막대 (0 ~ 100). 시작 각도에서 시계 방향으로 진행만큼 호를 그리고, 원하면 가운데에 % 를 쓴다.
 */
public class CircleProgressBar extends View {

    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float progress;
    /**
     * Canvas angles count clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    private int startAngle = -90;
    private boolean useProgressText = true;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDisplayMetrics().density * 4;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorBlackAlpha44));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorGradientStart));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorGradientEnd));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped rather than rejected: -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setUseProgressText(boolean useProgressText) {
        this.useProgressText = useProgressText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the path, so insetting by half its width keeps the whole
        // stroke inside the padding instead of clipped at the edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, trackPaint);
        // The sweep is progress as a share of 360 degrees: 25 gives 90, a quarter turn clockwise
        // from startAngle.
        canvas.drawArc(oval, startAngle, 360f * progress / MAX, false, progressPaint);
        if (useProgressText) {
            // ascent is negative and descent positive, so subtracting their average from the
            // center puts the middle of the glyphs on the center line.
            float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            // Math.round rounds half up, so 33.5 shows as "34%".
            canvas.drawText(Math.round(progress) + "%", oval.centerX(), y, textPaint);
        }
    }
}
