/*
 * Maps the views of the activity_device_detail_new layout onto typed, non-null public fields, so
 * callers reach each view without their own findViewById calls. A caller can use inflate, which
 * builds the view tree and then hands its root to bind. A caller can also pass an already built
 * tree straight to bind. bind looks up each required id in a fixed order under the root and wraps
 * every included sub-layout in that sub-layout's own binding object. Only when every lookup
 * succeeds does it call the private constructor, which stores each result in the matching final
 * field; the first id that is not found ends the scan with a NullPointerException naming that id's
 * resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.pusher.CameraPreviewView;
import net.jalvinex.wansviewplus.support.customview.LiveCountdownView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every field is final and set once in the
 * private constructor, so an instance points at the same view objects for its whole life and keeps
 * that view tree reachable while the binding is referenced. Instances are created only through
 * bind, either directly or through one of the two inflate overloads.
 */
public final class ActivityDeviceDetailNewBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the root it was given to FrameLayout just before
   * constructing, so a root of any other class fails there with ClassCastException and never
   * reaches this field; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.cl_cloud_ad, which is the first lookup in bind. When several required ids are
   * absent at once, the error therefore names this one before any later id.
   */
  @NonNull
  public final ConstraintLayout clCloudAd;

  /**
   * A plain FrameLayout found by cloud_empty_content. It is a separate view from layoutCloudEmpty,
   * which is an included layout and is held as its own binding object rather than as a view.
   */
  @NonNull
  public final FrameLayout cloudEmptyContent;

  /**
   * LiveCountdownView is imported from the app's customview package. Like every field here, it is
   * only located and cast by this class and never configured, so any setup of its state belongs to
   * the code that holds the binding.
   */
  @NonNull
  public final LiveCountdownView cvCountdown;

  /**
   * A CardView found by cv_device_cloud. The same cv prefix appears on cv_countdown, which is a
   * LiveCountdownView, so an id's prefix is no guide to the type declared for it here.
   */
  @NonNull
  public final CardView cvDeviceCloud;

  /**
   * Declared as CardView although its id, fl_ad, has the prefix of the FrameLayout fields. The
   * lookup in bind casts to whatever type is declared here, so the view carrying fl_ad in the
   * layout must be a CardView or a subclass; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final CardView flAd;

  /**
   * Also a CardView, unlike flContentMiddle and flContentTop, which are FrameLayouts. If the
   * layout tag of any of these three changes, the type must change here, in the constructor
   * parameter and at the lookup in bind together, or the cast in bind fails.
   */
  @NonNull
  public final CardView flContentBottom;

  @NonNull
  public final FrameLayout flContentMiddle;

  @NonNull
  public final FrameLayout flContentTop;

  /**
   * imageGoLive, imageGoReplay and imageJumpToReplay each have their own id and field. They are
   * independent of the LinearLayout fields layoutGoLive, layoutGoReplay and layoutJumpToReplay
   * further down; bind never checks whether one view sits inside another.
   */
  @NonNull
  public final ImageView imageGoLive;

  @NonNull
  public final ImageView imageGoReplay;

  @NonNull
  public final ImageView imageJumpToReplay;

  /**
   * ivClose and ivCloudAd are distinct ids. ivCloudAd shares a name stem with clCloudAd and the
   * four tvCloudAd text views further down, but each of these is bound on its own and none is
   * reached through another.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloudAd;

  /**
   * Each ivMiddle button is looked up under the whole root, not under llMiddleAction or
   * llMiddleActionReplay. Moving one of these buttons between those containers in the layout
   * therefore needs no change here, as long as its id stays in the tree.
   */
  @NonNull
  public final ImageView ivMiddleLastClip;

  @NonNull
  public final ImageView ivMiddleNextClip;

  @NonNull
  public final ImageView ivMiddlePlay;

  @NonNull
  public final ImageView ivMiddleSnapshot;

  /**
   * ivMiddleSnapshotReplay and ivMiddleVoiceReplay are separate views with their own ids, not the
   * views held by ivMiddleSnapshot and ivMiddleVoice. A listener or state change applied to one of
   * a pair does not reach the other.
   */
  @NonNull
  public final ImageView ivMiddleSnapshotReplay;

  @NonNull
  public final ImageView ivMiddleSpeak;

  @NonNull
  public final ImageView ivMiddleVideo;

  @NonNull
  public final ImageView ivMiddleVoice;

  @NonNull
  public final ImageView ivMiddleVoiceReplay;

  /**
   * ivWifiSignal, the container layoutSignal and ivSignalAlt (declared further down) are three
   * different ids, so each can be shown, hidden or updated without touching the others.
   */
  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Holds a LottieAnimationView from the Lottie library. bind only finds and casts it, so loading
   * and starting any animation is left to whoever uses the binding.
   */
  @NonNull
  public final LottieAnimationView lavLastClip;

  /**
   * The first field that holds a nested binding instead of a view. bind finds the include's root
   * by R.id.layout_camera_common, passes that view to LayoutCameraCommonBinding.bind and stores
   * the object it returns. The included views are reached through that object's fields, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutCameraCommonBinding layoutCameraCommon;

  @NonNull
  public final LayoutCameraHibernateBinding layoutCameraHibernate;

  @NonNull
  public final LayoutCameraLiveBinding layoutCameraLive;

  /**
   * Live and replay each come as a normal, a fullscreen and a fullscreen-unique layout, and all of
   * them are bound at once. bind does not pick one of them, so the layout must contain every one
   * of these include ids whether or not the screen ever shows it.
   */
  @NonNull
  public final LayoutCameraLiveFullscreenBinding layoutCameraLiveFullscreen;

  @NonNull
  public final LayoutCameraLiveFullscreenUniqueBinding layoutCameraLiveFullscreenUnique;

  @NonNull
  public final LayoutCameraOffBinding layoutCameraOff;

  @NonNull
  public final LayoutCameraOfflineBinding layoutCameraOffline;

  @NonNull
  public final LayoutCameraReplayBinding layoutCameraReplay;

  @NonNull
  public final LayoutCameraReplayFullscreenBinding layoutCameraReplayFullscreen;

  @NonNull
  public final LayoutCameraReplayFullscreenUniqueBinding layoutCameraReplayFullscreenUnique;

  @NonNull
  public final LayoutCloudEmptyBinding layoutCloudEmpty;

  @NonNull
  public final LayoutCloudNotJoinBinding layoutCloudNotJoin;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final FrameLayout layoutControlNav;

  @NonNull
  public final LinearLayout layoutGoLive;

  @NonNull
  public final LinearLayout layoutGoReplay;

  @NonNull
  public final LinearLayout layoutJumpToReplay;

  /**
   * Unlike its neighbours layoutGoLive and layoutJumpToReplay, this field is an included layout
   * and therefore a binding, not a LinearLayout. The declared type shows which kind of lookup bind
   * performs: a cast for views, a nested bind for includes.
   */
  @NonNull
  public final LayoutLiveNoRecordBinding layoutLiveNoRecord;

  /**
   * A ConstraintLayout looked up separately from the SwipeRefreshLayout srlLiveTimeline and the
   * AITimeline timeline. bind does not check which of these contains which, so rearranging their
   * nesting in the layout needs no change here.
   */
  @NonNull
  public final ConstraintLayout layoutLiveTimeline;

  @NonNull
  public final LayoutLocalEmptyBinding layoutLocalEmpty;

  @NonNull
  public final LayoutLocalNotLanBinding layoutLocalNotLan;

  @NonNull
  public final LayoutOfflineBinding layoutOffline;

  @NonNull
  public final LinearLayout layoutSignal;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final LinearLayout llMiddleAction;

  @NonNull
  public final LinearLayout llMiddleActionReplay;

  /**
   * CameraPreviewView is imported from the app's video pusher package. bind only casts the found
   * view to it, so the tag for R.id.preview in the layout must name this class or a subclass.
   */
  @NonNull
  public final CameraPreviewView preview;

  /**
   * This SwipeRefreshLayout is the app's own class from its customview package, imported instead
   * of the androidx widget with the same simple name. A view declared in the layout with the
   * androidx class would fail the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout srlLiveTimeline;

  /**
   * One of several AITimeline fields: timeline, expandedTimeline, secondTimelineView,
   * tripleTimeline, aiTimeline, cloudTimeline, currentTimeline and playbackTimeline. Each has its
   * own id and is a distinct view, so configuring one changes none of the others.
   */
  @NonNull
  public final AITimeline timeline;

  @NonNull
  public final TextView tvRate;

  /**
   * From this field through twoWayVideoView, field names differ from the ids they are bound from.
   * This one comes from R.id.iv_action, controlsButton from iv_controls, displayButton from
   * iv_display and switchButton from iv_switch. To find a view in the layout, search for the id
   * used in bind, not for the field name.
   */
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView controlsButton;

  @NonNull
  public final ImageView displayButton;

  @NonNull
  public final ImageView switchButton;

  /**
   * Bound from iv_record_menu_close. It is a different view from recordHideButton, which is found
   * by record_hide_button further down.
   */
  @NonNull
  public final ImageView recordMenuClose;

  /**
   * firstModeButton and secondModeButton come from iv_first_mode and iv_second_mode. The
   * FrameLayouts firstModePanel and secondModePanel at the end of the field list have their own
   * ids, first_mode_panel and second_mode_panel, and are looked up last.
   */
  @NonNull
  public final ImageView firstModeButton;

  @NonNull
  public final ImageView secondModeButton;

  /**
   * Bound from rb_normal_view; wideViewButton comes from rb_wide_view. Both RadioButtons are found
   * separately. Whether they share a RadioGroup, and so clear each other when checked, is decided
   * by the layout, not here.
   */
  @NonNull
  public final RadioButton normalViewButton;

  @NonNull
  public final RadioButton wideViewButton;

  /**
   * noticeLayout and alertLayout come from ll_notice and ll_alert. Both are declared as
   * LinearLayout, so the views with those ids must be LinearLayouts or subclasses of it.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout alertLayout;

  /**
   * previewCard and secondaryCard come from cv_preview and cv_secondary. The unrelated
   * CameraPreviewView field preview has the id preview, so the two names must not be confused when
   * tracing a lookup.
   */
  @NonNull
  public final CardView previewCard;

  @NonNull
  public final CardView secondaryCard;

  /**
   * simDataLayer comes from ll_sim_data. The two text fields below come from tv_sim_data_detail
   * and tv_sim_data_recharge.
   */
  @NonNull
  public final LinearLayout simDataLayer;

  /**
   * Declared as TextView although named as a button. The cast in bind is to TextView, so the view
   * in the layout may be a plain TextView or a Button, which is a TextView subclass; the same
   * holds for simDataRechargeButton.
   */
  @NonNull
  public final TextView simDataDetailButton;

  @NonNull
  public final TextView simDataRechargeButton;

  /**
   * captureButton and showControlsButton come from iv_capture and iv_show_controls. The field
   * controlsButton is a different view, bound from iv_controls.
   */
  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView showControlsButton;

  /**
   * firstTab and secondTab come from tv_first_tab and tv_second_tab. They are separate from
   * liveTab and playbackTab further down, which are bound by their own ids.
   */
  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  /**
   * expandedBottomLayout comes from ll_expanded_bottom and expandedControlLayout from
   * fl_expanded_control; the prefix in each id matches the declared type, LinearLayout and
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout expandedBottomLayout;

  @NonNull
  public final FrameLayout expandedControlLayout;

  /**
   * The word order is reversed between field and id here. expandedTimeline comes from
   * timeline_expanded, secondTimelineView from timeline_second and tripleTimeline from
   * timeline_triple.
   */
  @NonNull
  public final AITimeline expandedTimeline;

  @NonNull
  public final AITimeline secondTimelineView;

  @NonNull
  public final AITimeline tripleTimeline;

  /**
   * tripleViewLayout comes from ll_triple_view. The ImageView tripleViewButton further down has
   * its own id, triple_view_button, and does not depend on this layout being found.
   */
  @NonNull
  public final LinearLayout tripleViewLayout;

  /**
   * Bound from ll_iccid_tip and declared as a LinearLayout, so the view with that id in the layout
   * must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout iccidTip;

  /**
   * Bound from fl_two_way_video. This is the last field whose name differs from its id; from
   * ivSignalAlt on, each field's id is its name written in snake case.
   */
  @NonNull
  public final FrameLayout twoWayVideoView;

  /**
   * Found by iv_signal_alt. It is a separate view from ivWifiSignal, so each of the two signal
   * images has its own visibility and drawable.
   */
  @NonNull
  public final ImageView ivSignalAlt;

  /**
   * tvCloudAdTitle, tvCloudAdContent, tvCloudAdLabel and tvCloudAdButton come from the matching
   * tv_cloud_ad ids. Like simDataDetailButton, the one named as a button is cast only to TextView.
   */
  @NonNull
  public final TextView tvCloudAdTitle;

  @NonNull
  public final TextView tvCloudAdContent;

  @NonNull
  public final TextView tvCloudAdLabel;

  @NonNull
  public final TextView tvCloudAdButton;

  /**
   * liveToolbar and cloudBar are LinearLayouts found by live_toolbar and cloud_bar. From here to
   * the last field, every id is the field name in snake case.
   */
  @NonNull
  public final LinearLayout liveToolbar;

  @NonNull
  public final LinearLayout cloudBar;

  /**
   * A ConstraintLayout. It is distinct from layoutControlCloudPort and layoutControlLand, which
   * are included layouts held as bindings, so only this one of the three is a direct view field.
   */
  @NonNull
  public final ConstraintLayout layoutControlCloudLandCtrl;

  @NonNull
  public final ImageView aiButton;

  /**
   * aiTimeline is the AITimeline itself, and aiTimelineLayout is a FrameLayout with its own id.
   * cloudTimeline with cloudTimelineContainer and currentTimeline with currentTimelineContainer
   * follow the same pattern of one view field and one container field.
   */
  @NonNull
  public final AITimeline aiTimeline;

  @NonNull
  public final FrameLayout aiTimelineLayout;

  @NonNull
  public final ImageView alarmButton;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Declared as FrameLayout despite the card in its name, whereas cameraListCard below is a
   * CardView. The cast in bind follows the declared type, so the view tag for banner_card must be
   * FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout bannerCard;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final CardView cameraListCard;

  @NonNull
  public final ImageView cloudButton;

  @NonNull
  public final AITimeline cloudTimeline;

  @NonNull
  public final FrameLayout cloudTimelineContainer;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * coordinatorLayout and seekSheet are both CoordinatorLayouts. Each has its own id, so they are
   * two separate views even though they have the same type.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AITimeline currentTimeline;

  @NonNull
  public final FrameLayout currentTimelineContainer;

  /**
   * dualViewPrimary and dualViewSecondary are two FrameLayouts with separate ids. bind requires
   * both to exist even when only one is in use.
   */
  @NonNull
  public final FrameLayout dualViewPrimary;

  @NonNull
  public final FrameLayout dualViewSecondary;

  /**
   * fadeAction, fadeHint, fadeSubtitle and fadeTitle are four separate TextViews. Their visibility
   * or text is set by the code that holds the binding; bind sets none of it.
   */
  @NonNull
  public final TextView fadeAction;

  @NonNull
  public final TextView fadeHint;

  @NonNull
  public final TextView fadeSubtitle;

  @NonNull
  public final TextView fadeTitle;

  /**
   * ivExpand, ivScreenshot and ivTalk are different views from the ivMiddle buttons such as
   * ivMiddleSnapshot and ivMiddleSpeak, because every one of them has its own id.
   */
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final LinearLayout layerLayout;

  /**
   * Declared as a plain FrameLayout. Any bottom-sheet behaviour attached to it comes from the
   * layout or from the caller, since this class only finds and casts the view.
   */
  @NonNull
  public final FrameLayout layoutBottomSheet;

  @NonNull
  public final FrameLayout layoutLandDirection;

  @NonNull
  public final FrameLayout layoutRealtimeLandController;

  @NonNull
  public final ImageView lensSwitchButton;

  @NonNull
  public final ImageView lightButton;

  /**
   * liveTab and playbackTab are TextViews, like firstTab and secondTab above. All four are bound
   * at once and do not depend on one another.
   */
  @NonNull
  public final TextView liveTab;

  /**
   * llLayoutAll, llLayoutCloudPort and llLayoutLivePort are three LinearLayouts with their own
   * ids. Showing one of them does not hide the others.
   */
  @NonNull
  public final LinearLayout llLayoutAll;

  @NonNull
  public final LinearLayout llLayoutCloudPort;

  @NonNull
  public final LinearLayout llLayoutLivePort;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final ImageView muteButton;

  /**
   * playbackButton, playbackTab and playbackTimeline are direct views. playbackControls,
   * playbackToolbar and playbackLayout further down are included layouts held as bindings.
   */
  @NonNull
  public final ImageView playbackButton;

  @NonNull
  public final TextView playbackTab;

  @NonNull
  public final AITimeline playbackTimeline;

  /**
   * The FrameLayout playerContainer, the included binding playerLayout and the included binding
   * playContainer have similar names but different ids and types. Check the declared type to know
   * whether a field is a view or a binding.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayout portraitPanel;

  @NonNull
  public final ImageView presetButton;

  @NonNull
  public final ImageView ptzButton;

  /**
   * Declared as a FrameLayout, like scaleView and tipCard below. Even with the "View" suffix in
   * its name, it is cast to FrameLayout in bind.
   */
  @NonNull
  public final FrameLayout recordGuideView;

  @NonNull
  public final ImageView recordHideButton;

  @NonNull
  public final ImageView scaleIcon;

  @NonNull
  public final FrameLayout scaleView;

  @NonNull
  public final CoordinatorLayout seekSheet;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView sirenButton;

  /**
   * A NestedScrollView from androidx.core, found by sv_content_scroll. Like every lookup, it is
   * cast to the declared type, so the tag in the layout must be NestedScrollView or a subclass.
   */
  @NonNull
  public final NestedScrollView svContentScroll;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final ImageView timelineChevron;

  /**
   * A FrameLayout despite the card in its name. A CardView in the layout would still pass the
   * cast, because CardView extends FrameLayout; any other class would not.
   */
  @NonNull
  public final FrameLayout tipCard;

  @NonNull
  public final ImageView tripleViewButton;

  @NonNull
  public final TextView tvLands;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The second block of included layouts starts here. Fields keep the ids' names, for example
   * player_layout becomes playerLayout. In bind, the wrapper objects are held in locals named
   * binding_playerLayout and so on, keeping the raw View and the binding apart.
   */
  @NonNull
  public final LayoutPlayerBinding playerLayout;

  @NonNull
  public final LayoutShareHintBinding shareHintLayout;

  @NonNull
  public final LayoutOwnerHintBinding ownerHintLayout;

  @NonNull
  public final LayoutOnlineBinding onlineLayout;

  /**
   * layoutControlPort, layoutControlCloudPort and layoutControlLand are three different includes,
   * each wrapped by its own binding class. The ConstraintLayout layoutControlCloudLandCtrl is a
   * fourth, separate view.
   */
  @NonNull
  public final LayoutControlPortBinding layoutControlPort;

  @NonNull
  public final LayoutVipTipsBinding layoutVipTips;

  @NonNull
  public final LayoutLowBatteryBinding layoutLowBattery;

  @NonNull
  public final LayoutFullScreenBarBinding fullScreenBar;

  @NonNull
  public final LayoutSimsLowDataBinding simsLowDataLayout;

  @NonNull
  public final LayoutPlayContainerBinding playContainer;

  @NonNull
  public final LayoutTipsBinding layoutTips;

  @NonNull
  public final LayoutCommonBarBinding commonBar;

  @NonNull
  public final LayoutLiveControlsBinding liveControls;

  @NonNull
  public final LayoutPlaybackControlsBinding playbackControls;

  @NonNull
  public final LayoutPlaybackToolbarBinding playbackToolbar;

  @NonNull
  public final LayoutControlCloudPortBinding layoutControlCloudPort;

  @NonNull
  public final LayoutStreamBarBinding streamBar;

  @NonNull
  public final LayoutSdCardTipBinding sdCardTipLayout;

  @NonNull
  public final LayoutMoreFunctionBinding moreFunctionLayout;

  @NonNull
  public final LayoutControlLandBinding layoutControlLand;

  @NonNull
  public final LayoutIncomingCallBinding incomingCallLayout;

  @NonNull
  public final LayoutGuideBinding guideLayout;

  @NonNull
  public final LayoutFirmwareTipBinding firmwareTipLayout;

  @NonNull
  public final LayoutCloudTipBinding cloudTipLayout;

  @NonNull
  public final LayoutNetworkTipBinding networkTipLayout;

  @NonNull
  public final LayoutTrialBinding trialLayout;

  /**
   * The last included layout in the list. bind wraps it after every other include, so any lookup
   * or nested bind that fails earlier stops the method before this one runs.
   */
  @NonNull
  public final LayoutPlaybackBinding playbackLayout;

  /**
   * firstModePanel and secondModePanel are plain FrameLayouts and are looked up last in bind. By
   * the time one of them is found missing, every nested bind above has already run.
   */
  @NonNull
  public final FrameLayout firstModePanel;

  @NonNull
  public final FrameLayout secondModePanel;

  /**
   * The parameters are positional, and each is stored in the field of the same name in declaration
   * order. Many neighbouring parameters share a type, such as runs of ImageView, TextView and
   * AITimeline. Swapping two of them in the call from bind still compiles but puts one view into
   * the other's field. When adding or removing a view, keep the field list, this parameter list
   * and the return statement in bind in step.
   */
  private ActivityDeviceDetailNewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCloudAd, @NonNull FrameLayout cloudEmptyContent,
      @NonNull LiveCountdownView cvCountdown, @NonNull CardView cvDeviceCloud,
      @NonNull CardView flAd, @NonNull CardView flContentBottom,
      @NonNull FrameLayout flContentMiddle, @NonNull FrameLayout flContentTop,
      @NonNull ImageView imageGoLive, @NonNull ImageView imageGoReplay,
      @NonNull ImageView imageJumpToReplay, @NonNull ImageView ivClose, @NonNull ImageView ivCloudAd,
      @NonNull ImageView ivMiddleLastClip, @NonNull ImageView ivMiddleNextClip,
      @NonNull ImageView ivMiddlePlay, @NonNull ImageView ivMiddleSnapshot,
      @NonNull ImageView ivMiddleSnapshotReplay, @NonNull ImageView ivMiddleSpeak,
      @NonNull ImageView ivMiddleVideo, @NonNull ImageView ivMiddleVoice,
      @NonNull ImageView ivMiddleVoiceReplay, @NonNull ImageView ivWifiSignal,
      @NonNull LottieAnimationView lavLastClip, @NonNull LayoutCameraCommonBinding layoutCameraCommon,
      @NonNull LayoutCameraHibernateBinding layoutCameraHibernate,
      @NonNull LayoutCameraLiveBinding layoutCameraLive,
      @NonNull LayoutCameraLiveFullscreenBinding layoutCameraLiveFullscreen,
      @NonNull LayoutCameraLiveFullscreenUniqueBinding layoutCameraLiveFullscreenUnique,
      @NonNull LayoutCameraOffBinding layoutCameraOff,
      @NonNull LayoutCameraOfflineBinding layoutCameraOffline,
      @NonNull LayoutCameraReplayBinding layoutCameraReplay,
      @NonNull LayoutCameraReplayFullscreenBinding layoutCameraReplayFullscreen,
      @NonNull LayoutCameraReplayFullscreenUniqueBinding layoutCameraReplayFullscreenUnique,
      @NonNull LayoutCloudEmptyBinding layoutCloudEmpty,
      @NonNull LayoutCloudNotJoinBinding layoutCloudNotJoin, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutControlContent, @NonNull FrameLayout layoutControlNav,
      @NonNull LinearLayout layoutGoLive, @NonNull LinearLayout layoutGoReplay,
      @NonNull LinearLayout layoutJumpToReplay, @NonNull LayoutLiveNoRecordBinding layoutLiveNoRecord,
      @NonNull ConstraintLayout layoutLiveTimeline, @NonNull LayoutLocalEmptyBinding layoutLocalEmpty,
      @NonNull LayoutLocalNotLanBinding layoutLocalNotLan, @NonNull LayoutOfflineBinding layoutOffline,
      @NonNull LinearLayout layoutSignal, @NonNull LinearLayout llBuyNewPlay,
      @NonNull LinearLayout llMiddleAction, @NonNull LinearLayout llMiddleActionReplay,
      @NonNull CameraPreviewView preview, @NonNull SwipeRefreshLayout srlLiveTimeline,
      @NonNull AITimeline timeline, @NonNull TextView tvRate, @NonNull ImageView actionButton, @NonNull ImageView controlsButton, @NonNull ImageView displayButton, @NonNull ImageView switchButton, @NonNull ImageView recordMenuClose, @NonNull ImageView firstModeButton, @NonNull ImageView secondModeButton, @NonNull RadioButton normalViewButton, @NonNull RadioButton wideViewButton, @NonNull LinearLayout noticeLayout, @NonNull LinearLayout alertLayout, @NonNull CardView previewCard, @NonNull CardView secondaryCard, @NonNull LinearLayout simDataLayer, @NonNull TextView simDataDetailButton, @NonNull TextView simDataRechargeButton, @NonNull ImageView captureButton, @NonNull ImageView showControlsButton, @NonNull TextView firstTab, @NonNull TextView secondTab, @NonNull LinearLayout expandedBottomLayout, @NonNull FrameLayout expandedControlLayout, @NonNull AITimeline expandedTimeline, @NonNull AITimeline secondTimelineView, @NonNull AITimeline tripleTimeline, @NonNull LinearLayout tripleViewLayout, @NonNull LinearLayout iccidTip, @NonNull FrameLayout twoWayVideoView, @NonNull ImageView ivSignalAlt, @NonNull TextView tvCloudAdTitle, @NonNull TextView tvCloudAdContent, @NonNull TextView tvCloudAdLabel, @NonNull TextView tvCloudAdButton, @NonNull LinearLayout liveToolbar, @NonNull LinearLayout cloudBar, @NonNull ConstraintLayout layoutControlCloudLandCtrl, @NonNull ImageView aiButton, @NonNull AITimeline aiTimeline, @NonNull FrameLayout aiTimelineLayout, @NonNull ImageView alarmButton, @NonNull ImageView albumButton, @NonNull ImageView backButton, @NonNull FrameLayout bannerCard, @NonNull FrameLayout bannerContainer, @NonNull LinearLayout bottomPanel, @NonNull CardView cameraListCard, @NonNull ImageView cloudButton, @NonNull AITimeline cloudTimeline, @NonNull FrameLayout cloudTimelineContainer, @NonNull FrameLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AITimeline currentTimeline, @NonNull FrameLayout currentTimelineContainer, @NonNull FrameLayout dualViewPrimary, @NonNull FrameLayout dualViewSecondary, @NonNull TextView fadeAction, @NonNull TextView fadeHint, @NonNull TextView fadeSubtitle, @NonNull TextView fadeTitle, @NonNull ImageView ivExpand, @NonNull ImageView ivScreenshot, @NonNull ImageView ivTalk, @NonNull LinearLayout layerLayout, @NonNull FrameLayout layoutBottomSheet, @NonNull FrameLayout layoutLandDirection, @NonNull FrameLayout layoutRealtimeLandController, @NonNull ImageView lensSwitchButton, @NonNull ImageView lightButton, @NonNull TextView liveTab, @NonNull LinearLayout llLayoutAll, @NonNull LinearLayout llLayoutCloudPort, @NonNull LinearLayout llLayoutLivePort, @NonNull ImageView messageButton, @NonNull ImageView muteButton, @NonNull ImageView playbackButton, @NonNull TextView playbackTab, @NonNull AITimeline playbackTimeline, @NonNull FrameLayout playerContainer, @NonNull LinearLayout portraitPanel, @NonNull ImageView presetButton, @NonNull ImageView ptzButton, @NonNull FrameLayout recordGuideView, @NonNull ImageView recordHideButton, @NonNull ImageView scaleIcon, @NonNull FrameLayout scaleView, @NonNull CoordinatorLayout seekSheet, @NonNull ImageView settingButton, @NonNull ImageView shareButton, @NonNull ImageView sirenButton, @NonNull NestedScrollView svContentScroll, @NonNull ConstraintLayout switchLayout, @NonNull ImageView timelineChevron, @NonNull FrameLayout tipCard, @NonNull ImageView tripleViewButton, @NonNull TextView tvLands, @NonNull FrameLayout videoContainer, @NonNull LayoutPlayerBinding playerLayout, @NonNull LayoutShareHintBinding shareHintLayout, @NonNull LayoutOwnerHintBinding ownerHintLayout, @NonNull LayoutOnlineBinding onlineLayout, @NonNull LayoutControlPortBinding layoutControlPort, @NonNull LayoutVipTipsBinding layoutVipTips, @NonNull LayoutLowBatteryBinding layoutLowBattery, @NonNull LayoutFullScreenBarBinding fullScreenBar, @NonNull LayoutSimsLowDataBinding simsLowDataLayout, @NonNull LayoutPlayContainerBinding playContainer, @NonNull LayoutTipsBinding layoutTips, @NonNull LayoutCommonBarBinding commonBar, @NonNull LayoutLiveControlsBinding liveControls, @NonNull LayoutPlaybackControlsBinding playbackControls, @NonNull LayoutPlaybackToolbarBinding playbackToolbar, @NonNull LayoutControlCloudPortBinding layoutControlCloudPort, @NonNull LayoutStreamBarBinding streamBar, @NonNull LayoutSdCardTipBinding sdCardTipLayout, @NonNull LayoutMoreFunctionBinding moreFunctionLayout, @NonNull LayoutControlLandBinding layoutControlLand, @NonNull LayoutIncomingCallBinding incomingCallLayout, @NonNull LayoutGuideBinding guideLayout, @NonNull LayoutFirmwareTipBinding firmwareTipLayout, @NonNull LayoutCloudTipBinding cloudTipLayout, @NonNull LayoutNetworkTipBinding networkTipLayout, @NonNull LayoutTrialBinding trialLayout, @NonNull LayoutPlaybackBinding playbackLayout, @NonNull FrameLayout firstModePanel, @NonNull FrameLayout secondModePanel) {
    // Nothing is null-checked here because bind calls this constructor only after every lookup has
    // succeeded. @NonNull is an annotation for tools and is not enforced at runtime.
    this.rootView = rootView;
    this.clCloudAd = clCloudAd;
    this.cloudEmptyContent = cloudEmptyContent;
    this.cvCountdown = cvCountdown;
    this.cvDeviceCloud = cvDeviceCloud;
    this.flAd = flAd;
    this.flContentBottom = flContentBottom;
    this.flContentMiddle = flContentMiddle;
    this.flContentTop = flContentTop;
    this.imageGoLive = imageGoLive;
    this.imageGoReplay = imageGoReplay;
    this.imageJumpToReplay = imageJumpToReplay;
    this.ivClose = ivClose;
    this.ivCloudAd = ivCloudAd;
    this.ivMiddleLastClip = ivMiddleLastClip;
    this.ivMiddleNextClip = ivMiddleNextClip;
    this.ivMiddlePlay = ivMiddlePlay;
    this.ivMiddleSnapshot = ivMiddleSnapshot;
    this.ivMiddleSnapshotReplay = ivMiddleSnapshotReplay;
    this.ivMiddleSpeak = ivMiddleSpeak;
    this.ivMiddleVideo = ivMiddleVideo;
    this.ivMiddleVoice = ivMiddleVoice;
    this.ivMiddleVoiceReplay = ivMiddleVoiceReplay;
    this.ivWifiSignal = ivWifiSignal;
    this.lavLastClip = lavLastClip;
    // Included layouts are stored as the binding objects built in bind, not as the raw View each
    // was found under.
    this.layoutCameraCommon = layoutCameraCommon;
    this.layoutCameraHibernate = layoutCameraHibernate;
    this.layoutCameraLive = layoutCameraLive;
    this.layoutCameraLiveFullscreen = layoutCameraLiveFullscreen;
    this.layoutCameraLiveFullscreenUnique = layoutCameraLiveFullscreenUnique;
    this.layoutCameraOff = layoutCameraOff;
    this.layoutCameraOffline = layoutCameraOffline;
    this.layoutCameraReplay = layoutCameraReplay;
    this.layoutCameraReplayFullscreen = layoutCameraReplayFullscreen;
    this.layoutCameraReplayFullscreenUnique = layoutCameraReplayFullscreenUnique;
    this.layoutCloudEmpty = layoutCloudEmpty;
    this.layoutCloudNotJoin = layoutCloudNotJoin;
    this.layoutContent = layoutContent;
    this.layoutControlContent = layoutControlContent;
    this.layoutControlNav = layoutControlNav;
    this.layoutGoLive = layoutGoLive;
    this.layoutGoReplay = layoutGoReplay;
    this.layoutJumpToReplay = layoutJumpToReplay;
    this.layoutLiveNoRecord = layoutLiveNoRecord;
    this.layoutLiveTimeline = layoutLiveTimeline;
    this.layoutLocalEmpty = layoutLocalEmpty;
    this.layoutLocalNotLan = layoutLocalNotLan;
    this.layoutOffline = layoutOffline;
    this.layoutSignal = layoutSignal;
    this.llBuyNewPlay = llBuyNewPlay;
    this.llMiddleAction = llMiddleAction;
    this.llMiddleActionReplay = llMiddleActionReplay;
    this.preview = preview;
    this.srlLiveTimeline = srlLiveTimeline;
    this.timeline = timeline;
    this.tvRate = tvRate;
    // These assignments follow the later parameters one to one. A blank final field that is never
    // assigned here is a compile error, so a new field cannot be left unset by accident.
    this.actionButton = actionButton;
    this.controlsButton = controlsButton;
    this.displayButton = displayButton;
    this.switchButton = switchButton;
    this.recordMenuClose = recordMenuClose;
    this.firstModeButton = firstModeButton;
    this.secondModeButton = secondModeButton;
    this.normalViewButton = normalViewButton;
    this.wideViewButton = wideViewButton;
    this.noticeLayout = noticeLayout;
    this.alertLayout = alertLayout;
    this.previewCard = previewCard;
    this.secondaryCard = secondaryCard;
    this.simDataLayer = simDataLayer;
    this.simDataDetailButton = simDataDetailButton;
    this.simDataRechargeButton = simDataRechargeButton;
    this.captureButton = captureButton;
    this.showControlsButton = showControlsButton;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.expandedBottomLayout = expandedBottomLayout;
    this.expandedControlLayout = expandedControlLayout;
    this.expandedTimeline = expandedTimeline;
    this.secondTimelineView = secondTimelineView;
    this.tripleTimeline = tripleTimeline;
    this.tripleViewLayout = tripleViewLayout;
    this.iccidTip = iccidTip;
    this.twoWayVideoView = twoWayVideoView;
    this.ivSignalAlt = ivSignalAlt;
    this.tvCloudAdTitle = tvCloudAdTitle;
    this.tvCloudAdContent = tvCloudAdContent;
    this.tvCloudAdLabel = tvCloudAdLabel;
    this.tvCloudAdButton = tvCloudAdButton;
    this.liveToolbar = liveToolbar;
    this.cloudBar = cloudBar;
    this.layoutControlCloudLandCtrl = layoutControlCloudLandCtrl;
    this.aiButton = aiButton;
    this.aiTimeline = aiTimeline;
    this.aiTimelineLayout = aiTimelineLayout;
    this.alarmButton = alarmButton;
    this.albumButton = albumButton;
    this.backButton = backButton;
    this.bannerCard = bannerCard;
    this.bannerContainer = bannerContainer;
    this.bottomPanel = bottomPanel;
    this.cameraListCard = cameraListCard;
    this.cloudButton = cloudButton;
    this.cloudTimeline = cloudTimeline;
    this.cloudTimelineContainer = cloudTimelineContainer;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.currentTimeline = currentTimeline;
    this.currentTimelineContainer = currentTimelineContainer;
    this.dualViewPrimary = dualViewPrimary;
    this.dualViewSecondary = dualViewSecondary;
    this.fadeAction = fadeAction;
    this.fadeHint = fadeHint;
    this.fadeSubtitle = fadeSubtitle;
    this.fadeTitle = fadeTitle;
    this.ivExpand = ivExpand;
    this.ivScreenshot = ivScreenshot;
    this.ivTalk = ivTalk;
    this.layerLayout = layerLayout;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutLandDirection = layoutLandDirection;
    this.layoutRealtimeLandController = layoutRealtimeLandController;
    this.lensSwitchButton = lensSwitchButton;
    this.lightButton = lightButton;
    this.liveTab = liveTab;
    this.llLayoutAll = llLayoutAll;
    this.llLayoutCloudPort = llLayoutCloudPort;
    this.llLayoutLivePort = llLayoutLivePort;
    this.messageButton = messageButton;
    this.muteButton = muteButton;
    this.playbackButton = playbackButton;
    this.playbackTab = playbackTab;
    this.playbackTimeline = playbackTimeline;
    this.playerContainer = playerContainer;
    this.portraitPanel = portraitPanel;
    this.presetButton = presetButton;
    this.ptzButton = ptzButton;
    this.recordGuideView = recordGuideView;
    this.recordHideButton = recordHideButton;
    this.scaleIcon = scaleIcon;
    this.scaleView = scaleView;
    this.seekSheet = seekSheet;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.sirenButton = sirenButton;
    this.svContentScroll = svContentScroll;
    this.switchLayout = switchLayout;
    this.timelineChevron = timelineChevron;
    this.tipCard = tipCard;
    this.tripleViewButton = tripleViewButton;
    this.tvLands = tvLands;
    this.videoContainer = videoContainer;
    // This is the second run of nested bindings, matching the second block of includes in bind. As
    // in the first run, each value is the object returned by the sub-layout's bind.
    this.playerLayout = playerLayout;
    this.shareHintLayout = shareHintLayout;
    this.ownerHintLayout = ownerHintLayout;
    this.onlineLayout = onlineLayout;
    this.layoutControlPort = layoutControlPort;
    this.layoutVipTips = layoutVipTips;
    this.layoutLowBattery = layoutLowBattery;
    this.fullScreenBar = fullScreenBar;
    this.simsLowDataLayout = simsLowDataLayout;
    this.playContainer = playContainer;
    this.layoutTips = layoutTips;
    this.commonBar = commonBar;
    this.liveControls = liveControls;
    this.playbackControls = playbackControls;
    this.playbackToolbar = playbackToolbar;
    this.layoutControlCloudPort = layoutControlCloudPort;
    this.streamBar = streamBar;
    this.sdCardTipLayout = sdCardTipLayout;
    this.moreFunctionLayout = moreFunctionLayout;
    this.layoutControlLand = layoutControlLand;
    this.incomingCallLayout = incomingCallLayout;
    this.guideLayout = guideLayout;
    this.firmwareTipLayout = firmwareTipLayout;
    this.cloudTipLayout = cloudTipLayout;
    this.networkTipLayout = networkTipLayout;
    this.trialLayout = trialLayout;
    this.playbackLayout = playbackLayout;
    this.firstModePanel = firstModePanel;
    this.secondModePanel = secondModePanel;
  }

  /**
   * Satisfies ViewBinding with a covariant FrameLayout return, so callers get the concrete type
   * without a cast. It returns the field itself: the root given to bind, or the one created by
   * inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching. With a null parent, the inflater
   * has no container to build LayoutParams from, so the root tag's layout_width and layout_height
   * are not applied until the root is added to a parent that supplies params.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree for R.layout.activity_device_detail_new and binds it. parent may be null
   * only when attachToParent is false; when it is true, the addView call below dereferences
   * parent.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing parent still
    // lets the inflater create LayoutParams for parent's class from the root tag. Attaching by
    // hand below makes inflate return the layout's own root rather than parent, which is what a
    // true flag would make it return.
    View root = inflater.inflate(R.layout.activity_device_detail_new, parent, false);
    // The root is attached before bind runs. If bind then throws because an id is missing, the
    // root stays in parent even though the caller gets no binding back.
    if (attachToParent) {
      // addView with one argument uses the LayoutParams that inflation already set on root, so the
      // root keeps the size given in its layout inside parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree passes through the same checks
    // as a tree handed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds every required id, whether inflated here or elsewhere. For
   * example, if cl_cloud_ad is present but cloud_empty_content is not, the second check breaks out
   * with id still set to R.id.cloud_empty_content, and the exception names that resource. The root
   * must also be a FrameLayout for the final cast to pass.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error code with a
    // plain break, instead of nesting the lookups. The label and the String missingId declared
    // after the block share a name, which Java allows because labels and variables are in separate
    // namespaces.
    missingId: {
      id = R.id.cl_cloud_ad;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when rootView is not a ViewGroup. In that case the
      // very first id is reported missing. The method is generic, so the cast to the declared type
      // happens at this assignment; a view of another class under this id throws
      // ClassCastException instead of taking the null branch.
      ConstraintLayout clCloudAd = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id. break leaves id set to this resource so
      // that the code after the block can name it.
      if (clCloudAd == null) {
        break missingId;
      }

      id = R.id.cloud_empty_content;
      FrameLayout cloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (cloudEmptyContent == null) {
        break missingId;
      }

      id = R.id.cv_countdown;
      LiveCountdownView cvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.cv_device_cloud;
      CardView cvDeviceCloud = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceCloud == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      // The declared local type, CardView, is what the result is cast to, so this line is where a
      // mismatch between fl_ad's tag in the layout and the field type shows up as an exception.
      CardView flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      // Same CardView cast as for fl_ad. fl_content_middle and fl_content_top below are cast to
      // FrameLayout instead.
      CardView flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_content_middle;
      FrameLayout flContentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flContentMiddle == null) {
        break missingId;
      }

      id = R.id.fl_content_top;
      FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.image_go_live;
      ImageView imageGoLive = ViewBindings.findChildViewById(rootView, id);
      if (imageGoLive == null) {
        break missingId;
      }

      id = R.id.image_go_replay;
      ImageView imageGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageGoReplay == null) {
        break missingId;
      }

      id = R.id.image_jump_to_replay;
      ImageView imageJumpToReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageJumpToReplay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cloud_ad;
      ImageView ivCloudAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAd == null) {
        break missingId;
      }

      id = R.id.iv_middle_last_clip;
      ImageView ivMiddleLastClip = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleLastClip == null) {
        break missingId;
      }

      id = R.id.iv_middle_next_clip;
      ImageView ivMiddleNextClip = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleNextClip == null) {
        break missingId;
      }

      id = R.id.iv_middle_play;
      ImageView ivMiddlePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddlePlay == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot;
      ImageView ivMiddleSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot_replay;
      ImageView ivMiddleSnapshotReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_speak;
      ImageView ivMiddleSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSpeak == null) {
        break missingId;
      }

      id = R.id.iv_middle_video;
      ImageView ivMiddleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVideo == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice;
      ImageView ivMiddleVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVoice == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice_replay;
      ImageView ivMiddleVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.lav_last_clip;
      LottieAnimationView lavLastClip = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClip == null) {
        break missingId;
      }

      id = R.id.layout_camera_common;
      // Included layouts are first fetched as a plain View. An include's id replaces the id on the
      // root of the included layout, so this finds that root, and the nested binding's bind
      // decides which class the root must be.
      View layoutCameraCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraCommon == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id of this layout is checked. Nothing here
      // catches exceptions, so anything it throws leaves this method as it is, and that can happen
      // before a missing outer view further down the list is reached.
      LayoutCameraCommonBinding binding_layoutCameraCommon = LayoutCameraCommonBinding.bind(layoutCameraCommon);

      id = R.id.layout_camera_hibernate;
      View layoutCameraHibernate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraHibernate == null) {
        break missingId;
      }
      LayoutCameraHibernateBinding binding_layoutCameraHibernate = LayoutCameraHibernateBinding.bind(layoutCameraHibernate);

      id = R.id.layout_camera_live;
      View layoutCameraLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLive == null) {
        break missingId;
      }
      LayoutCameraLiveBinding binding_layoutCameraLive = LayoutCameraLiveBinding.bind(layoutCameraLive);

      id = R.id.layout_camera_live_fullscreen;
      View layoutCameraLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLiveFullscreen == null) {
        break missingId;
      }
      LayoutCameraLiveFullscreenBinding binding_layoutCameraLiveFullscreen = LayoutCameraLiveFullscreenBinding.bind(layoutCameraLiveFullscreen);

      id = R.id.layout_camera_live_fullscreen_unique;
      View layoutCameraLiveFullscreenUnique = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLiveFullscreenUnique == null) {
        break missingId;
      }
      LayoutCameraLiveFullscreenUniqueBinding binding_layoutCameraLiveFullscreenUnique = LayoutCameraLiveFullscreenUniqueBinding.bind(layoutCameraLiveFullscreenUnique);

      id = R.id.layout_camera_off;
      View layoutCameraOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraOff == null) {
        break missingId;
      }
      LayoutCameraOffBinding binding_layoutCameraOff = LayoutCameraOffBinding.bind(layoutCameraOff);

      id = R.id.layout_camera_offline;
      View layoutCameraOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraOffline == null) {
        break missingId;
      }
      LayoutCameraOfflineBinding binding_layoutCameraOffline = LayoutCameraOfflineBinding.bind(layoutCameraOffline);

      id = R.id.layout_camera_replay;
      View layoutCameraReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplay == null) {
        break missingId;
      }
      LayoutCameraReplayBinding binding_layoutCameraReplay = LayoutCameraReplayBinding.bind(layoutCameraReplay);

      id = R.id.layout_camera_replay_fullscreen;
      View layoutCameraReplayFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplayFullscreen == null) {
        break missingId;
      }
      LayoutCameraReplayFullscreenBinding binding_layoutCameraReplayFullscreen = LayoutCameraReplayFullscreenBinding.bind(layoutCameraReplayFullscreen);

      id = R.id.layout_camera_replay_fullscreen_unique;
      View layoutCameraReplayFullscreenUnique = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplayFullscreenUnique == null) {
        break missingId;
      }
      LayoutCameraReplayFullscreenUniqueBinding binding_layoutCameraReplayFullscreenUnique = LayoutCameraReplayFullscreenUniqueBinding.bind(layoutCameraReplayFullscreenUnique);

      id = R.id.layout_cloud_empty;
      View layoutCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudEmpty == null) {
        break missingId;
      }
      LayoutCloudEmptyBinding binding_layoutCloudEmpty = LayoutCloudEmptyBinding.bind(layoutCloudEmpty);

      id = R.id.layout_cloud_not_join;
      View layoutCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudNotJoin == null) {
        break missingId;
      }
      LayoutCloudNotJoinBinding binding_layoutCloudNotJoin = LayoutCloudNotJoinBinding.bind(layoutCloudNotJoin);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_control_content;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layout_control_nav;
      FrameLayout layoutControlNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlNav == null) {
        break missingId;
      }

      id = R.id.layout_go_live;
      LinearLayout layoutGoLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLive == null) {
        break missingId;
      }

      id = R.id.layout_go_replay;
      LinearLayout layoutGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplay == null) {
        break missingId;
      }

      id = R.id.layout_jump_to_replay;
      LinearLayout layoutJumpToReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutJumpToReplay == null) {
        break missingId;
      }

      id = R.id.layout_live_no_record;
      // Fetched as a View and wrapped like the other includes, even though the ids on either side
      // of it, layout_jump_to_replay and layout_live_timeline, are cast directly to layout
      // classes.
      View layoutLiveNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveNoRecord == null) {
        break missingId;
      }
      LayoutLiveNoRecordBinding binding_layoutLiveNoRecord = LayoutLiveNoRecordBinding.bind(layoutLiveNoRecord);

      id = R.id.layout_live_timeline;
      // Cast to ConstraintLayout. Although its id starts with layout_ like the includes around it,
      // this is a direct view and not an included layout.
      ConstraintLayout layoutLiveTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTimeline == null) {
        break missingId;
      }

      id = R.id.layout_local_empty;
      View layoutLocalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalEmpty == null) {
        break missingId;
      }
      LayoutLocalEmptyBinding binding_layoutLocalEmpty = LayoutLocalEmptyBinding.bind(layoutLocalEmpty);

      id = R.id.layout_local_not_lan;
      View layoutLocalNotLan = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalNotLan == null) {
        break missingId;
      }
      LayoutLocalNotLanBinding binding_layoutLocalNotLan = LayoutLocalNotLanBinding.bind(layoutLocalNotLan);

      id = R.id.layout_offline;
      View layoutOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline == null) {
        break missingId;
      }
      LayoutOfflineBinding binding_layoutOffline = LayoutOfflineBinding.bind(layoutOffline);

      id = R.id.layout_signal;
      LinearLayout layoutSignal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignal == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
        break missingId;
      }

      id = R.id.ll_middle_action;
      LinearLayout llMiddleAction = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_middle_action_replay;
      LinearLayout llMiddleActionReplay = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleActionReplay == null) {
        break missingId;
      }

      id = R.id.preview;
      // The cast to CameraPreviewView happens at this assignment, so the view with id preview must
      // be that class or a subclass.
      CameraPreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.srl_live_timeline;
      // Cast to the app's own SwipeRefreshLayout, not the androidx one, because of the import at
      // the top.
      SwipeRefreshLayout srlLiveTimeline = ViewBindings.findChildViewById(rootView, id);
      if (srlLiveTimeline == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The first AITimeline lookup. Each later timeline id is cast to AITimeline in the same way
      // and is checked on its own.
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.iv_action;
      // The id iv_action differs from the field name actionButton. The local variable and the
      // constructor argument take the field name, so searching the layout means searching for
      // iv_action.
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_controls;
      ImageView controlsButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsButton == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView displayButton = ViewBindings.findChildViewById(rootView, id);
      if (displayButton == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.iv_record_menu_close;
      ImageView recordMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (recordMenuClose == null) {
        break missingId;
      }

      id = R.id.iv_first_mode;
      ImageView firstModeButton = ViewBindings.findChildViewById(rootView, id);
      if (firstModeButton == null) {
        break missingId;
      }

      id = R.id.iv_second_mode;
      ImageView secondModeButton = ViewBindings.findChildViewById(rootView, id);
      if (secondModeButton == null) {
        break missingId;
      }

      id = R.id.rb_normal_view;
      // Cast to RadioButton. The pair rb_normal_view and rb_wide_view must both be present;
      // finding one does not make the other optional.
      RadioButton normalViewButton = ViewBindings.findChildViewById(rootView, id);
      if (normalViewButton == null) {
        break missingId;
      }

      id = R.id.rb_wide_view;
      RadioButton wideViewButton = ViewBindings.findChildViewById(rootView, id);
      if (wideViewButton == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.cv_secondary;
      CardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.ll_sim_data;
      LinearLayout simDataLayer = ViewBindings.findChildViewById(rootView, id);
      if (simDataLayer == null) {
        break missingId;
      }

      id = R.id.tv_sim_data_detail;
      // Cast only to TextView, so a Button in the layout also passes here.
      TextView simDataDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (simDataDetailButton == null) {
        break missingId;
      }

      id = R.id.tv_sim_data_recharge;
      TextView simDataRechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (simDataRechargeButton == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.iv_show_controls;
      ImageView showControlsButton = ViewBindings.findChildViewById(rootView, id);
      if (showControlsButton == null) {
        break missingId;
      }

      id = R.id.tv_first_tab;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.tv_second_tab;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.ll_expanded_bottom;
      LinearLayout expandedBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedBottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_expanded_control;
      FrameLayout expandedControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlLayout == null) {
        break missingId;
      }

      id = R.id.timeline_expanded;
      // Field and id use reversed word order: the id timeline_expanded feeds expandedTimeline, and
      // timeline_second and timeline_triple below feed secondTimelineView and tripleTimeline.
      AITimeline expandedTimeline = ViewBindings.findChildViewById(rootView, id);
      if (expandedTimeline == null) {
        break missingId;
      }

      id = R.id.timeline_second;
      AITimeline secondTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (secondTimelineView == null) {
        break missingId;
      }

      id = R.id.timeline_triple;
      AITimeline tripleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tripleTimeline == null) {
        break missingId;
      }

      id = R.id.ll_triple_view;
      LinearLayout tripleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripleViewLayout == null) {
        break missingId;
      }

      id = R.id.ll_iccid_tip;
      // Cast to LinearLayout under the id ll_iccid_tip; the field that receives it is iccidTip.
      LinearLayout iccidTip = ViewBindings.findChildViewById(rootView, id);
      if (iccidTip == null) {
        break missingId;
      }

      id = R.id.fl_two_way_video;
      FrameLayout twoWayVideoView = ViewBindings.findChildViewById(rootView, id);
      if (twoWayVideoView == null) {
        break missingId;
      }

      id = R.id.iv_signal_alt;
      ImageView ivSignalAlt = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalAlt == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_title;
      TextView tvCloudAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_content;
      TextView tvCloudAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_label;
      TextView tvCloudAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdLabel == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_button;
      TextView tvCloudAdButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdButton == null) {
        break missingId;
      }

      id = R.id.live_toolbar;
      LinearLayout liveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveToolbar == null) {
        break missingId;
      }

      id = R.id.cloud_bar;
      LinearLayout cloudBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudBar == null) {
        break missingId;
      }

      id = R.id.layout_control_cloud_land_ctrl;
      // A direct ConstraintLayout lookup; the similarly named layout_control_cloud_port and
      // layout_control_land further down are includes and go through nested bind calls instead.
      ConstraintLayout layoutControlCloudLandCtrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlCloudLandCtrl == null) {
        break missingId;
      }

      id = R.id.ai_button;
      ImageView aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.ai_timeline;
      AITimeline aiTimeline = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeline == null) {
        break missingId;
      }

      id = R.id.ai_timeline_layout;
      FrameLayout aiTimelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiTimelineLayout == null) {
        break missingId;
      }

      id = R.id.alarm_button;
      ImageView alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.album_button;
      ImageView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_card;
      // Cast to FrameLayout despite the field's card name. A CardView in the layout would still
      // pass, since it extends FrameLayout.
      FrameLayout bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.camera_list_card;
      CardView cameraListCard = ViewBindings.findChildViewById(rootView, id);
      if (cameraListCard == null) {
        break missingId;
      }

      id = R.id.cloud_button;
      ImageView cloudButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudButton == null) {
        break missingId;
      }

      id = R.id.cloud_timeline;
      AITimeline cloudTimeline = ViewBindings.findChildViewById(rootView, id);
      if (cloudTimeline == null) {
        break missingId;
      }

      id = R.id.cloud_timeline_container;
      FrameLayout cloudTimelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudTimelineContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      // The first of two CoordinatorLayout lookups; seek_sheet is the other. Because they have
      // different ids, the two are never the same view.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.current_timeline;
      AITimeline currentTimeline = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeline == null) {
        break missingId;
      }

      id = R.id.current_timeline_container;
      FrameLayout currentTimelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentTimelineContainer == null) {
        break missingId;
      }

      id = R.id.dual_view_primary;
      FrameLayout dualViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (dualViewPrimary == null) {
        break missingId;
      }

      id = R.id.dual_view_secondary;
      FrameLayout dualViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dualViewSecondary == null) {
        break missingId;
      }

      id = R.id.fade_action;
      TextView fadeAction = ViewBindings.findChildViewById(rootView, id);
      if (fadeAction == null) {
        break missingId;
      }

      id = R.id.fade_hint;
      TextView fadeHint = ViewBindings.findChildViewById(rootView, id);
      if (fadeHint == null) {
        break missingId;
      }

      id = R.id.fade_subtitle;
      TextView fadeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fadeSubtitle == null) {
        break missingId;
      }

      id = R.id.fade_title;
      TextView fadeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fadeTitle == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.layer_layout;
      LinearLayout layerLayout = ViewBindings.findChildViewById(rootView, id);
      if (layerLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet;
      FrameLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_land_direction;
      FrameLayout layoutLandDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutLandDirection == null) {
        break missingId;
      }

      id = R.id.layout_realtime_land_controller;
      FrameLayout layoutRealtimeLandController = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealtimeLandController == null) {
        break missingId;
      }

      id = R.id.lens_switch_button;
      ImageView lensSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (lensSwitchButton == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.live_tab;
      TextView liveTab = ViewBindings.findChildViewById(rootView, id);
      if (liveTab == null) {
        break missingId;
      }

      id = R.id.ll_layout_all;
      LinearLayout llLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutAll == null) {
        break missingId;
      }

      id = R.id.ll_layout_cloud_port;
      LinearLayout llLayoutCloudPort = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutCloudPort == null) {
        break missingId;
      }

      id = R.id.ll_layout_live_port;
      LinearLayout llLayoutLivePort = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutLivePort == null) {
        break missingId;
      }

      id = R.id.message_button;
      ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.playback_button;
      ImageView playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.playback_tab;
      TextView playbackTab = ViewBindings.findChildViewById(rootView, id);
      if (playbackTab == null) {
        break missingId;
      }

      id = R.id.playback_timeline;
      AITimeline playbackTimeline = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimeline == null) {
        break missingId;
      }

      id = R.id.player_container;
      // A direct FrameLayout lookup, unlike player_layout and play_container below, which are
      // includes wrapped in their own bindings.
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.portrait_panel;
      LinearLayout portraitPanel = ViewBindings.findChildViewById(rootView, id);
      if (portraitPanel == null) {
        break missingId;
      }

      id = R.id.preset_button;
      ImageView presetButton = ViewBindings.findChildViewById(rootView, id);
      if (presetButton == null) {
        break missingId;
      }

      id = R.id.ptz_button;
      ImageView ptzButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzButton == null) {
        break missingId;
      }

      id = R.id.record_guide_view;
      FrameLayout recordGuideView = ViewBindings.findChildViewById(rootView, id);
      if (recordGuideView == null) {
        break missingId;
      }

      id = R.id.record_hide_button;
      ImageView recordHideButton = ViewBindings.findChildViewById(rootView, id);
      if (recordHideButton == null) {
        break missingId;
      }

      id = R.id.scale_icon;
      ImageView scaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleIcon == null) {
        break missingId;
      }

      id = R.id.scale_view;
      FrameLayout scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.seek_sheet;
      // The second CoordinatorLayout, found under seek_sheet.
      CoordinatorLayout seekSheet = ViewBindings.findChildViewById(rootView, id);
      if (seekSheet == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.siren_button;
      ImageView sirenButton = ViewBindings.findChildViewById(rootView, id);
      if (sirenButton == null) {
        break missingId;
      }

      id = R.id.sv_content_scroll;
      // Cast to androidx.core's NestedScrollView, imported at the top.
      NestedScrollView svContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (svContentScroll == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.timeline_chevron;
      ImageView timelineChevron = ViewBindings.findChildViewById(rootView, id);
      if (timelineChevron == null) {
        break missingId;
      }

      id = R.id.tip_card;
      FrameLayout tipCard = ViewBindings.findChildViewById(rootView, id);
      if (tipCard == null) {
        break missingId;
      }

      id = R.id.triple_view_button;
      ImageView tripleViewButton = ViewBindings.findChildViewById(rootView, id);
      if (tripleViewButton == null) {
        break missingId;
      }

      id = R.id.tv_lands;
      TextView tvLands = ViewBindings.findChildViewById(rootView, id);
      if (tvLands == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.player_layout;
      // The second block of includes starts here. Each one is fetched as a View and wrapped at
      // once, just like the camera and cloud includes above.
      View playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }
      // The binding_ prefix keeps the wrapper separate from the raw View local of the same base
      // name. The constructor call passes only the wrappers.
      LayoutPlayerBinding binding_playerLayout = LayoutPlayerBinding.bind(playerLayout);

      id = R.id.share_hint_layout;
      View shareHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareHintLayout == null) {
        break missingId;
      }
      LayoutShareHintBinding binding_shareHintLayout = LayoutShareHintBinding.bind(shareHintLayout);

      id = R.id.owner_hint_layout;
      View ownerHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerHintLayout == null) {
        break missingId;
      }
      LayoutOwnerHintBinding binding_ownerHintLayout = LayoutOwnerHintBinding.bind(ownerHintLayout);

      id = R.id.online_layout;
      View onlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineLayout == null) {
        break missingId;
      }
      LayoutOnlineBinding binding_onlineLayout = LayoutOnlineBinding.bind(onlineLayout);

      id = R.id.layout_control_port;
      View layoutControlPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlPort == null) {
        break missingId;
      }
      LayoutControlPortBinding binding_layoutControlPort = LayoutControlPortBinding.bind(layoutControlPort);

      id = R.id.layout_vip_tips;
      View layoutVipTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTips == null) {
        break missingId;
      }
      LayoutVipTipsBinding binding_layoutVipTips = LayoutVipTipsBinding.bind(layoutVipTips);

      id = R.id.layout_low_battery;
      View layoutLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowBattery == null) {
        break missingId;
      }
      LayoutLowBatteryBinding binding_layoutLowBattery = LayoutLowBatteryBinding.bind(layoutLowBattery);

      id = R.id.full_screen_bar;
      View fullScreenBar = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBar == null) {
        break missingId;
      }
      LayoutFullScreenBarBinding binding_fullScreenBar = LayoutFullScreenBarBinding.bind(fullScreenBar);

      id = R.id.sims_low_data_layout;
      View simsLowDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (simsLowDataLayout == null) {
        break missingId;
      }
      LayoutSimsLowDataBinding binding_simsLowDataLayout = LayoutSimsLowDataBinding.bind(simsLowDataLayout);

      id = R.id.play_container;
      // play_container is an include, whereas player_container above is a plain FrameLayout. The
      // two differ by one word and in type.
      View playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }
      LayoutPlayContainerBinding binding_playContainer = LayoutPlayContainerBinding.bind(playContainer);

      id = R.id.layout_tips;
      View layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }
      LayoutTipsBinding binding_layoutTips = LayoutTipsBinding.bind(layoutTips);

      id = R.id.common_bar;
      View commonBar = ViewBindings.findChildViewById(rootView, id);
      if (commonBar == null) {
        break missingId;
      }
      LayoutCommonBarBinding binding_commonBar = LayoutCommonBarBinding.bind(commonBar);

      id = R.id.live_controls;
      View liveControls = ViewBindings.findChildViewById(rootView, id);
      if (liveControls == null) {
        break missingId;
      }
      LayoutLiveControlsBinding binding_liveControls = LayoutLiveControlsBinding.bind(liveControls);

      id = R.id.playback_controls;
      View playbackControls = ViewBindings.findChildViewById(rootView, id);
      if (playbackControls == null) {
        break missingId;
      }
      LayoutPlaybackControlsBinding binding_playbackControls = LayoutPlaybackControlsBinding.bind(playbackControls);

      id = R.id.playback_toolbar;
      View playbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playbackToolbar == null) {
        break missingId;
      }
      LayoutPlaybackToolbarBinding binding_playbackToolbar = LayoutPlaybackToolbarBinding.bind(playbackToolbar);

      id = R.id.layout_control_cloud_port;
      View layoutControlCloudPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlCloudPort == null) {
        break missingId;
      }
      LayoutControlCloudPortBinding binding_layoutControlCloudPort = LayoutControlCloudPortBinding.bind(layoutControlCloudPort);

      id = R.id.stream_bar;
      View streamBar = ViewBindings.findChildViewById(rootView, id);
      if (streamBar == null) {
        break missingId;
      }
      LayoutStreamBarBinding binding_streamBar = LayoutStreamBarBinding.bind(streamBar);

      id = R.id.sd_card_tip_layout;
      View sdCardTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdCardTipLayout == null) {
        break missingId;
      }
      LayoutSdCardTipBinding binding_sdCardTipLayout = LayoutSdCardTipBinding.bind(sdCardTipLayout);

      id = R.id.more_function_layout;
      View moreFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFunctionLayout == null) {
        break missingId;
      }
      LayoutMoreFunctionBinding binding_moreFunctionLayout = LayoutMoreFunctionBinding.bind(moreFunctionLayout);

      id = R.id.layout_control_land;
      // layout_control_land is wrapped by LayoutControlLandBinding. It is not the same view as
      // layout_land_direction or layout_realtime_land_controller, which were cast to FrameLayout
      // above.
      View layoutControlLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlLand == null) {
        break missingId;
      }
      LayoutControlLandBinding binding_layoutControlLand = LayoutControlLandBinding.bind(layoutControlLand);

      id = R.id.incoming_call_layout;
      View incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }
      LayoutIncomingCallBinding binding_incomingCallLayout = LayoutIncomingCallBinding.bind(incomingCallLayout);

      id = R.id.guide_layout;
      View guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }
      LayoutGuideBinding binding_guideLayout = LayoutGuideBinding.bind(guideLayout);

      id = R.id.firmware_tip_layout;
      View firmwareTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTipLayout == null) {
        break missingId;
      }
      LayoutFirmwareTipBinding binding_firmwareTipLayout = LayoutFirmwareTipBinding.bind(firmwareTipLayout);

      id = R.id.cloud_tip_layout;
      View cloudTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudTipLayout == null) {
        break missingId;
      }
      LayoutCloudTipBinding binding_cloudTipLayout = LayoutCloudTipBinding.bind(cloudTipLayout);

      id = R.id.network_tip_layout;
      View networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }
      LayoutNetworkTipBinding binding_networkTipLayout = LayoutNetworkTipBinding.bind(networkTipLayout);

      id = R.id.trial_layout;
      View trialLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }
      LayoutTrialBinding binding_trialLayout = LayoutTrialBinding.bind(trialLayout);

      id = R.id.playback_layout;
      // The last include to be wrapped. The only lookups after it are the two mode panels.
      View playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }
      LayoutPlaybackBinding binding_playbackLayout = LayoutPlaybackBinding.bind(playbackLayout);

      id = R.id.first_mode_panel;
      // This lookup and the next are the last checks. If either fails, every include above has
      // already been bound, and the binding objects created by those nested calls are dropped.
      FrameLayout firstModePanel = ViewBindings.findChildViewById(rootView, id);
      if (firstModePanel == null) {
        break missingId;
      }

      id = R.id.second_mode_panel;
      FrameLayout secondModePanel = ViewBindings.findChildViewById(rootView, id);
      if (secondModePanel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast of rootView to FrameLayout
      // happens here, after all lookups, so a root of another class is reported only once every id
      // has been found. The argument order must match the constructor's parameter order exactly.
      return new ActivityDeviceDetailNewBinding((FrameLayout) rootView, clCloudAd,
          cloudEmptyContent, cvCountdown, cvDeviceCloud, flAd, flContentBottom, flContentMiddle,
          flContentTop, imageGoLive, imageGoReplay, imageJumpToReplay, ivClose, ivCloudAd,
          ivMiddleLastClip, ivMiddleNextClip, ivMiddlePlay, ivMiddleSnapshot,
          ivMiddleSnapshotReplay, ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivMiddleVoiceReplay,
          ivWifiSignal, lavLastClip, binding_layoutCameraCommon, binding_layoutCameraHibernate,
          binding_layoutCameraLive, binding_layoutCameraLiveFullscreen,
          binding_layoutCameraLiveFullscreenUnique, binding_layoutCameraOff,
          binding_layoutCameraOffline, binding_layoutCameraReplay,
          binding_layoutCameraReplayFullscreen, binding_layoutCameraReplayFullscreenUnique,
          binding_layoutCloudEmpty, binding_layoutCloudNotJoin, layoutContent, layoutControlContent,
          layoutControlNav, layoutGoLive, layoutGoReplay, layoutJumpToReplay,
          binding_layoutLiveNoRecord, layoutLiveTimeline, binding_layoutLocalEmpty,
          binding_layoutLocalNotLan, binding_layoutOffline, layoutSignal, llBuyNewPlay,
          llMiddleAction, llMiddleActionReplay, preview, srlLiveTimeline, timeline, tvRate, actionButton, controlsButton, displayButton, switchButton, recordMenuClose, firstModeButton, secondModeButton, normalViewButton, wideViewButton, noticeLayout, alertLayout, previewCard, secondaryCard, simDataLayer, simDataDetailButton, simDataRechargeButton, captureButton, showControlsButton, firstTab, secondTab, expandedBottomLayout, expandedControlLayout, expandedTimeline, secondTimelineView, tripleTimeline, tripleViewLayout, iccidTip, twoWayVideoView, ivSignalAlt, tvCloudAdTitle, tvCloudAdContent, tvCloudAdLabel, tvCloudAdButton, liveToolbar, cloudBar, layoutControlCloudLandCtrl, aiButton, aiTimeline, aiTimelineLayout, alarmButton, albumButton, backButton, bannerCard, bannerContainer, bottomPanel, cameraListCard, cloudButton, cloudTimeline, cloudTimelineContainer, contentLayout, coordinatorLayout, currentTimeline, currentTimelineContainer, dualViewPrimary, dualViewSecondary, fadeAction, fadeHint, fadeSubtitle, fadeTitle, ivExpand, ivScreenshot, ivTalk, layerLayout, layoutBottomSheet, layoutLandDirection, layoutRealtimeLandController, lensSwitchButton, lightButton, liveTab, llLayoutAll, llLayoutCloudPort, llLayoutLivePort, messageButton, muteButton, playbackButton, playbackTab, playbackTimeline, playerContainer, portraitPanel, presetButton, ptzButton, recordGuideView, recordHideButton, scaleIcon, scaleView, seekSheet, settingButton, shareButton, sirenButton, svContentScroll, switchLayout, timelineChevron, tipCard, tripleViewButton, tvLands, videoContainer, binding_playerLayout, binding_shareHintLayout, binding_ownerHintLayout, binding_onlineLayout, binding_layoutControlPort, binding_layoutVipTips, binding_layoutLowBattery, binding_fullScreenBar, binding_simsLowDataLayout, binding_playContainer, binding_layoutTips, binding_commonBar, binding_liveControls, binding_playbackControls, binding_playbackToolbar, binding_layoutControlCloudPort, binding_streamBar, binding_sdCardTipLayout, binding_moreFunctionLayout, binding_layoutControlLand, binding_incomingCallLayout, binding_guideLayout, binding_firmwareTipLayout, binding_cloudTipLayout, binding_networkTipLayout, binding_trialLayout, binding_playbackLayout, firstModePanel, secondModePanel);
    }
    // Runs only after a break, with id still holding the resource that failed. getResourceName
    // returns a name of the form package:type/entry, so a missing cl_cloud_ad gives a message
    // ending in :id/cl_cloud_ad.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding. A caller that wants to tolerate an absent view
    // must catch this exception around bind or inflate; after an attaching inflate, the root is
    // already in the parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
