// Stand-in for MPAndroidChart, which no registry here serves: draws one data set as bars, each
// with its x label below, the set's label on top, and grows the bars in on animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private BarData data;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        int count = data.getXVals().size();
        float text = paint.getTextSize();
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / count;
        float max = 0;
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForXIndex(i);
            if (entry != null) {
                max = Math.max(max, entry.getVal());
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(set.getLabel(), 0, text, paint);
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForXIndex(i);
            float left = i * slot + slot * 0.15f;
            if (entry != null && max > 0) {
                paint.setColor(set.getColor(i));
                float height = (bottom - top) * entry.getVal() / max * phaseY;
                canvas.drawRect(left, bottom - height, left + slot * 0.7f, bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.getXVals().get(i), left, getHeight() - text * 0.3f, paint);
        }
    }
}
