/*
 * Lets the user edit the two timed floodlight schedules of one cached camera and sends them to the
 * device when the screen is left. initData looks up the camera by the intent's device id and
 * deep-copies its floodlight config. It then fills in or renumbers the time policies so that
 * numbers 1 and 2 match the first and second rows of the layout. Switches, time pickers and
 * week-day dialogs each change the policy with the matching number on that copy, then call
 * refreshViews to redraw both rows. A back press runs saveConfig, which checks the week days and
 * posts the copy; the copy is put on the camera only when the request succeeds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.util.CloneUtils;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog;

/**
 * Screen state lives in public fields: the working copy of the config, plus the bound views and
 * dialogs for rows 1 and 2.
 */
public class TimingLightSettingActivity extends BaseTittleActivity {

   /**
    * Sends the edited config to the device; created in initData.
    */
   public DeviceApiUnit deviceApiUnit;
   /**
    * Read from the launching intent under the key deviceId, which start writes.
    */
   public String deviceId;
   /**
    * Cached camera entry; its floodlightConfig is replaced by the edited copy only after a
    * successful save.
    */
   public Camera camera;
   /**
    * Working copy that every control edits; stays null when the camera has no floodlight config,
    * and then saveConfig just closes the screen.
    */
   public FloodLightConfig floodLightConfig;
   public SwitchCompat firstSwitch;
   public SwitchCompat secondSwitch;
   public LinearLayout firstTimeLayout;
   public LinearLayout secondTimeLayout;
   public RelativeLayout firstStartTimeLayout;
   public RelativeLayout firstEndTimeLayout;
   public RelativeLayout firstRepeatLayout;
   public RelativeLayout secondStartTimeLayout;
   public RelativeLayout secondEndTimeLayout;
   public RelativeLayout secondRepeatLayout;
   public TextView firstStartTimeText;
   public TextView firstEndTimeText;
   public TextView firstRepeatText;
   public TextView secondStartTimeText;
   public TextView secondEndTimeText;
   public TextView secondRepeatText;
   /**
    * Handed to showStartTimePicker and showEndTimePicker, which build a new picker whenever the
    * value passed is null.
    */
   public TimePickerDialog firstStartTimeDialog;
   public TimePickerDialog firstEndTimeDialog;
   public TimePickerDialog secondStartTimeDialog;
   public TimePickerDialog secondEndTimeDialog;
   /**
    * Built in initData only for policy numbers that exist; onClickView and initListener skip them
    * while null.
    */
   public WeekdayDialog firstWeekDaysDialog;
   public WeekdayDialog secondWeekDaysDialog;

   @Override
   public int getLayoutId() {
      return R.layout.activity_timing_light_setting;
   }

   @Override
   public boolean hasTittle() {
      return true;
   }

   @Override
   public void initData() {
      this.deviceApiUnit = new DeviceApiUnit(this);
      if (this.getIntent() != null) {
         this.deviceId = this.getIntent().getStringExtra("deviceId");
         // The camera is dereferenced right after this lookup, so the id must be present in the
         // device cache.
         this.camera = MainApplication.getInstance().getDeviceCache().get(this.deviceId);
         // Without a floodlight config on the camera, floodLightConfig stays null and refreshViews
         // is never called, so the views keep their layout defaults.
         if (this.camera.floodlightConfig != null) {
            // work on a copy so the camera keeps its config until the save succeeds
            this.floodLightConfig = (FloodLightConfig) CloneUtils.deepCopy(this.camera.floodlightConfig);
         }
      }

      if (this.floodLightConfig != null) {
         // With no stored policies, two defaults numbered 1 and 2 are built, each running from
         // 000000 to 235959 on days 1 through 7, so both rows have something to show.
         if (this.floodLightConfig.getTimePolicies() == null || this.floodLightConfig.getTimePolicies().size() == 0) {
            FloodLightTimePolicies firstPolicy = new FloodLightTimePolicies(1, 0, "on", "000000", "235959", Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7)}));
            FloodLightTimePolicies secondPolicy = new FloodLightTimePolicies(2, 1, "on", "000000", "235959", Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7)}));
            List<FloodLightTimePolicies> policiesList = new ArrayList<>();
            policiesList.add(firstPolicy);
            policiesList.add(secondPolicy);
            this.floodLightConfig.setTimePolicies(policiesList);
         }

         List<Integer> numbers = new ArrayList<>();

         for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
            numbers.add(policies.getNo());
         }

         // renumber the policies when number 1 or 2 is missing
         if (!numbers.contains(1) || !numbers.contains(2)) {
            // Numbers follow list position: policies numbered 3 and 5 become 1 and 2, and a third
            // policy would become 3 and not be shown.
            for (int index = 0; index < this.floodLightConfig.getTimePolicies().size(); index++) {
               this.floodLightConfig.getTimePolicies().get(index).setNo(index + 1);
            }
         }

         // Each week-day dialog starts from its policy's day list; a dialog exists only for a
         // number found here, which initListener relies on when it attaches listeners.
         for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
            if (policies.getNo() == 1) {
               this.firstWeekDaysDialog = new WeekdayDialog(this, policies.getWeekDays());
            }

            if (policies.getNo() == 2) {
               this.secondWeekDaysDialog = new WeekdayDialog(this, policies.getWeekDays());
            }
         }

         // refreshViews writes to the bound views, so initView must have run before this.
         this.refreshViews(this.floodLightConfig);
      }

   }

   @Override
   public void initListener() {
      // Registers this activity for clicks on the six rows; onClickView tells them apart by view
      // id.
      this.firstStartTimeLayout.setOnClickListener(this);
      this.firstEndTimeLayout.setOnClickListener(this);
      this.firstRepeatLayout.setOnClickListener(this);
      this.secondStartTimeLayout.setOnClickListener(this);
      this.secondEndTimeLayout.setOnClickListener(this);
      this.secondRepeatLayout.setOnClickListener(this);
      // Finds the policy numbered 1 and sets its enable flag to 1 or 0, or just redraws when there
      // is none. Because the flag then matches the switch, the setChecked inside refreshViews
      // keeps the same state and does not call this listener again.
      this.firstSwitch.setOnCheckedChangeListener((button, checked) -> {
         if (this.floodLightConfig == null) return;
         if (this.floodLightConfig.getTimePolicies() != null) {
            Iterator<FloodLightTimePolicies> iterator = this.floodLightConfig.getTimePolicies().iterator();

            FloodLightTimePolicies policies;
            // The loop stops on the first policy numbered 1; if it runs out of policies, it
            // redraws and returns without changes.
            do {
               if (!iterator.hasNext()) {
                  this.refreshViews(this.floodLightConfig);
                  return;
               }

               policies = iterator.next();
            } while (policies.getNo() != 1);

            policies.setEnable(checked ? 1 : 0);
         }
         this.refreshViews(this.floodLightConfig);
      });
      // Same as the first switch, for the policy numbered 2.
      this.secondSwitch.setOnCheckedChangeListener((button, checked) -> {
         if (this.floodLightConfig == null) return;
         if (this.floodLightConfig.getTimePolicies() != null) {
            Iterator<FloodLightTimePolicies> iterator = this.floodLightConfig.getTimePolicies().iterator();

            FloodLightTimePolicies policies;
            do {
               if (!iterator.hasNext()) {
                  this.refreshViews(this.floodLightConfig);
                  return;
               }

               policies = iterator.next();
            } while (policies.getNo() != 2);

            policies.setEnable(checked ? 1 : 0);
         }
         this.refreshViews(this.floodLightConfig);
      });
      // Attached only when initData built the dialog; the listener skips the floodLightConfig null
      // check because the dialog exists only when the config does.
      if (this.firstWeekDaysDialog != null) {
         // Stores the chosen day list on policy 1 and redraws the repeat text.
         this.firstWeekDaysDialog.setListener(weekDays -> {
            if (this.floodLightConfig.getTimePolicies() != null) {
               Iterator<FloodLightTimePolicies> iterator = this.floodLightConfig.getTimePolicies().iterator();

               FloodLightTimePolicies policies;
               do {
                  if (!iterator.hasNext()) {
                     this.refreshViews(this.floodLightConfig);
                     return;
                  }

                  policies = iterator.next();
               } while (policies.getNo() != 1);

               policies.setWeekDays(weekDays);
            }
            this.refreshViews(this.floodLightConfig);
         });
      }

      if (this.secondWeekDaysDialog != null) {
         // Stores the chosen day list on policy 2.
         this.secondWeekDaysDialog.setListener(weekDays -> {
            if (this.floodLightConfig.getTimePolicies() != null) {
               Iterator<FloodLightTimePolicies> iterator = this.floodLightConfig.getTimePolicies().iterator();

               FloodLightTimePolicies policies;
               do {
                  if (!iterator.hasNext()) {
                     this.refreshViews(this.floodLightConfig);
                     return;
                  }

                  policies = iterator.next();
               } while (policies.getNo() != 2);

               policies.setWeekDays(weekDays);
            }
            this.refreshViews(this.floodLightConfig);
         });
      }
      // A back press goes to saveConfig instead of closing directly, so it passes through the
      // week-day check and the save request.
      this.getOnBackPressedDispatcher().addCallback(this,
      new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
              saveConfig();
          }
      });

   }

   @Override
   public void initView() {
      // Sets the toolbar title and back icon; the rest only binds views into the fields that
      // refreshViews and the listeners use.
      this.getToolbar().setTittle(this.getResources().getString(R.string.timing_light_setting));
      this.getToolbar().setLeftImg(R.drawable.ic_back);
      this.firstSwitch = (SwitchCompat) this.findViewById(R.id.switch_first);
      this.secondSwitch = (SwitchCompat) this.findViewById(R.id.switch_second);
      this.firstTimeLayout = (LinearLayout) this.findViewById(R.id.layout_first_time);
      this.secondTimeLayout = (LinearLayout) this.findViewById(R.id.layout_second_time);
      this.firstStartTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_first_start_time);
      this.firstEndTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_first_end_time);
      this.firstRepeatLayout = (RelativeLayout) this.findViewById(R.id.rl_first_repeat);
      this.secondStartTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_second_start_time);
      this.secondEndTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_second_end_time);
      this.secondRepeatLayout = (RelativeLayout) this.findViewById(R.id.rl_second_repeat);
      this.firstStartTimeText = (TextView) this.findViewById(R.id.tv_first_start_time);
      this.firstEndTimeText = (TextView) this.findViewById(R.id.tv_first_end_time);
      this.firstRepeatText = (TextView) this.findViewById(R.id.tv_first_repeat);
      this.secondStartTimeText = (TextView) this.findViewById(R.id.tv_second_start_time);
      this.secondEndTimeText = (TextView) this.findViewById(R.id.tv_second_end_time);
      this.secondRepeatText = (TextView) this.findViewById(R.id.tv_second_repeat);
   }

   @Override
   public void onClickView(View view) {
      // Start and end rows open a time picker for policy 1 or 2; repeat rows show their week-day
      // dialog unless it is missing or already open.
      int id = view.getId();
      if (id == R.id.rl_first_start_time) {
         this.showStartTimePicker(this.firstStartTimeDialog, 1);
      } else if (id == R.id.rl_first_end_time) {
         this.showEndTimePicker(this.firstEndTimeDialog, 1);
      } else if (id == R.id.rl_first_repeat) {
         if (this.firstWeekDaysDialog != null && !this.firstWeekDaysDialog.isShowing()) {
            this.firstWeekDaysDialog.show();
         }
      } else if (id == R.id.rl_second_start_time) {
         this.showStartTimePicker(this.secondStartTimeDialog, 2);
      } else if (id == R.id.rl_second_end_time) {
         this.showEndTimePicker(this.secondEndTimeDialog, 2);
      } else if (id == R.id.rl_second_repeat && this.secondWeekDaysDialog != null && !this.secondWeekDaysDialog.isShowing()) {
         this.secondWeekDaysDialog.show();
      }

   }

   /**
    * Checks, posts and closes. An enabled policy with no week days stops the save with a toast and
    * leaves the screen open so days can be picked. Otherwise a progress dialog keyed LOADING is
    * shown and the copy is sent; success and failure both dismiss that key and finish.
    */
   private void saveConfig() {
      // finish() does not return from this method, so the checks below still run; the later null
      // check on floodLightConfig ends the method without a request.
      if (this.camera == null || this.floodLightConfig == null) {
         this.finish();
      }
      if (this.floodLightConfig != null && this.floodLightConfig.getTimePolicies() != null) {
         // an enabled policy needs at least one week day
         for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
            // Disabled policies may keep empty day lists; only enabled ones are checked.
            if (policies.getEnable() == 1 && (policies.getWeekDays() == null || policies.getWeekDays().size() < 1)) {
               ToastUtil.showShortToast(R.string.select_repeat_days);
               return;
            }
         }
      }
      // The same LOADING key is passed to dismiss on every path below.
      this.progressDialogManager.show("LOADING", this);
      if (this.floodLightConfig == null) {
         this.progressDialogManager.dismiss("LOADING", 0);
         this.finish();
         return;
      }
      Logger.log(this.TAG, this.floodLightConfig.toString());
      this.deviceApiUnit.setFloodlightConfig(this.deviceId, this.floodLightConfig, new ApiCallback() {
         @Override
         public void onFail(int code, String message) {
            // On failure the copy is dropped along with the activity, and the camera keeps its
            // previous config.
            TimingLightSettingActivity.this.progressDialogManager.dismiss("LOADING", 0);
            TimingLightSettingActivity.this.finish();
         }

         @Override
         public void onSuccess(Object result) {
            TimingLightSettingActivity.this.progressDialogManager.dismiss("LOADING", 0);
            // The edited copy becomes the camera's config only here.
            TimingLightSettingActivity.this.camera.floodlightConfig = TimingLightSettingActivity.this.floodLightConfig;
            TimingLightSettingActivity.this.finish();
         }
      });
   }

   /**
    * Redraws the switch, time rows and repeat text of rows 1 and 2 from the policies with those
    * numbers; other numbers are ignored, and a null or empty list leaves the views unchanged.
    */
   private void refreshViews(FloodLightConfig config) {
      List<FloodLightTimePolicies> timePolicies = config.getTimePolicies();
      if (timePolicies != null && timePolicies.size() > 0) {
         for (int index = 0; index < timePolicies.size(); index++) {
            FloodLightTimePolicies policies = timePolicies.get(index);
            if (policies.getNo() == 1) {
               SwitchCompat switchView = this.firstSwitch;
               boolean enabled;
               // An enable value of 1 checks the switch and shows the time rows; any other value
               // unchecks it and hides them.
               if (policies.getEnable() == 1) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               switchView.setChecked(enabled);
               LinearLayout timeLayout = this.firstTimeLayout;
               int visibility;
               if (policies.getEnable() == 1) {
                  // 0 and 8 are View.VISIBLE and View.GONE.
                  visibility = 0;
               } else {
                  visibility = 8;
               }

               timeLayout.setVisibility(visibility);
               // times are stored as HHmmss and shown as HH:mm
               if (TextUtils.isEmpty(policies.getStartTime()) || policies.getStartTime().length() != 6 || policies.getStartTime().contains(":")) {
                  this.firstStartTimeText.setText("00:00");
               } else {
                  // Drops the seconds and inserts a colon: 183000 becomes 1830 and then 18:30.
                  // Values that are empty, not six characters long or already contain a colon show
                  // 00:00 instead.
                  StringBuilder startBuilder = new StringBuilder(policies.getStartTime().substring(0, policies.getStartTime().length() - 2));
                  this.firstStartTimeText.setText(startBuilder.insert(2, ":"));
               }

               if (TextUtils.isEmpty(policies.getEndTime()) || policies.getEndTime().length() != 6 || policies.getEndTime().contains(":")) {
                  this.firstEndTimeText.setText("00:00");
               } else {
                  StringBuilder endBuilder = new StringBuilder(policies.getEndTime().substring(0, policies.getEndTime().length() - 2));
                  this.firstEndTimeText.setText(endBuilder.insert(2, ":"));
               }

               // A null day list leaves the previous repeat text in place.
               if (policies.getWeekDays() != null) {
                  // Seven entries show the every-day text without checking which days they are.
                  if (policies.getWeekDays().size() == 7) {
                     this.firstRepeatText.setText(R.string.every_day);
                  } else {
                     // Sorting is in place, so the policy's own list, and the config later sent,
                     // is reordered too. Days are 1-based indexes: [3, 1] becomes [1, 3] and shows
                     // WEEK_DAYS[0] then WEEK_DAYS[2], each followed by a space.
                     Collections.sort(policies.getWeekDays());
                     StringBuilder daysBuilder = new StringBuilder();
                     Iterator<Integer> dayIterator = policies.getWeekDays().iterator();

                     while (dayIterator.hasNext()) {
                        daysBuilder.append(TimeUtils.WEEK_DAYS[dayIterator.next().intValue() - 1]);
                        daysBuilder.append(" ");
                     }

                     this.firstRepeatText.setText(daysBuilder.toString());
                  }
               }
            }

            // Row 2 follows the same rules with the second set of views.
            if (policies.getNo() == 2) {
               SwitchCompat switchView = this.secondSwitch;
               boolean enabled;
               if (policies.getEnable() == 1) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               switchView.setChecked(enabled);
               LinearLayout timeLayout = this.secondTimeLayout;
               int visibility;
               if (policies.getEnable() == 1) {
                  visibility = 0;
               } else {
                  visibility = 8;
               }

               timeLayout.setVisibility(visibility);
               if (TextUtils.isEmpty(policies.getStartTime()) || policies.getStartTime().length() != 6 || policies.getStartTime().contains(":")) {
                  this.secondStartTimeText.setText("00:00");
               } else {
                  StringBuilder startBuilder = new StringBuilder(policies.getStartTime().substring(0, policies.getStartTime().length() - 2));
                  this.secondStartTimeText.setText(startBuilder.insert(2, ":"));
               }

               if (TextUtils.isEmpty(policies.getEndTime()) || policies.getEndTime().length() != 6 || policies.getEndTime().contains(":")) {
                  this.secondEndTimeText.setText("00:00");
               } else {
                  StringBuilder endBuilder = new StringBuilder(policies.getEndTime().substring(0, policies.getEndTime().length() - 2));
                  this.secondEndTimeText.setText(endBuilder.insert(2, ":"));
               }

               if (policies.getWeekDays() != null) {
                  if (policies.getWeekDays().size() == 7) {
                     this.secondRepeatText.setText(R.string.every_day);
                  } else {
                     Collections.sort(policies.getWeekDays());
                     StringBuilder daysBuilder = new StringBuilder();
                     Iterator<Integer> dayIterator = policies.getWeekDays().iterator();

                     while (dayIterator.hasNext()) {
                        daysBuilder.append(TimeUtils.WEEK_DAYS[dayIterator.next().intValue() - 1]);
                        daysBuilder.append(" ");
                     }

                     this.secondRepeatText.setText(daysBuilder.toString());
                  }
               }
            }
         }
      }

   }

   /**
    * Opens a picker for the start time of the policy with the given number. A null dialog is
    * replaced by a new one whose listener writes the picked time into that policy and redraws.
    */
   private void showStartTimePicker(TimePickerDialog dialog, final int number) {
      if (this.floodLightConfig != null && this.floodLightConfig.getTimePolicies() != null) {
         if (dialog == null) {
            dialog = new TimePickerDialog(this);
            dialog.setListener(time -> {
               for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
                  if (policies.getNo() == number) {
                     policies.setStartTime(time);
                     break;
                  }
               }
               this.refreshViews(this.floodLightConfig);
            });
         }

         if (this.floodLightConfig != null && this.floodLightConfig.getTimePolicies() != null) {
            // With no matching policy, or an empty start time, the picker opens at 00:00.
            String startTime = "000000";
            for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
               if (policies.getNo() == number) {
                  if (!TextUtils.isEmpty(policies.getStartTime())) {
                     startTime = policies.getStartTime();
                  }
                  break;
               }
            }

            // The first two characters are the hour and the next two the minute, so a stored
            // 073000 opens at 7:30; the value needs at least four leading digits for parseInt to
            // succeed.
            dialog.setInitialTime(Integer.parseInt(startTime.substring(0, 2)), Integer.parseInt(startTime.substring(2, 4)));
            if (!dialog.isShowing()) {
               dialog.show();
            }
         }
      }

   }

   /**
    * Same as showStartTimePicker, but for the end time.
    */
   private void showEndTimePicker(TimePickerDialog dialog, final int number) {
      if (this.floodLightConfig != null && this.floodLightConfig.getTimePolicies() != null) {
         if (dialog == null) {
            dialog = new TimePickerDialog(this);
            dialog.setListener(time -> {
               for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
                  if (policies.getNo() == number) {
                     policies.setEndTime(time);
                     break;
                  }
               }
               this.refreshViews(this.floodLightConfig);
            });
         }

         if (this.floodLightConfig != null && this.floodLightConfig.getTimePolicies() != null) {
            String endTime = "000000";
            for (FloodLightTimePolicies policies : this.floodLightConfig.getTimePolicies()) {
               if (policies.getNo() == number) {
                  if (!TextUtils.isEmpty(policies.getEndTime())) {
                     endTime = policies.getEndTime();
                  }
                  break;
               }
            }

            // A stored end time of 235959 opens the picker at 23:59.
            dialog.setInitialTime(Integer.parseInt(endTime.substring(0, 2)), Integer.parseInt(endTime.substring(2, 4)));
            if (!dialog.isShowing()) {
               dialog.show();
            }
         }
      }

   }

   /**
    * Launches this screen for one device; initData reads the id back under the same key.
    */
   public static void start(Context context, String deviceId) {
      Intent intent = new Intent(context, TimingLightSettingActivity.class);
      intent.putExtra("deviceId", deviceId);
      context.startActivity(intent);
   }

   @Override
   public int setBackgroundColor() {
      // Resolves the status_bar color resource through a ContextWrapper around this activity.
      return (new ContextWrapper(this)).getColor(R.color.status_bar);
   }
}
