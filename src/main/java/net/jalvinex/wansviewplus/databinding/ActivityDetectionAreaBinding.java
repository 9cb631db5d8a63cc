/*
 * Holds view references and two bindable variables for the detection-area screen, with abstract
 * setters for the activity and the view model.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.wansviewplus.DetectionAreaViewModel;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity;
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView;

/**
 * Only the area selection image, the undo and clear buttons and the title are exposed as public
 * fields.
 */
public abstract class ActivityDetectionAreaBinding extends ViewDataBinding {
    @NonNull
    public final AreaSelectionImageView areaSelectionImageView;
    @NonNull
    public final ImageView undoButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected DetectionAreaActivity activity;
    @Bindable
    protected DetectionAreaViewModel viewModel;

    /**
     * Eight views are passed in but only four are kept; the background, gallery, select and
     * confirm views are not stored.
     */
    protected ActivityDetectionAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, AreaSelectionImageView areaSelectionImageView, View backgroundView, ImageView undoButton, ImageView clearButton, ImageView galleryView, TextView selectView, TextView confirmView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaSelectionImageView = areaSelectionImageView;
        this.undoButton = undoButton;
        this.clearButton = clearButton;
        this.titleView = titleView;
    }

    public abstract void setActivity(@Nullable DetectionAreaActivity Activity);

    public abstract void setViewModel(@Nullable DetectionAreaViewModel ViewModel);
}
