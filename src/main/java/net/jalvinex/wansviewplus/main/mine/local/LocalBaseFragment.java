/*
 * Holds off a subclass's loadData until the view has been created and setUserVisibleHint has
 * reported the page visible, in either order. After a load both flags reset, so a further load
 * needs both events again.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.main.application.WVFragment;

public abstract class LocalBaseFragment extends WVFragment {
    private boolean viewCreated;
    private boolean visibleToUser;

    private void loadIfReady() {
        if (viewCreated && visibleToUser) {
            loadData();
            viewCreated = false;
            visibleToUser = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        } else {
            // Hiding clears only the visibility flag, so a view created while hidden waits for the
            // next visible hint.
            visibleToUser = false;
        }
    }

    abstract void selectAll();

    abstract void clearSelection();

    abstract void cancelSelection();

    abstract void onDeleteClick();

    protected abstract void loadData();
}
