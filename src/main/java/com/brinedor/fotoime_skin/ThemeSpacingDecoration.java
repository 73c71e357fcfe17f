/*
 * Sets offsets for a two-column theme grid and leaves the header at adapter position 0 with no
 * spacing at all.
 */
package com.brinedor.fotoime_skin;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ThemeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    final MainActivity activity;

    public ThemeSpacingDecoration(MainActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            outRect.bottom = spacing;
        }
        if (position != 0) {
            // Odd positions get a full left and half right offset, and even positions the reverse,
            // so neighbouring cells add up to one full gap. With spacing 20, position 1 gets left
            // 20 and right 10, and position 2 gets left 10 and right 20, leaving a gap of 20
            // between them.
            if (position % 2 != 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;

            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }
}
