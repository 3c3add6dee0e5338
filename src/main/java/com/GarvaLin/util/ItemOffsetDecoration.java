/*
 * Reads one dimension resource as whole pixels when constructed and adds it on all four sides of
 * every item. Neighboring items therefore sit twice that far apart, while outer items are that far
 * from the list's edge.
 */
package com.GarvaLin.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offset on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mItemOffset;

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With an offset of 4 px, two items side by side have 8 px between them, and the first has
        // 4 px before it.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
