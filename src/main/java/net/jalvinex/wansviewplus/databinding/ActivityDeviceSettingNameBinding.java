/*
 * Binds the device-name settings layout, whose RelativeLayout root holds a single required
 * MaterialEditText, through the same inflate-then-bind path with a fail-fast lookup.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

/**
 * Exposes only the name input field. Instances come from inflate or bind alone.
 */
public final class ActivityDeviceSettingNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialEditText etName;

    private ActivityDeviceSettingNameBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialEditText etName) {
        this.rootView = rootView;
        this.etName = etName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned root is the layout's own root.
        // Attaching happens only via addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_setting_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSettingNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required lookup. If et_name is absent, id keeps this value and the error
            // message names it.
            id = R.id.et_name;
            MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new ActivityDeviceSettingNameBinding((RelativeLayout) rootView, etName);
        }
        // Reached only through the break above, and reports the resource name of et_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
