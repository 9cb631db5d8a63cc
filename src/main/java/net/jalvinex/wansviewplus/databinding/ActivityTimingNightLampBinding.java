/*
 * Turns the activity_timing_night_lamp layout into a holder of typed view references. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order, then either builds the holder or throws. The private constructor is called only
 * from bind and every field is final. So a binding either holds every listed view or is never
 * created, and callers can read the public fields without null checks. getRoot returns the top
 * ConstraintLayout, the view a caller places on screen.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityTimingNightLampBinding implements ViewBinding {
    /**
     * The view that was passed to bind, reachable only through getRoot. It is the same object that
     * the public field main holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final RelativeLayout itemNotification;

    @NonNull
    public final ImageView itemRepeatArrow;

    @NonNull
    public final TextView itemRepeatTips;

    @NonNull
    public final ImageView itemSwitchArrow;

    @NonNull
    public final TextView itemSwitchTips;

    @NonNull
    public final ImageView itemTimeArrow;

    @NonNull
    public final TextView itemTimeTips;

    @NonNull
    public final RelativeLayout layoutRepeat;

    @NonNull
    public final RelativeLayout layoutSwitch;

    @NonNull
    public final RelativeLayout layoutSwitchTime;

    @NonNull
    public final ConstraintLayout layoutTitle;

    /**
     * Not a child lookup: bind fills this with the root itself after a cast, so it always equals
     * rootView.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final SwitchCompat switchNotification;

    @NonNull
    public final TextView textDelete;

    @NonNull
    public final TextView textRepeat;

    @NonNull
    public final TextView textSave;

    @NonNull
    public final TextView textSwitch;

    @NonNull
    public final TextView textTime;

    /**
     * Bound to R.id.text_tittle exactly as spelled. The field and the layout id must be renamed
     * together, or bind reports that id as missing.
     */
    @NonNull
    public final TextView textTittle;

    /**
     * Stores the views without checking them. The non-null guarantee depends entirely on bind
     * having rejected each null before it gets here.
     */
    private ActivityTimingNightLampBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageBack, @NonNull RelativeLayout itemNotification,
            @NonNull ImageView itemRepeatArrow, @NonNull TextView itemRepeatTips,
            @NonNull ImageView itemSwitchArrow, @NonNull TextView itemSwitchTips,
            @NonNull ImageView itemTimeArrow, @NonNull TextView itemTimeTips,
            @NonNull RelativeLayout layoutRepeat, @NonNull RelativeLayout layoutSwitch,
            @NonNull RelativeLayout layoutSwitchTime, @NonNull ConstraintLayout layoutTitle,
            @NonNull ConstraintLayout main, @NonNull SwitchCompat switchNotification,
            @NonNull TextView textDelete, @NonNull TextView textRepeat, @NonNull TextView textSave,
            @NonNull TextView textSwitch, @NonNull TextView textTime, @NonNull TextView textTittle) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.itemNotification = itemNotification;
        this.itemRepeatArrow = itemRepeatArrow;
        this.itemRepeatTips = itemRepeatTips;
        this.itemSwitchArrow = itemSwitchArrow;
        this.itemSwitchTips = itemSwitchTips;
        this.itemTimeArrow = itemTimeArrow;
        this.itemTimeTips = itemTimeTips;
        this.layoutRepeat = layoutRepeat;
        this.layoutSwitch = layoutSwitch;
        this.layoutSwitchTime = layoutSwitchTime;
        this.layoutTitle = layoutTitle;
        this.main = main;
        this.switchNotification = switchNotification;
        this.textDelete = textDelete;
        this.textRepeat = textRepeat;
        this.textSave = textSave;
        this.textSwitch = textSwitch;
        this.textTime = textTime;
        this.textTittle = textTittle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root held since construction, so repeated calls give the same view instance.
        return rootView;
    }

    @NonNull
    public static ActivityTimingNightLampBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes from the XML have no parent to build
        // layout params against. The tree stays detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimingNightLampBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent only supplies the
        // root's layout params, and the return value stays the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_timing_night_lamp, parent, false);
        // Passing true requires a non-null parent; with a null parent, addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Validates the fresh tree, so a layout that lacks any required id fails here instead of
        // later at first use.
        return bind(root);
    }

    @NonNull
    public static ActivityTimingNightLampBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of lookups decides which id is reported when several views are absent. For
        // example, if both item_repeat_tips and text_save are missing, only item_repeat_tips
        // appears in the message.
        missingId: {
            id = R.id.image_back;
            // The generic return type is inferred from the local variable. A view that exists
            // under this id but has another class throws ClassCastException here, not the
            // missing-view error.
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.item_notification;
            RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
            if (itemNotification == null) {
                break missingId;
            }

            id = R.id.item_repeat_arrow;
            ImageView itemRepeatArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemRepeatArrow == null) {
                break missingId;
            }

            id = R.id.item_repeat_tips;
            TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
            if (itemRepeatTips == null) {
                break missingId;
            }

            id = R.id.item_switch_arrow;
            ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemSwitchArrow == null) {
                break missingId;
            }

            id = R.id.item_switch_tips;
            TextView itemSwitchTips = ViewBindings.findChildViewById(rootView, id);
            if (itemSwitchTips == null) {
                break missingId;
            }

            id = R.id.item_time_arrow;
            ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemTimeArrow == null) {
                break missingId;
            }

            id = R.id.item_time_tips;
            TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (itemTimeTips == null) {
                break missingId;
            }

            id = R.id.layout_repeat;
            RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeat == null) {
                break missingId;
            }

            id = R.id.layout_switch;
            RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitch == null) {
                break missingId;
            }

            id = R.id.layout_switch_time;
            RelativeLayout layoutSwitchTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchTime == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so there is no null check. A root that is
            // not a ConstraintLayout throws ClassCastException, but only after all earlier lookups
            // have succeeded.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) {
                break missingId;
            }

            id = R.id.text_delete;
            TextView textDelete = ViewBindings.findChildViewById(rootView, id);
            if (textDelete == null) {
                break missingId;
            }

            id = R.id.text_repeat;
            TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
            if (textRepeat == null) {
                break missingId;
            }

            id = R.id.text_save;
            TextView textSave = ViewBindings.findChildViewById(rootView, id);
            if (textSave == null) {
                break missingId;
            }

            id = R.id.text_switch;
            TextView textSwitch = ViewBindings.findChildViewById(rootView, id);
            if (textSwitch == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_tittle;
            TextView textTittle = ViewBindings.findChildViewById(rootView, id);
            if (textTittle == null) {
                break missingId;
            }

            // Every lookup succeeded, so the method returns from inside the block and the throw
            // below never runs.
            return new ActivityTimingNightLampBinding((ConstraintLayout) rootView, imageBack,
                    itemNotification, itemRepeatArrow, itemRepeatTips, itemSwitchArrow,
                    itemSwitchTips, itemTimeArrow, itemTimeTips, layoutRepeat, layoutSwitch,
                    layoutSwitchTime, layoutTitle, main, switchNotification, textDelete, textRepeat,
                    textSave, textSwitch, textTime, textTittle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its qualified
        // name, of the form package:id/text_save, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
