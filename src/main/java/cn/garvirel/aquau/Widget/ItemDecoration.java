/*
 * Gives grid items horizontal offsets that split the column gap evenly, and a top offset on every
 * row after the first, all worked out from the item's adapter position.
 */
package cn.garvirel.aquau.Widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：spanCount 列，列间距 spacing（px，均分到每列左右），行间距 rowSpacing（px，第一行之上不加）
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int rowSpacing;

    public ItemDecoration(Context context, int spanCount, int spacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes items fill the grid left to right with one item per cell, so the column is the
        // position modulo spanCount.
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets of
        // 0/20, 10/10 and 20/0. Each inner gap is then 20+10 = 30, and the outer edges stay 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, which gets no top offset.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
