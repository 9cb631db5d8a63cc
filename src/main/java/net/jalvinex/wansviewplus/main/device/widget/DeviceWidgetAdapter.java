/*
 * Feeds a RecyclerView of device widgets, handing view creation, view types and binding to a
 * DeviceWidgetManager by type number. Cameras live in mData, with pinned devices first in the
 * device cache's pinner order. A native ad sits inside mData as a placeholder Camera of type
 * CAMERA_TYPE_NATIVE_AD at index 2, or 1 for a one-item list. The placeholder is added when the ad
 * manager delivers a view and dropped when the first callback given to init runs. A cloud ad is
 * not stored in mData: while isShowCloudAd is on, one extra row sits at cloudAdPosition and every
 * later adapter position reads mData one index back.
 */
package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.ad.NativeAdManager;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class DeviceWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DeviceWidgetAdapter.class.getSimpleName();
    private final List<Camera> mData;
    public static final String KEY_PINNER = "KEY_PINNER";
    private DeviceWidgetManager deviceWidgetManager;

    /**
     * Adapter position of the extra cloud ad row, starting at 1. It is only read while
     * isShowCloudAd is true.
     */
    private int cloudAdPosition = 1;
    private boolean isShowCloudAd = false;
    private NativeAdManager advertisementManage = null;

    /**
     * Registers delegates for view types 1, 3 and 4 plus a fallback. Type 5 is registered later,
     * in setNativeAdView, once an ad view exists.
     */
    public DeviceWidgetAdapter(Activity activity) {
        mData = new ArrayList<Camera>();
        deviceWidgetManager = new DeviceWidgetManager();
        deviceWidgetManager.register(1, new CameraItemDelegate(activity));
        deviceWidgetManager.register(3, new SectionDelegate(activity));
        deviceWidgetManager.register(4, new CloudAdDelegate(activity));
        deviceWidgetManager.setDefaultDelegate(new DefaultDelegate(activity));
        if (advertisementManage == null) {
            advertisementManage = new NativeAdManager();
            // The first callback removes every ad placeholder from mData and redraws only if one
            // was found. The second passes a ready ad view to setNativeAdView.
            advertisementManage.init(activity, 0, () -> {
                boolean removed = mData.removeIf(camera -> camera.deviceType == Camera.CAMERA_TYPE_NATIVE_AD);
                if (removed) {
                    notifyDataSetChanged();
                }
                return null;
            }, nativeAdView -> {
                setNativeAdView(activity, nativeAdView);
                return null;
            });

        }
    }

    public void setData(List<Camera> data) {
        if (data == null) {
            return;
        }

        // When ads are allowed, a placeholder already in mData is copied into the incoming list at
        // index 2, or index 1 for a one-item list, so a refresh keeps a loaded ad. This changes
        // the caller's list.
        boolean canUseAd = !advertisementManage.isAdRemoved() && advertisementManage.isAdEnabled(MainApplication.getInstance());
        if (canUseAd && !data.isEmpty()) {
            Optional<Camera> optional = mData.stream().filter(item -> item.deviceType == Camera.CAMERA_TYPE_NATIVE_AD).findFirst();
            optional.ifPresent(camera -> {
                if (data.size() >= 2) {
                    data.add(2, camera);
                } else {
                    data.add(1, camera);
                }
            });
        }
        // Pinned cameras are moved, in pinner order, from the incoming list to the front of mData,
        // and pinners missing from the cache are skipped. For example, pinners [B] and data [A, B,
        // C] give mData [B, A, C].
        mData.clear();

        List<String> pinners = MainApplication.getInstance().getDeviceCache().getPinners();
        for (String did : pinners) {
            Camera camera = MainApplication.getInstance().getDeviceCache().get(did);
            if (camera != null) {
                data.remove(camera);
                mData.add(camera);
            }
        }

        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when ads are removed or mData is empty. The view is first detached from any
     * earlier parent, because a View can have only one parent and the ad holder will add it again.
     */
    public void setNativeAdView(Activity activity, View view) {
        NativeAdManager advertisementManage = this.advertisementManage;
        if (advertisementManage != null && advertisementManage.isAdRemoved()) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (mData.isEmpty()) {
            return;
        }

        // Each call registers type 5 with a new delegate for this view and inserts a new
        // placeholder at index 2, or 1 for a one-item list.
        deviceWidgetManager.register(5, new NativeAdDelegate(activity, view));
        Camera camera = new Camera();
        camera.deviceType = Camera.CAMERA_TYPE_NATIVE_AD;
        if (mData.size() >= 2) {
            mData.add(2, camera);
        } else {
            mData.add(1, camera);
        }
        notifyDataSetChanged();
    }

    public void setCloudAdPosition(int cloudAdPosition) {
        // Clamped to at most mData.size(). For example, with 3 entries a request of 10 becomes
        // 3.
        this.cloudAdPosition = cloudAdPosition > mData.size() ? mData.size() : cloudAdPosition;
        notifyDataSetChanged();
    }

    /**
     * Redraws everything because switching the cloud row on or off shifts every position after
     * cloudAdPosition by one.
     */
    public void isShowCloudAd(boolean isShowCloudAd) {
        this.isShowCloudAd = isShowCloudAd;
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry with the same deviceId and redraws it at its adapter position. With the
     * cloud row shown at position 1, mData index 3 is adapter row 4.
     */
    public void update(Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.deviceId)) {
            return;
        }
        String deviceId = camera.deviceId;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(deviceId, mData.get(i).deviceId)) {
                mData.set(i, camera);
                if (isShowCloudAd && i >= cloudAdPosition) {
                    notifyItemChanged(i + 1);
                } else {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * An equal camera already in mData is replaced at its current index.
     */
    public void addWithIndex(Camera camera) {
        if (camera == null) {
            return;
        }
        if (mData.isEmpty()) {
            mData.add(camera);
        } else if (mData.contains(camera)) {
            mData.set(mData.indexOf(camera), camera);
        } else {
            List<String> pinners = MainApplication.getInstance().getDeviceCache().getPinners();
            int pinnerCount = pinners.size();
            // Assumes mData starts with the pinned devices in pinner order. A pinned camera is
            // inserted at its pinner index, or appended when the list is shorter. An unpinned
            // camera is inserted after the pinned block, for example at index 2 with 2 pinners. If
            // mData is not longer than the pinner count, it is appended.
            if (pinners.contains(camera.deviceId)) {
                mData.add(Math.min(pinners.indexOf(camera.deviceId), mData.size()), camera);
            } else if (pinnerCount >= mData.size()) {
                mData.add(camera);
            } else {
                mData.add(pinnerCount, camera);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each removal is reported at the adapter position, which is one higher past the cloud row.
     */
    public void remove(String deviceId) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(deviceId, mData.get(i).deviceId)) {
                mData.remove(i);
                if (isShowCloudAd && i >= cloudAdPosition) {
                    notifyItemRemoved(i + 1);
                    notifyItemRangeChanged(i + 1, mData.size());
                } else {
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, mData.size());
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return deviceWidgetManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * The cloud row is bound with null data and cloudAdPosition as its index. Later rows read
     * mData at the adapter position minus one, taken from holder.getAdapterPosition().
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isShowCloudAd) {
            if (position == cloudAdPosition) {
                deviceWidgetManager.onBindViewHolder(null, cloudAdPosition, holder);
            } else if (position > cloudAdPosition) {
                deviceWidgetManager.onBindViewHolder(mData.get(holder.getAdapterPosition() - 1), holder.getAdapterPosition() - 1, holder);
            } else {
                deviceWidgetManager.onBindViewHolder(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
            }
        } else {
            deviceWidgetManager.onBindViewHolder(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
        }
    }

    /**
     * The cloud row is always type 4. Other rows pass the shifted camera with the unshifted
     * adapter position.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowCloudAd) {
            if (position == cloudAdPosition) {
                return 4;
            } else if (position > cloudAdPosition) {
                return deviceWidgetManager.getItemViewType(mData.get(position - 1), position);
            } else {
                return deviceWidgetManager.getItemViewType(mData.get(position), position);
            }
        } else {
            return deviceWidgetManager.getItemViewType(mData.get(position), position);
        }
    }

    /**
     * An empty mData shows nothing, not even the cloud ad row.
     */
    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return 0;
        }
        return mData.size() + (isShowCloudAd ? 1 : 0);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the delegate for this holder's type release what it bound.
        deviceWidgetManager.onViewRecycled(holder);
    }

}
