/*
 * Derives each cell's offsets from its adapter position alone: the column picks the side spacing,
 * and the row decides whether a top gap is added.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing around and between all cells of a grid with spanCount columns.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Each item is taken to fill one span, in order, so position 7 with 3 columns is column 1.
        int column = position % spanCount;
        // Each column gives up the same width, so the cells stay equal: with 3 columns and 8 px,
        // the columns get 8+2.7, 5.3+5.3 and 2.7+8 px on their left and right.
        outRect.left = spacing - column * spacing / spanCount;
        // Integer division truncates: with 3 columns and 8 px, column 1 gets left 8 - 2 = 6 and
        // right 16/3 = 5.
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets spacing on top; every cell gets it below.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
