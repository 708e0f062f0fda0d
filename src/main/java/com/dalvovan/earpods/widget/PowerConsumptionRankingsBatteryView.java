/*
 * Custom view that draws a horizontal battery gauge: a grey outline, and inside it a fill whose
 * width follows the level passed to setPower, with the colour changing at a fixed threshold.
 */
package com.dalvovan.earpods.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A battery gauge: an outline filled to the power level (0-100), red when low. */
public class PowerConsumptionRankingsBatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public PowerConsumptionRankingsBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Out-of-range input is clamped, so 130 becomes 100 and -5 becomes 0. invalidate then
        // queues a redraw with the new level.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is an eighth of the height. The outline is inset by half a stroke so the
        // whole line stays inside the view's bounds.
        float w = getWidth(), h = getHeight(), s = h / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s);
        paint.setColor(Color.GRAY);
        canvas.drawRect(s / 2, s / 2, w - s / 2, h - s / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // Levels of 20 and below draw in red, and higher levels draw in green.
        paint.setColor(power <= 20 ? Color.RED : Color.rgb(0x2E, 0xB8, 0x5C));
        // The fill starts one and a half strokes in from each edge. For example, w=100 and h=40
        // give s=5 and an inner span of 85, so power 50 fills x from 7.5 to 50.
        canvas.drawRect(s * 1.5f, s * 1.5f, s * 1.5f + (w - s * 3) * power / 100f, h - s * 1.5f, paint);
    }
}
