package com.example.videoplayer.others.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.interfaces.ActionCallback;

/**
 * A round knob for the equalizer's bass and 3D effects. Turning it moves the progress from 0 to
 * MAX_PROGRESS along a 270-degree arc; each change is passed to the listener. circlePaint2 draws the
 * filled part and linePaint the marker and the unfilled track.
 */
public class AnalogController extends View {
    public static final int MAX_PROGRESS = 19;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private int progress;
    private ActionCallback listener;

    public AnalogController(Context context) {
        this(context, null);
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.DKGRAY);
        circlePaint2.setColor(Color.BLUE);
        circlePaint2.setStyle(Paint.Style.STROKE);
        circlePaint2.setStrokeWidth(8f);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(6f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28f);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public Paint getCirclePaint2() {
        return circlePaint2;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the position without calling the listener, clamped to 0..MAX_PROGRESS.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(ActionCallback listener) {
        this.listener = listener;
    }

    /** Angle of the marker in degrees, clockwise from the arc's start at the lower left. */
    private float sweepFor(int value) {
        return 270f * value / MAX_PROGRESS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        canvas.drawCircle(cx, cy, radius * 0.75f, circlePaint);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 135f, sweepFor(progress), false, circlePaint2);
        double angle = Math.toRadians(135f + sweepFor(progress));
        canvas.drawLine(cx + (float) Math.cos(angle) * radius * 0.4f, cy + (float) Math.sin(angle) * radius * 0.4f,
                cx + (float) Math.cos(angle) * radius * 0.7f, cy + (float) Math.sin(angle) * radius * 0.7f, linePaint);
        canvas.drawText(label, cx, cy + radius + textPaint.getTextSize(), textPaint);
    }

    /**
     * A touch or drag sets the progress from the touch angle around the centre; touches in the
     * gap at the bottom of the arc are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        double fromStart = (degrees - 135 + 360) % 360;
        if (fromStart > 270) {
            return true;
        }
        int value = (int) Math.round(fromStart / 270 * MAX_PROGRESS);
        if (value != progress) {
            setProgress(value);
            if (listener != null) {
                listener.onProgressChanged(progress);
            }
        }
        return true;
    }
}
