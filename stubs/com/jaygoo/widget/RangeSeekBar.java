// Stand-in for RangeSeekBar: a bar with one draggable thumb over whole values from 1 to 120, its text drawn above it.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final float MIN = 1;
    /**
     * The range is fixed at 1 to 120 and no layout attributes are read, while the real widget
     * takes its range, mode and looks from XML attributes or setRange and can show two thumbs.
     */
    private static final float MAX = 120;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        leftSeekBar.progress = MIN;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public float getProgress() {
        return leftSeekBar.progress;
    }

    public void setProgress(float value) {
        move(value, false);
    }

    private void move(float value, boolean fromUser) {
        // Values are rounded to whole numbers even without steps, unlike the real widget, which
        // reports fractional values by default.
        float progress = Math.round(Math.max(MIN, Math.min(MAX, value)));
        if (fromUser && progress == leftSeekBar.progress) {
            return;
        }
        leftSeekBar.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, MAX, fromUser);
        }
    }

    private float valueAt(float x) {
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        return width <= 0 ? MIN : MIN + (MAX - MIN) * (x - left) / width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 1.5f + 2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() - getPaddingBottom() - radius;
        float x = left + (right - left) * (leftSeekBar.progress - MIN) / (MAX - MIN);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3F8CFF);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
        if (leftSeekBar.indicatorText != null) {
            paint.setColor(0xFF333333);
            float half = paint.measureText(leftSeekBar.indicatorText) / 2;
            canvas.drawText(leftSeekBar.indicatorText, Math.max(half, Math.min(getWidth() - half, x)), y - radius * 1.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                move(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(valueAt(event.getX()), true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
