/*
 * Feeds a RecyclerView with function entries for a BottomSheetFunctionView grid, keeping only
 * beans whose enable flag is set. setData replaces the list and redraws every row, while
 * findViewPosition and refresh locate an entry by its tag. Tags are compared with
 * TextUtils.equals, so two null tags count as a match. Each bound row receives the bean's tag,
 * icon, text, badge, animation path and enable flag, plus the one click listener shared by all
 * rows.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.FunctionBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.jetbrains.annotations.NotNull;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder> {

    private static final String LOADING = "LOADING";
    private View.OnClickListener listener = null;
    private final List<FunctionBean> mData = new ArrayList<>();
    private final Camera camera;
    private DeviceApiUnit deviceApiUnit;


    public FunctionAdapter(Camera camera) {
        this.camera = camera;
    }

    /**
     * Linear scan returning the index of the first bean with a matching tag. It returns -1 when
     * nothing matches or the list is empty.
     */
    public int findViewPosition(String tag) {
        for (int i = 0; i < mData.size(); i++) {
            FunctionBean bean = mData.get(i);
            if (TextUtils.equals(bean.getTag(), tag)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Redraws only the first matching row. A tag that is not in the filtered list, such as one
     * from a disabled bean, does nothing.
     */
    public void refresh(String tag) {
        for (int i = 0; i < mData.size(); i++) {
            FunctionBean bean = mData.get(i);
            if (TextUtils.equals(bean.getTag(), tag)) {
                notifyItemChanged(i);
                return;
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FunctionBean> lsBeans) {
        // Clears before filtering, so an empty input list empties the adapter. Beans with isEnable
        // false never enter mData, so indices from findViewPosition count enabled beans only.
        mData.clear();
        for (FunctionBean bean : lsBeans) {
            if (bean.isEnable()){
                mData.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Binding copies the current listener into each row, so a new listener reaches only rows bound
     * afterwards. Already visible rows keep the old one until setData or refresh rebinds them.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FunctionViewHolder holder, int position) {
        // Indexes mData by the holder's absolute adapter position rather than the position
        // argument.
        int index = holder.getAbsoluteAdapterPosition();
        FunctionBean bean = mData.get(index);
        FunctionViewHolder.getFunctionView(holder).setTag(bean.getTag());
        FunctionViewHolder.getFunctionView(holder).setFunctionSrc(bean.getFunctionSrc());
        FunctionViewHolder.getFunctionView(holder).setFunctionText(bean.getText());
        FunctionViewHolder.getFunctionView(holder).setBadgeSrc(bean.getBadgeSrc());
        FunctionViewHolder.getFunctionView(holder).setListener(listener);
        FunctionViewHolder.getFunctionView(holder).setLottiePath(bean.getLottiePath());
        FunctionViewHolder.getFunctionView(holder).setFunctionEnable(bean.isEnable());
    }

    @NonNull
    @NotNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflates without attaching because RecyclerView adds item views to itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_layout, parent, false);
        FunctionViewHolder viewHolder = new FunctionViewHolder(itemView);
        return viewHolder;
    }

    static class FunctionViewHolder extends RecyclerView.ViewHolder {

        private final BottomSheetFunctionView functionView;

        public FunctionViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // Each item layout must contain a view with the ID functionView; otherwise the field
            // is null and binding fails on first use.
            functionView = itemView.findViewById(R.id.functionView);
        }

        static BottomSheetFunctionView getFunctionView(FunctionViewHolder holder) {
            return holder.functionView;
        }
    }
}
