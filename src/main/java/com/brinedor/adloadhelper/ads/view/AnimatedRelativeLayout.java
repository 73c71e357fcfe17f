/*
 * Relative layout that swaps its background colour to match its enabled state and forces
 * continuous redraws while a view animation runs. onAnimationStart and onAnimationEnd maintain the
 * animating flag that onDraw reads.
 */
package com.brinedor.adloadhelper.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AnimatedRelativeLayout extends RelativeLayout
{
    final int disabledColor = Color.parseColor("#E2E2E2");
    int enabledColor;

    public boolean highlighted = false;
    boolean animating = false;

    public AnimatedRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The colour is picked on every call, so calling setEnabled with the current state still
        // resets the background and repaints.
        if(enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);
        this.invalidate();
    }

    @Override
    protected void onAnimationStart()
    {
        super.onAnimationStart();
        // Set here and cleared in onAnimationEnd. While it is true, each onDraw schedules another
        // draw, so frames keep coming until the animation finishes.
        animating = true;
    }

    @Override
    protected void onAnimationEnd()
    {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // keep redrawing while an animation is running
        if(animating)
            invalidate();

    }
}
