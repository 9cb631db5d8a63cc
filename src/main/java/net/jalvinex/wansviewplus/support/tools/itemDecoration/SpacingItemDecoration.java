package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.util.DensityUtils;

/**
 * An 8 dp gap after each item of a horizontal row but the last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(Context context) {
        this.space = DensityUtils.dp2px(context, 8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        outRect.right = adapter != null && position < adapter.getItemCount() - 1 ? space : 0;
    }
}
