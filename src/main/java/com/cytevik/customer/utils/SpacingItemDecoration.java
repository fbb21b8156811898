/*
 * Gives every RecyclerView item the same padding on all four sides. The spacing is given in pixels
 * or read from a dimension resource as whole pixels.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(@NonNull Context context, @DimenRes int dimensId) {
        this(context.getResources().getDimensionPixelSize(dimensId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items end up twice the spacing apart: 8 px gives 16 px between items and 8
        // px at the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
