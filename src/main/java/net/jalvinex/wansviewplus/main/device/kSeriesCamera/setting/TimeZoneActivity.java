/*
 * Shows a searchable list of time zones for a cached camera and sends the chosen zone to the
 * device. initView builds the list and search icons. initData fills the list, either from district
 * entries loaded on a background task when the device supports the new format, or from stored zone
 * data sorted by GMT text, and marks the device's current zone as selected. Typing runs a filter
 * task over the loaded list. Tapping an entry opens a dialog whose confirm button writes the zone
 * into a deep copy of the device and calls submitTimezone; the cached device receives it only on
 * success.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.storage.StoragePathProvider;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter;

public class TimeZoneActivity extends BaseTittleActivity {
    private EditText searchEdit;
    private TextView searchCancelView;
    private LinearLayout emptyView;

    private String deviceId;
    /**
     * Edits go to the deep clone, so a failed update leaves the cached device unchanged.
     */
    private Camera device, editedDevice;    // Timezone will be saved to editedDevice when user select a timezone.
    private TimezoneAdapter adapter;
    private DeviceApiUnit timezoneApi;
    private RecyclerView timezoneList;
    private Drawable searchIcon, clearIcon;
    /**
     * This is the full, unfiltered list. It stays null until loading finishes, and search does
     * nothing while it is null or empty.
     */
    private List<TimeZoneInfoBean> timezones;
    /**
     * Holds the latest filter task, so it can be disabled when a newer query arrives.
     */
    private FilterTimezonesTask filterTask;

    /**
     * Holds the dialog currently shown, so its click listener can dismiss it.
     */
    private CommonDialog dialog;

    @Override
    protected void initData() {
        timezoneApi = new DeviceApiUnit(this);

        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            // There is no null check; deviceId must be in the device cache.
            device = MainApplication.getInstance().getDeviceCache().get(deviceId);
            editedDevice = (Camera) device.deepClone();

            // gateway device
            if (device.deviceType == 8) {
                getToolbar().setTittle(getString(R.string.set_time_gateway_zone));
            }
        }

        if (device.isSupportNewtz()) {
            new LoadTimezonesTask().execute();
        } else {
            // Older devices use stored zone data, which is converted synchronously and shown at
            // once.
            List<TimezonesBean.Zone> oldZones = StoragePathProvider.loadTimezones(this);
            List<TimeZoneInfoBean> newZones = new ArrayList<>();
            for (TimezonesBean.Zone info : oldZones) {
                TimeZoneInfoBean timeZoneInfoBean = new TimeZoneInfoBean(info);

                // Set which item selected if it's current TZ
                if (editedDevice.getTimeConfig() != null && TextUtils.equals(info.tzName, editedDevice.getTimeConfig().getTzName())) {
                    timeZoneInfoBean.setSelected(true);
                } else {
                    timeZoneInfoBean.setSelected(false);
                }

                newZones.add(timeZoneInfoBean);
            }

            // Sorts by getTzGmt in reversed, case-insensitive text order, which is not a numeric
            // order.
            Collections.sort(newZones, (o1, o2) -> o2.getTzGmt().compareToIgnoreCase(o1.getTzGmt()));
            timezones = newZones;
            // Relies on initView having created adapter before initData runs.
            adapter.setZones(newZones);
        }
    }

    @Override
    protected void initListener() {
        // Clearing the text runs afterTextChanged with an empty query, and the filter task then
        // restores the full list.
        searchCancelView.setOnClickListener(view -> searchEdit.setText(""));

        adapter.setOnItemClickListener((view, position, item) -> showTimezoneDialog(item));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchEdit.setCompoundDrawablesRelative(searchIcon, null, null, null);
                } else {
                    // The clear icon appears at the end only while there is text.
                    searchEdit.setCompoundDrawablesRelative(searchIcon, null, clearIcon, null);
                }

                if (timezones == null || timezones.size() <= 0) {
                    return;
                }

                // Disabling and cancelling the previous task keeps a slower, older query from
                // overwriting the newer result.
                if (filterTask != null) {
                    filterTask.setEnabled(false);
                    filterTask.cancel(true);
                }
                filterTask = new FilterTimezonesTask(s.toString());
                // The full list is passed as lists[0].
                filterTask.execute(timezones);
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_time_zone));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        RelativeLayout currentLayout = (RelativeLayout) findViewById(R.id.rl_current);
        searchEdit = (EditText) findViewById(R.id.et_search);
        TextView currentName = (TextView) findViewById(R.id.tv_current_name);
        TextView currentValue = (TextView) findViewById(R.id.tv_current_value);
        searchCancelView = (TextView) findViewById(R.id.tv_search_cancel);
        emptyView = (LinearLayout) findViewById(R.id.ll_timezone_none);

        timezoneList = (RecyclerView) findViewById(R.id.rv_timezone);
        adapter = new TimezoneAdapter(this);
        timezoneList.setLayoutManager(new LinearLayoutManager(this));
        timezoneList.addItemDecoration(new TimezoneDecoration(this));
        timezoneList.setAdapter(adapter);

        // Set default search icon
        searchIcon = ContextCompat.getDrawable(this, R.mipmap.icon_search);
        if (null != searchIcon) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so a 24dp square
            // is set first.
            searchIcon.setBounds(0, 0, DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
        }
        searchEdit.setCompoundDrawablesRelative(searchIcon, null, null, null);

        // Clear icon shown at the end while the search field has text
        clearIcon = ContextCompat.getDrawable(this, android.R.drawable.ic_menu_close_clear_cancel);
        if (null != clearIcon) {
            clearIcon.setBounds(0, 0, DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_zone;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    private void submitTimezone() {
        progressDialogManager.show("LOADING", TimeZoneActivity.this);
        // Sends the edited copy's name, value and district; the cached device is not changed yet.
        timezoneApi.updateTimezone(editedDevice.getGatewayUrl(), deviceId, editedDevice.getTimeConfig().getTzName(), editedDevice.getTimeConfig().getTzValue(), editedDevice.getTimeConfig().getTzDistrict(), 0, new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                // A failure shows the message and closes the screen, leaving the cached device's
                // time config as it was.
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToastReused(msg);
                finish();
            }

            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("LOADING", 0);
                // Only after success does the cached device get the new config, and the chosen tz
                // name is returned under "timezone".
                device.setTimeConfig(editedDevice.getTimeConfig());
                Intent intent = new Intent();
                intent.putExtra("timezone", editedDevice.getTimeConfig().getTzName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, TimeZoneActivity.class);
        intent.putExtra("deviceId", id);
        activity.startActivity(intent);
    }

    /**
     * Builds the list on a background thread and publishes each entry as it is made, so the
     * adapter fills up step by step. The full list reaches timezones only in onPostExecute.
     */
    private class LoadTimezonesTask extends AsyncTask<Void, TimeZoneInfoBean, List<TimeZoneInfoBean>> {

        @Override
        protected List<TimeZoneInfoBean> doInBackground(Void... voids) {
            List<TzDistrictEntity> districts = TimeZoneFormatter.getDistrictModels();
            List<TimeZoneInfoBean> infoList = new ArrayList<>();

            if (districts != null && districts.size() > 0) {
                for (int i =0; i< districts.size(); i++) {
                    TzDistrictEntity district = districts.get(i);
                    TimeZoneInfoBean infoBean = new TimeZoneInfoBean(TimeZoneFormatter.getTimezoneInfo(district.getTzName()), district);

                    // An entry is selected only when the device has a non-empty tzDistrict equal
                    // to the entry's English district name.
                    infoBean.setSelected(editedDevice.getTimeConfig() != null && !TextUtils.isEmpty(editedDevice.getTimeConfig().getTzDistrict())
                        && TextUtils.equals(district.getEn(), editedDevice.getTimeConfig().getTzDistrict()));

                    infoList.add(infoBean);
                    publishProgress(infoBean);
                }
            }

            return infoList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the adapter on the UI thread before any progress entries are added.
            adapter.clearZones();
        }

        @Override
        protected void onProgressUpdate(TimeZoneInfoBean... values) {
            super.onProgressUpdate(values);
            adapter.addZone(values[0]);
        }

        @Override
        protected void onPostExecute(List<TimeZoneInfoBean> timezones) {
            super.onPostExecute(timezones);
            TimeZoneActivity.this.timezones = timezones;
        }
    }

    private class FilterTimezonesTask extends AsyncTask<List<TimeZoneInfoBean>, Integer, List<TimeZoneInfoBean>> {
        private String query;
        private boolean enabled;

        public FilterTimezonesTask(String query) {
            this.query = query;
            this.enabled = true;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        protected List<TimeZoneInfoBean> doInBackground(List<TimeZoneInfoBean>... lists) {
            // A task disabled before it started returns null, and onPostExecute ignores that
            // result.
            if (!enabled) {
                return null;
            } else if (TextUtils.isEmpty(query)) {
                // An empty query returns the full list unfiltered.
                return timezones;
            }

            // LinkedHashSet keeps list order and drops entries that are equal to one already
            // added.
            Set<TimeZoneInfoBean> filteredList = new LinkedHashSet<>();
            // The match is a case-insensitive substring test using Locale.ROOT. Example: the query
            // " Tok" becomes "tok" and matches "Tokyo".
            String queryLowercase = query.toLowerCase(Locale.ROOT).trim();
            for (int i = 0; i < lists[0].size(); i++) {
                TimeZoneInfoBean info = lists[0].get(i);
                // getDistrictName must not return null here.
                String districtNameLowercase = info.getDistrictName().toLowerCase(Locale.ROOT).trim();
                // Skip entries without a district name.
                if (!TextUtils.isEmpty(districtNameLowercase) && districtNameLowercase.contains(queryLowercase)) {
                    filteredList.add(info);
                }
            }

            return new ArrayList<>(filteredList);
        }

        @Override
        protected void onPostExecute(List<TimeZoneInfoBean> timezones) {
            super.onPostExecute(timezones);
            // Results from a disabled task never reach the adapter.
            if (enabled) {
                adapter.setZones(timezones);
                // Null or empty results hide the list and show the empty view.
                if (timezones == null || timezones.size() == 0) {
                    timezoneList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    timezoneList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showTimezoneDialog(TimeZoneInfoBean item) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_time_zone);

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_close) {
                    dialog.dismiss();
                } else if (id == R.id.btn_cancel) {
                    dialog.dismiss();
                } else if (id==R.id.btn_formatting) {
                    dialog.dismiss();
                    // Assumes the edited copy's time config is non-null; the district is stored as
                    // the entry's English name.
                    editedDevice.getTimeConfig().setTzName(item.getTzName());
                    editedDevice.getTimeConfig().setTzValue(item.getTzValue());
                    editedDevice.getTimeConfig().setTzDistrict(item.getEn());

                    submitTimezone();
                }
            }
        };

        builder.setWidth(327);
        builder.setClickListener(R.id.dialog_close, listener);
        builder.setClickListener(R.id.btn_cancel, listener);
        builder.setClickListener(R.id.btn_formatting, listener);
        // The dialog is assigned before show, so the listener's dismiss calls reach this instance.
        dialog = builder.build();
        dialog.show();
    }
}
