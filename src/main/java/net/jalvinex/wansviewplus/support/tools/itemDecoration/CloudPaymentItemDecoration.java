package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.universal.R;

/**
 * A one-pixel line under every row of the payment history but the last.
 */
public class CloudPaymentItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public CloudPaymentItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.gray_line));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        outRect.bottom = adapter != null && position < adapter.getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.bottom > 0) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
