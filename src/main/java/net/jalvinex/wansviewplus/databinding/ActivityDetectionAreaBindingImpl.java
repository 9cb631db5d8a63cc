/*
 * Binds the detection-area screen to its view model and activity. The area rectangle, a snapshot
 * string and a snapshot file from the view model's LiveData are pushed into
 * areaSelectionImageView, and the area the user draws flows back into the view model's areaRect
 * through an inverse binding listener. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and reapplies just the affected views. Clicks on the undo, clear and title views reach onClick2
 * by source id and go to the activity or view model read at click time.
 */
package net.jalvinex.wansviewplus.databinding;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import net.jalvinex.wansviewplus.DetectionAreaViewModel;
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView;

public class ActivityDetectionAreaBindingImpl extends ActivityDetectionAreaBinding implements net.jalvinex.wansviewplus.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to their slots in the bindings array;
     * they take slots 5 to 8, after the root and the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.jalvinex.universal.R.id.textView3, 5);
        sViewsWithIds.put(net.jalvinex.universal.R.id.divider, 6);
        sViewsWithIds.put(net.jalvinex.universal.R.id.imageView8, 7);
        sViewsWithIds.put(net.jalvinex.universal.R.id.textView10, 8);
    }
    // Inverse binding: writes the area selected on the view back into viewModel.areaRect
    private InverseBindingListener areaChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
                RectF detectionArea = AreaSelectionImageView.getDetectionArea(areaSelectionImageView);

                // If viewModel or its areaRect is null, the area drawn on the view is dropped,
                // not queued.
                DetectionAreaViewModel viewModel = ActivityDetectionAreaBindingImpl.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<RectF> viewModelAreaRect = viewModel.getAreaRect();
                    if (viewModelAreaRect != null) {
                        viewModelAreaRect.setValue(detectionArea);
                    }
                }
        }
    };
    /**
     * Starts with every bit set. The bits are 0x1 areaRect, 0x2 snapshot, 0x4 snapshotFile
     * (LiveData slots 0 to 2), 0x8 activity, 0x10 viewModel and 0x20 full invalidate;
     * invalidateAll in the constructor overwrites this with 0x20, which every mask in
     * executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityDetectionAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into a 9-slot array, placing tagged views by their tag
        // number and id-only views by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding observes, matching local ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The layout tags have served their purpose once mapBindings has filled the array, so they
        // are cleared; setRootTag then marks the root with this binding.
        this.areaSelectionImageView.setTag(null);
        this.undoButton.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 3);
        mCallback2 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 2);
        mCallback1 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending data bits are dropped; nothing is lost
                // because 0x20 makes executeBindings re-read and reapply every value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, and the flags are read under the same lock the setters and
            // change callbacks write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the generated property ids for activity and viewModel; any other id
        // returns false so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.DetectionAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, so a new activity updates no view; the
            // activity is only read when a click arrives in onClick2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.DetectionAreaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls in all three masks 0x31, 0x32 and 0x34, so a new view model re-registers
            // and re-reads all three LiveData fields without re-attaching the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAreaRect((androidx.lifecycle.MutableLiveData<android.graphics.RectF>) object, fieldId);
            case 1 :
                return onChangeViewModelSnapshot((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSnapshotFile((androidx.lifecycle.MutableLiveData<java.io.File>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAreaRect(androidx.lifecycle.MutableLiveData<android.graphics.RectF> ViewModelAreaRect, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; only that sets 0x1, so the next pass
        // reapplies the detection area alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnapshot(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSnapshot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnapshotFile(androidx.lifecycle.MutableLiveData<java.io.File> ViewModelSnapshotFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving mid-bind sets fresh
            // bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.jalvinex.wansviewplus.DetectionAreaViewModel viewModel = this.viewModel;
        // viewModel.areaRect.getValue()
        android.graphics.RectF viewModelAreaRectGetValue = null;
        // viewModel.snapshot.getValue()
        java.lang.String viewModelSnapshotGetValue = null;
        // viewModel.snapshotFile.getValue()
        java.io.File viewModelSnapshotFileGetValue = null;
        // 0x37 is every bit except 0x8, so when only the activity changed, no LiveData is touched.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    androidx.lifecycle.MutableLiveData<android.graphics.RectF> viewModelAreaRect = null;
                    if (viewModel != null) {
                        viewModelAreaRect = viewModel.getAreaRect();
                    }

                    // Registering again on each pass moves the observer to whatever LiveData the
                    // current view model returns; with a null view model, the null registration
                    // drops the old observer.
                    updateLiveDataRegistration(0, viewModelAreaRect);

                    if (viewModelAreaRect != null) {
                        viewModelAreaRectGetValue = viewModelAreaRect.getValue();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSnapshot = null;
                    if (viewModel != null) {
                        viewModelSnapshot = viewModel.getSnapshot();
                    }

                    updateLiveDataRegistration(1, viewModelSnapshot);

                    if (viewModelSnapshot != null) {
                        viewModelSnapshotGetValue = viewModelSnapshot.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.io.File> viewModelSnapshotFile = null;
                    if (viewModel != null) {
                        viewModelSnapshotFile = viewModel.getSnapshotFile();
                    }

                    updateLiveDataRegistration(2, viewModelSnapshotFile);

                    if (viewModelSnapshotFile != null) {
                        viewModelSnapshotFileGetValue = viewModelSnapshotFile.getValue();
                    }
                }
        }
        // Worked case: when only areaRect changed, dirtyFlags is 0x1, so this branch runs and the
        // snapshot setters below are skipped even though their locals stayed null.
        if ((dirtyFlags & 0x31L) != 0) {
            net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView.setDetectionArea(this.areaSelectionImageView, viewModelAreaRectGetValue);
        }
        // Only a full invalidate, from the constructor or an explicit invalidateAll call, attaches
        // the inverse listener and the three click listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView.setAreaSelectedChangeListener(this.areaSelectionImageView, areaChangeListener);
            this.undoButton.setOnClickListener(mCallback1);
            this.clearButton.setOnClickListener(mCallback3);
            this.titleView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            net.jalvinex.wansviewplus.ViewBindingAdapters.setSnapshot(this.areaSelectionImageView, viewModelSnapshotGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            net.jalvinex.wansviewplus.ViewBindingAdapters.setSnapshotFile(this.areaSelectionImageView, viewModelSnapshotFileGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Fields are read once per click, and a null target makes the click a no-op. Source 1 is
        // undoButton, 2 is titleView and 3 is clearButton.
        net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity activity = this.activity;
        net.jalvinex.wansviewplus.DetectionAreaViewModel viewModel = this.viewModel;
        boolean activityJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveDetectionArea();
                }
                break;
            }
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.clearArea();
                }
                break;
            }
        }
    }
}
