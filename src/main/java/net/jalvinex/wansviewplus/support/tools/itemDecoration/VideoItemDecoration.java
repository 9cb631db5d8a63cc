package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.util.DensityUtils;

/**
 * Even 8 dp gaps between the video tiles of a grid; with includeEdge the grid's outer edges get
 * the same gap.
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public VideoItemDecoration(Context context, boolean includeEdge) {
        this.space = DensityUtils.dp2px(context, 8);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
        outRect.bottom = includeEdge ? space : 0;
    }
}
