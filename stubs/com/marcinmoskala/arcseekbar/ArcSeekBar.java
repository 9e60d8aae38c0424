// Stand-in for the arc seek bar (com.marcinmoskala:arcseekbar), which no registry here serves: draws
// a half-circle track and, over it, the arc of its progress out of 100.
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcSeekBar extends View {
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float radius = Math.min(getWidth() / 2f, getHeight()) - inset;
        RectF oval = new RectF(getWidth() / 2f - radius, getHeight() - radius - inset / 2,
                getWidth() / 2f + radius, getHeight() + radius - inset / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.rgb(255, 193, 7));
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, paint);
    }
}
