/*
 * Sets item offsets from the layout manager's span count, and paints the gap strips when a
 * non-transparent color is set. A grid uses its span count, a vertical list counts as one column,
 * and a horizontal list counts as a single endless row, marked by Integer.MAX_VALUE. Offsets and
 * drawing share the spans from the Builder, which turns dimension resources into pixels.
 */
package com.zendelia.funlife.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a grid (or a list, as a grid of one column): horizontalSpan between
 * columns, verticalSpan between rows and, if showLastLine, below the last row; the gaps are
 * painted in the given color.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Checked first because GridLayoutManager is itself a LinearLayoutManager.
        if (lm instanceof GridLayoutManager) return ((GridLayoutManager) lm).getSpanCount();
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            return Integer.MAX_VALUE;
        }
        return 1;
    }

    private boolean isLastRow(int position, int count, int spanCount) {
        if (spanCount == Integer.MAX_VALUE) return true;
        // The last row holds the remainder, or a full row when the count divides evenly: with
        // count 7 and span 3 it starts at 6; with count 6 it starts at 3.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps empty offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        int spanCount = spanCount(parent);
        // The column is taken as the position modulo the span count.
        int column = spanCount == Integer.MAX_VALUE ? position : position % spanCount;
        // Each column gives up the same share of the gaps, so all columns keep one width.
        if (spanCount == Integer.MAX_VALUE) {
            // In a single row each item gets the gap on its right, except the last.
            outRect.right = position == count - 1 ? 0 : horizontalSpan;
        } else {
            // With span 3 and a 30 px gap the columns get left/right 0/20, 10/10 and 20/0, so
            // neighbours sum to 30 and each column loses 20.
            outRect.left = column * horizontalSpan / spanCount;
            outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        }
        // The last row gets the row gap only if showLastLine is set.
        outRect.bottom = !isLastRow(position, count, spanCount) || showLastLine ? verticalSpan : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent color, the default, paints nothing.
        if (paint.getColor() == Color.TRANSPARENT) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            // The strip below the child is stretched by the column gap to cover the corner.
            c.drawRect(child.getLeft(), bottom, child.getRight() + horizontalSpan, bottom + verticalSpan, paint);
            int right = child.getRight() + lp.rightMargin;
            c.drawRect(right, child.getTop(), right + horizontalSpan, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Defaults: the gap below the last row is shown, there is no color, and both spans are 0
         * until set.
         */
        private boolean showLastLine = true;
        private int color = Color.TRANSPARENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** The row gap in pixels. */
        public Builder setVerticalSpan(float px) {
            // The fraction is dropped: 2.7 becomes 2.
            verticalSpan = (int) px;
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
