/*
 * Title bar built entirely in code, with no layout file. It is a vertical LinearLayout holding a
 * horizontal row, with a back arrow and a stretching title, above a one-pixel divider. The title
 * view and the divider are kept in fields so that setTitle, getTitle and hideBottomLine can reach
 * them after construction.
 */
package com.dalvovan.earpods.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvovan.earpods.R;

/** The screens' own bar: a back button that closes the screen, the title, and a line below. */
public class TitleBar extends LinearLayout {
    private final TextView titleView;
    private final View bottomLine;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The row height and the back button's width and height all share this 48dp size.
        int size = dp(48);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ic_toolbar_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            // The back button acts only when the bar's context is an Activity. In any other
            // context a tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        bar.addView(back, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_important_color));
        // Zero width with weight 1 lets the title take all the space left over after the 48dp back
        // button.
        bar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        bottomLine = new View(context);
        bottomLine.setBackgroundResource(R.color.view_line);
        // A height of 1 is in raw pixels, not dp, so the divider stays one pixel thick at every
        // screen density.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        // Converts dp to pixels using the display density and truncates the result; for example,
        // 48dp at density 2.75 gives 132.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void hideBottomLine() {
        // GONE rather than INVISIBLE, so the divider also stops taking its one pixel of space.
        bottomLine.setVisibility(GONE);
    }
}
