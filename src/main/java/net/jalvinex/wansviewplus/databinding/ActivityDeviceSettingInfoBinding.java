/*
 * Wraps one inflated device-info settings screen and exposes each labelled child view as a typed,
 * non-null field. Callers either inflate the layout through one of the two inflate overloads, or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every required id
 * in a fixed order. It builds the binding only when all 30 lookups succeed; otherwise it throws on
 * the first id that is absent. The instance shares no state beyond the final view references, so a
 * binding stays tied to the root it was built from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private.
 */
public final class ActivityDeviceSettingInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is the same view object that bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout itemBuild;

    @NonNull
    public final TextView itemBuildTips;

    @NonNull
    public final RelativeLayout itemEthMac;

    @NonNull
    public final TextView itemEthTips;

    @NonNull
    public final RelativeLayout itemFirmware;

    @NonNull
    public final TextView itemFirmwareFirmware;

    @NonNull
    public final TextView itemFirmwareTips;

    /**
     * Uses the project's own TextViewItem type. The lookup in bind assigns to this type, so a view
     * of another class under item_iccid4g would fail with a ClassCastException rather than a
     * missing-id error.
     */
    @NonNull
    public final TextViewItem itemIccid4g;

    @NonNull
    public final RelativeLayout itemId;

    @NonNull
    public final TextView itemIdId;

    @NonNull
    public final TextView itemIdTips;

    /**
     * The IP row is held as a LinearLayout while the other item rows are RelativeLayouts. The
     * layout must declare it with that type, or the assignment in bind fails.
     */
    @NonNull
    public final LinearLayout itemIpAddress;

    @NonNull
    public final TextView itemIpIp;

    @NonNull
    public final TextView itemIpTips;

    @NonNull
    public final RelativeLayout itemMac;

    @NonNull
    public final TextView itemMacMac;

    @NonNull
    public final TextView itemMacTips;

    @NonNull
    public final RelativeLayout itemName;

    @NonNull
    public final ImageView itemNameArrow;

    @NonNull
    public final TextView itemNameName;

    @NonNull
    public final TextView itemNameTips;

    @NonNull
    public final RelativeLayout itemTimezone;

    @NonNull
    public final ImageView itemTimezoneArrow;

    @NonNull
    public final TextView itemTimezoneName;

    @NonNull
    public final TextView itemTimezoneTips;

    @NonNull
    public final ImageView ivIp;

    @NonNull
    public final LinearLayout llBuild;

    @NonNull
    public final TextView tvBuildText;

    @NonNull
    public final TextView tvEthMac;

    /**
     * Typed as plain View, so any widget class under this id is accepted.
     */
    @NonNull
    public final View updateDot;

    private ActivityDeviceSettingInfoBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout itemBuild, @NonNull TextView itemBuildTips,
            @NonNull RelativeLayout itemEthMac, @NonNull TextView itemEthTips,
            @NonNull RelativeLayout itemFirmware, @NonNull TextView itemFirmwareFirmware,
            @NonNull TextView itemFirmwareTips, @NonNull TextViewItem itemIccid4g,
            @NonNull RelativeLayout itemId, @NonNull TextView itemIdId,
            @NonNull TextView itemIdTips, @NonNull LinearLayout itemIpAddress,
            @NonNull TextView itemIpIp, @NonNull TextView itemIpTips,
            @NonNull RelativeLayout itemMac, @NonNull TextView itemMacMac,
            @NonNull TextView itemMacTips, @NonNull RelativeLayout itemName,
            @NonNull ImageView itemNameArrow, @NonNull TextView itemNameName,
            @NonNull TextView itemNameTips, @NonNull RelativeLayout itemTimezone,
            @NonNull ImageView itemTimezoneArrow, @NonNull TextView itemTimezoneName,
            @NonNull TextView itemTimezoneTips, @NonNull ImageView ivIp,
            @NonNull LinearLayout llBuild, @NonNull TextView tvBuildText,
            @NonNull TextView tvEthMac, @NonNull View updateDot) {
        this.rootView = rootView;
        this.itemBuild = itemBuild;
        this.itemBuildTips = itemBuildTips;
        this.itemEthMac = itemEthMac;
        this.itemEthTips = itemEthTips;
        this.itemFirmware = itemFirmware;
        this.itemFirmwareFirmware = itemFirmwareFirmware;
        this.itemFirmwareTips = itemFirmwareTips;
        this.itemIccid4g = itemIccid4g;
        this.itemId = itemId;
        this.itemIdId = itemIdId;
        this.itemIdTips = itemIdTips;
        this.itemIpAddress = itemIpAddress;
        this.itemIpIp = itemIpIp;
        this.itemIpTips = itemIpTips;
        this.itemMac = itemMac;
        this.itemMacMac = itemMacMac;
        this.itemMacTips = itemMacTips;
        this.itemName = itemName;
        this.itemNameArrow = itemNameArrow;
        this.itemNameName = itemNameName;
        this.itemNameTips = itemNameTips;
        this.itemTimezone = itemTimezone;
        this.itemTimezoneArrow = itemTimezoneArrow;
        this.itemTimezoneName = itemTimezoneName;
        this.itemTimezoneTips = itemTimezoneTips;
        this.ivIp = ivIp;
        this.llBuild = llBuild;
        this.tvBuildText = tvBuildText;
        this.tvEthMac = tvEthMac;
        this.updateDot = updateDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, never a fresh lookup, so repeated calls give the same object.
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's own root
        // rather than the parent. bind needs that root to find the children and cast it.
        View root = inflater.inflate(R.layout.activity_device_setting_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating the layout and binding it are the same step here, so a missing id surfaces as
        // an exception from this inflate call.
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSettingInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the last
        // id that was tried.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw. Lookups run top to bottom, so the error always names the first missing id in
        // this order.
        missingId: {
            id = R.id.item_build;
            // findChildViewById searches the views under rootView for the id. The generic return
            // type is inferred from the variable, so no explicit cast is written.
            RelativeLayout itemBuild = ViewBindings.findChildViewById(rootView, id);
            if (itemBuild == null) {
                break missingId;
            }

            id = R.id.item_build_tips;
            TextView itemBuildTips = ViewBindings.findChildViewById(rootView, id);
            if (itemBuildTips == null) {
                break missingId;
            }

            id = R.id.item_eth_mac;
            RelativeLayout itemEthMac = ViewBindings.findChildViewById(rootView, id);
            if (itemEthMac == null) {
                break missingId;
            }

            id = R.id.item_eth_tips;
            TextView itemEthTips = ViewBindings.findChildViewById(rootView, id);
            if (itemEthTips == null) {
                break missingId;
            }

            id = R.id.item_firmware;
            RelativeLayout itemFirmware = ViewBindings.findChildViewById(rootView, id);
            if (itemFirmware == null) {
                break missingId;
            }

            id = R.id.item_firmware_firmware;
            TextView itemFirmwareFirmware = ViewBindings.findChildViewById(rootView, id);
            if (itemFirmwareFirmware == null) {
                break missingId;
            }

            id = R.id.item_firmware_tips;
            TextView itemFirmwareTips = ViewBindings.findChildViewById(rootView, id);
            if (itemFirmwareTips == null) {
                break missingId;
            }

            id = R.id.item_iccid4g;
            // If this id belongs to a view that is not a TextViewItem, the assignment throws a
            // ClassCastException instead of taking the missing-id path.
            TextViewItem itemIccid4g = ViewBindings.findChildViewById(rootView, id);
            if (itemIccid4g == null) {
                break missingId;
            }

            id = R.id.item_id;
            RelativeLayout itemId = ViewBindings.findChildViewById(rootView, id);
            if (itemId == null) {
                break missingId;
            }

            id = R.id.item_id_id;
            TextView itemIdId = ViewBindings.findChildViewById(rootView, id);
            if (itemIdId == null) {
                break missingId;
            }

            id = R.id.item_id_tips;
            TextView itemIdTips = ViewBindings.findChildViewById(rootView, id);
            if (itemIdTips == null) {
                break missingId;
            }

            id = R.id.item_ip_address;
            // Must stay a LinearLayout lookup to match the field type of itemIpAddress.
            LinearLayout itemIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemIpAddress == null) {
                break missingId;
            }

            id = R.id.item_ip_ip;
            TextView itemIpIp = ViewBindings.findChildViewById(rootView, id);
            if (itemIpIp == null) {
                break missingId;
            }

            id = R.id.item_ip_tips;
            TextView itemIpTips = ViewBindings.findChildViewById(rootView, id);
            if (itemIpTips == null) {
                break missingId;
            }

            id = R.id.item_mac;
            RelativeLayout itemMac = ViewBindings.findChildViewById(rootView, id);
            if (itemMac == null) {
                break missingId;
            }

            id = R.id.item_mac_mac;
            TextView itemMacMac = ViewBindings.findChildViewById(rootView, id);
            if (itemMacMac == null) {
                break missingId;
            }

            id = R.id.item_mac_tips;
            TextView itemMacTips = ViewBindings.findChildViewById(rootView, id);
            if (itemMacTips == null) {
                break missingId;
            }

            id = R.id.item_name;
            RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_name_arrow;
            ImageView itemNameArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemNameArrow == null) {
                break missingId;
            }

            id = R.id.item_name_name;
            TextView itemNameName = ViewBindings.findChildViewById(rootView, id);
            if (itemNameName == null) {
                break missingId;
            }

            id = R.id.item_name_tips;
            TextView itemNameTips = ViewBindings.findChildViewById(rootView, id);
            if (itemNameTips == null) {
                break missingId;
            }

            id = R.id.item_timezone;
            RelativeLayout itemTimezone = ViewBindings.findChildViewById(rootView, id);
            if (itemTimezone == null) {
                break missingId;
            }

            id = R.id.item_timezone_arrow;
            ImageView itemTimezoneArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemTimezoneArrow == null) {
                break missingId;
            }

            id = R.id.item_timezone_name;
            TextView itemTimezoneName = ViewBindings.findChildViewById(rootView, id);
            if (itemTimezoneName == null) {
                break missingId;
            }

            id = R.id.item_timezone_tips;
            TextView itemTimezoneTips = ViewBindings.findChildViewById(rootView, id);
            if (itemTimezoneTips == null) {
                break missingId;
            }

            id = R.id.iv_ip;
            // Lookups after this point bind the build row and the Ethernet MAC text, which sit
            // outside the item_ prefix grouping but are still required.
            ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
            if (ivIp == null) {
                break missingId;
            }

            id = R.id.ll_build;
            LinearLayout llBuild = ViewBindings.findChildViewById(rootView, id);
            if (llBuild == null) {
                break missingId;
            }

            id = R.id.tv_build_text;
            TextView tvBuildText = ViewBindings.findChildViewById(rootView, id);
            if (tvBuildText == null) {
                break missingId;
            }

            id = R.id.tv_eth_mac;
            TextView tvEthMac = ViewBindings.findChildViewById(rootView, id);
            if (tvEthMac == null) {
                break missingId;
            }

            id = R.id.updateDot;
            // This is the last check. Reaching the return below means all 30 views were found.
            View updateDot = ViewBindings.findChildViewById(rootView, id);
            if (updateDot == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so binding a root of another class fails here with a
            // ClassCastException even when every child exists.
            return new ActivityDeviceSettingInfoBinding((LinearLayout) rootView, itemBuild,
                    itemBuildTips, itemEthMac, itemEthTips, itemFirmware, itemFirmwareFirmware,
                    itemFirmwareTips, itemIccid4g, itemId, itemIdId, itemIdTips, itemIpAddress,
                    itemIpIp, itemIpTips, itemMac, itemMacMac, itemMacTips, itemName, itemNameArrow,
                    itemNameName, itemNameTips, itemTimezone, itemTimezoneArrow, itemTimezoneName,
                    itemTimezoneTips, ivIp, llBuild, tvBuildText, tvEthMac, updateDot);
        }
        // Turns the numeric id into its resource name in package:type/entry form. For example, if
        // item_eth_mac is absent, id still holds R.id.item_eth_mac and the message ends in
        // ":id/item_eth_mac".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null being returned, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
