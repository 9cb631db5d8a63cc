package net.jalvinex.wansviewplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.jalvinex.base.provider.GlobalContentProvider;
import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part when the program starts under Robolectric: it starts the launcher activity the manifest names, lets
 * the app's own timers and network answers run, opens each activity the app starts by itself, and for each screen
 * prints its class and visible texts and saves a PNG of it. It clicks nothing, but answers each permission dialog as a
 * user who allows.
 */
public final class StartHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File shots;
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private Dialog shownDialog;
    private ShadowActivity.PermissionsRequest answered;
    /** The screens opened for a result: the screen that asked, and the intent it asked with. */
    private final java.util.Map<Activity, Object[]> resultFor = new java.util.HashMap<>();
    /** The screens stopped under another. */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private int screens;
    private Bitmap frame;

    /**
     * A new install: the session singleton outlives Robolectric's application between the test classes of one run and
     * would still hold an earlier test's sign-in, so the host starts signed out; the preference stores it caches would
     * still hold the earlier application's settings, so they are dropped too. The host answers each permission dialog
     * as a user who allows.
     */
    public StartHost(File shots) throws ReflectiveOperationException {
        this.shots = shots;
        shots.mkdirs();
        // An earlier test's screens (never destroyed) still get the answers of their network calls, and each answer may
        // send the next call: the cloud's "session ended" for one of them would close this test's screens as they open.
        // Their answers are let in now, before anything opens, till none has come for 300 ms, and the sign-in they
        // start is dropped.
        for (int quiet = 0, round = 0; quiet < 3 && round < 50; round++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(app).clearNextStartedActivities();
        Field session = UserSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        Field stores = PreferenceStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((java.util.Map<?, ?>) stores.get(null)).clear();
        // So is the pairing request, which keeps the step listener of an earlier test's add flow that ended on its
        // success step.
        Field pairRequest = net.jalvinex.wansviewplus.support.core.api.PairRequest.class.getDeclaredField("instance");
        pairRequest.setAccessible(true);
        pairRequest.set(null, null);
        // So is the default event bus, which would still hold the screens of earlier tests (never destroyed) and hand
        // them this test's events: a language change would rebuild each of them.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Compose's UI dispatcher is one for the whole run: a dispatch an earlier test left posted on the main looper,
        // which Robolectric then emptied, would leave it waiting for ever, and no Compose screen's state would change
        // (a switch would not move). Its waiting tasks run now, which clears the wait.
        androidx.compose.ui.platform.AndroidUiDispatcher ui = (androidx.compose.ui.platform.AndroidUiDispatcher)
                androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key);
        Field trampoline = ui.getClass().getDeclaredField("scheduledTrampolineDispatch");
        trampoline.setAccessible(true);
        if (trampoline.getBoolean(ui)) {
            java.lang.reflect.Method run = ui.getClass().getDeclaredMethod("performTrampolineDispatch");
            run.setAccessible(true);
            run.invoke(ui);
        }
        // What Android does for the app and Robolectric leaves to the host: create the manifest's provider that holds
        // the app context, and the callback service the connect manager binds (the camera link reports to it).
        Robolectric.setupContentProvider(GlobalContentProvider.class);
        Robolectric.setupService(CallbackService.class);
    }

    /**
     * Starts the cloud stand-in on a loopback port, points the app at it, and gives it the account the tests sign in
     * with (owner@example.com, secret1) holding one camera, K3C0A1B2C3D4 named "K3C".
     */
    public static CloudServer startCloudWithCamera() throws IOException {
        CloudServer cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", "K3C0A1B2C3D4", 1, "K3C");
        return cloud;
    }

    /** Starts the launcher activity of the manifest, as a phone's launcher does. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen in front. */
    public Activity current() {
        return open.isEmpty() ? null : open.get(open.size() - 1).get();
    }

    /**
     * Lets up to {@code ms} of the app's time pass, in steps of 100 ms (with a little real time for the network
     * threads), opening each activity the app starts and drawing a frame of the screen in front each step, until
     * {@code until} holds for the screen in front.
     */
    public Activity follow(long ms, Predicate<Activity> until) throws IOException {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("-> leaves the app: " + next);
                } else {
                    Activity caller = current();
                    save(caller);
                    ShadowActivity.IntentForResult forResult = caller == null ? null
                            : shadowOf(caller).peekNextStartedActivityForResult();
                    if (forResult != null && forResult.intent == next) shadowOf(caller).getNextStartedActivityForResult();
                    Activity opened = open(next);
                    if (forResult != null && forResult.intent == next) resultFor.put(opened, new Object[] {caller, next});
                }
            }
            answerPermissions(current());
            closeFinished();
            drawFrame();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                View decor = dialog.getWindow().getDecorView();
                System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + texts(decor));
                save(decor, "dialog-" + dialog.getClass().getSimpleName());
                lookOver(decor, dialog.getClass().getSimpleName());
            }
            if (until != null && current() != null && until.test(current())) break;
        }
        return current();
    }

    /** A user who allows answers the permission dialog: each permission asked for is granted. */
    private void answerPermissions(Activity activity) {
        if (activity == null) return;
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("   permission dialog allowed: " + Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Starts the launcher and signs in through the sign-in form as a user does (the sign-in binding holds the e-mail in
     * passwordEditText and the password in phoneEditText); returns the screen in front once Home lists {@code shown}.
     */
    public Activity signIn(String email, String password, String shown) throws IOException {
        launch();
        Activity signin = follow(20_000, a -> a.getClass().getSimpleName().equals("SigninActivity"));
        ActivitySigninBinding form = DataBindingUtil.findBinding(
                ((ViewGroup) signin.findViewById(android.R.id.content)).getChildAt(0));
        type(form.passwordEditText, email);
        type(form.phoneEditText, password);
        tap(form.signinButton, 0, null);
        return follow(20_000, a -> a.getClass().getSimpleName().equals("HomeActivity")
                && texts(a.getWindow().getDecorView()).contains(shown));
    }

    /** Saves the PNG of the screen in front as it stands now. */
    public void saveCurrent() throws IOException {
        save(current());
    }

    /** The texts a user sees on a view tree: each shown text view's text, or its hint when it is empty. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = TextUtils.isEmpty(textView.getText()) ? textView.getHint() : textView.getText();
            if (!TextUtils.isEmpty(text)) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts a screen it does not hold: " + intent, e);
        }
        closeFinished();
        // As on a phone, the screen in front pauses for the new one and stops once it shows.
        ActivityController<? extends Activity> below = open.isEmpty() ? null : open.get(open.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
            stopped.add(below.get());
        }
        open.add(controller);
        screens++;
        System.out.println("screen " + screens + ": " + type.getName());
        System.out.println("   texts: " + texts(controller.get().getWindow().getDecorView()));
        return controller.get();
    }

    /** Saves the PNG of {@code activity}'s screen and looks it over (see {@link #lookOver}). */
    private void save(Activity activity) throws IOException {
        if (activity == null) return;
        View root = activity.getWindow().getDecorView();
        save(root, activity.getClass().getSimpleName());
        lookOver(root, activity.getClass().getSimpleName());
    }

    /**
     * Draws a frame of the screen in front, as the phone does while time passes: what moves by frames (a view's fade-in,
     * a list's layout animation) advances by the app's clock. Under Robolectric no window draws by itself, so without
     * these frames such a view stays at its first frame (a faded-in row at alpha 0) in every PNG.
     */
    private void drawFrame() {
        Activity front = current();
        if (front == null) return;
        View root = front.getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        drawNow(root, new Canvas(frame));
    }

    /** Draws {@code root} at the app's time now (the drawing time the window's frames carry). */
    private static void drawNow(View root, Canvas canvas) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attached = info.get(root);
            if (attached != null) {
                Field time = attached.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                time.setLong(attached, SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        root.draw(canvas);
    }

    private void save(View root, String name) throws IOException {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        drawNow(root, new Canvas(bitmap));
        File file = new File(shots, String.format("%02d-%s.png", screens, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    /**
     * The look-over of a screen or dialog the host saves, as its tap helper looks at a tapped view: fails when it shows
     * a tappable view (a button, a switch, a box, a clickable row or text) with no word, hint, description or picture;
     * a switch or box is told by the words of its row.
     */
    public static void lookOver(View root, String screen) {
        List<String> blank = new ArrayList<>();
        blanks(root, blank);
        if (!blank.isEmpty()) throw new AssertionError(screen + " shows tappable views that tell nothing: " + blank);
    }

    private static void blanks(View view, List<String> blank) {
        if (!view.isShown() || view.getAlpha() <= 0f || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        boolean tappable = view.isClickable() || view.hasOnClickListeners() || view instanceof android.widget.Button;
        if (tappable && !tells(view)) {
            View row = view.getParent() instanceof View ? (View) view.getParent() : null;
            boolean box = view instanceof android.widget.CompoundButton;
            int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            if (!(box && row != null && row.getHeight() < screenHeight / 4 && tells(row))) {
                blank.add(name(view));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof android.webkit.WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) blanks(group.getChildAt(i), blank);
        }
    }

    /** Opens a link as the phone hands it to the app: to the activity whose intent filter takes it. */
    public Activity openLink(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new IllegalStateException("no screen of the app takes " + uri);
        return open(intent.setClassName(app.getPackageName(), target.activityInfo.name));
    }

    /** Taps tab {@code index} of Home's bottom bar and returns the view of the tab then in front. */
    public View tab(androidx.fragment.app.FragmentActivity home, int index) throws IOException {
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tap(tabs.getChildAt(index), 1_000, null);
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.content) {
                save(home.getWindow().getDecorView(), "HomeActivity-" + fragment.getClass().getSimpleName());
                lookOver(home.getWindow().getDecorView(), "Home's tab " + fragment.getClass().getSimpleName());
                return fragment.getView();
            }
        }
        throw new IllegalStateException("no tab in front");
    }

    /** Taps the view {@code id} on the screen in front as a user does, then follows until {@code until} holds. */
    public Activity tap(int id, long ms, Predicate<Activity> until) throws IOException {
        View view = current().findViewById(id);
        if (view == null) throw new AssertionError("no view " + name(id) + " on " + current());
        return tap(view, ms, until);
    }

    /**
     * The user's tap, for every tap of the tests: fails unless a user can see and tell {@code view} (see
     * {@link #seen}), then clicks it and follows until {@code until} holds.
     */
    public Activity tap(View view, long ms, Predicate<Activity> until) throws IOException {
        if (!seen(view).isEnabled()) throw new AssertionError(name(view) + " is turned off: a tap does nothing");
        view.performClick();
        return follow(ms, until);
    }

    /**
     * The user's finger on {@code view}: fails unless a user can see and tell it (see {@link #seen}) and a touch at its
     * centre reaches it (no other tappable view lies over it there); then puts the finger down and lifts it there, as
     * the phone hands the screen's touches to its views, and follows until {@code until} holds.
     */
    public Activity press(View view, long ms, Predicate<Activity> until) throws IOException {
        seen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        View root = view.getRootView();
        View reached = touched(root, x, y);
        if (reached == null || !isIn(reached, view) && !isIn(view, reached)) {
            throw new AssertionError("a touch on " + name(view) + " reaches " + (reached == null ? "nothing" : name(reached)));
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        return follow(ms, until);
    }

    /** The tappable view a touch at (x, y) of the window reaches: the last drawn one there, as the phone hands it on. */
    private static View touched(View view, int x, int y) {
        if (!view.isShown()) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View reached = touched(group.getChildAt(i), x, y);
                if (reached != null) return reached;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isIn(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) return true;
        }
        return false;
    }

    /**
     * Fails when the screen or dialog {@code root} shows a control (a tappable view with a word, description or picture)
     * that has no size (0 px), or that lies off the window where no scrolling brings it in.
     */
    public static void laidOut(View root, String screen) {
        List<String> faults = new ArrayList<>();
        laidOut(root, root, faults);
        if (!faults.isEmpty()) throw new AssertionError(screen + " lays out controls a user can't reach: " + faults);
    }

    private static void laidOut(View root, View view, List<String> faults) {
        if (!view.isShown() || view.getAlpha() <= 0f) return;
        if ((view.isClickable() || view.hasOnClickListeners()) && hasContent(view)) {
            android.graphics.Rect shown = new android.graphics.Rect();
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add(name(view) + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
            } else if (!scrolls(view) && (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() / 2
                    || shown.height() < view.getHeight() / 2)) {
                faults.add(name(view) + " is off the screen");
            }
        }
        if (view instanceof ViewGroup && !(view instanceof android.webkit.WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) laidOut(root, group.getChildAt(i), faults);
        }
    }

    /** Whether a view has a word, a description or a picture of its own or in a view in it, whatever its size. */
    private static boolean hasContent(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (!TextUtils.isEmpty(view.getContentDescription())) return true;
        if (view instanceof TextView && !(TextUtils.isEmpty(((TextView) view).getText())
                && TextUtils.isEmpty(((TextView) view).getHint()))) return true;
        if (view instanceof android.widget.ImageView && picture(((android.widget.ImageView) view).getDrawable())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasContent(group.getChildAt(i))) return true;
        }
        return false;
    }

    /** Whether a view stands in a list, a pager or a scrolling view, which brings it on the screen as the user moves it. */
    private static boolean scrolls(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.ScrollView || parent instanceof android.widget.HorizontalScrollView
                    || parent instanceof androidx.core.widget.NestedScrollView || parent instanceof android.widget.AbsListView
                    || parent instanceof androidx.recyclerview.widget.RecyclerView
                    || parent instanceof androidx.viewpager.widget.ViewPager
                    || parent instanceof com.google.android.material.tabs.TabLayout) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user types {@code text} into the field {@code field}, which must be seen and tell what it takes; typing takes
     * a moment of the app's time, in which the form reacts (a button it turns on).
     */
    public void type(TextView field, String text) {
        seen(field).setText(text);
        try {
            follow(300, null);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The user's finger on {@code view}: a touch of {@code action} at (x, y) of the view, which must be seen. */
    public void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        seen(view).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Fails unless a user can see and tell {@code view}: it is shown, it and each view it stands in have a size and are
     * not see-through (nor drawn see-through by an animation running on them, as a row at the start of its fade-in), it is
     * on the screen once scrolled to (as a user scrolls), and it, or the row it belongs to, shows a word, a hint, a
     * description or a picture.
     */
    public static <V extends View> V seen(V view) {
        if (view == null) throw new AssertionError("no such view on the screen");
        if (!view.isShown()) throw new AssertionError(name(view) + " is not shown");
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() <= 0f) throw new AssertionError(name(v) + " is see-through (alpha 0)");
            android.view.animation.Animation animation = v.getAnimation();
            if (animation != null && !animation.hasEnded()) {
                android.view.animation.Transformation drawn = new android.view.animation.Transformation();
                animation.getTransformation(v.getDrawingTime(), drawn);
                if (drawn.getAlpha() <= 0f) {
                    throw new AssertionError(name(v) + " is drawn see-through (alpha 0) by its running "
                            + animation.getClass().getSimpleName() + (v == view ? "" : ", so " + name(view) + " in it is not seen"));
                }
            }
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                throw new AssertionError(name(v) + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")"
                        + (v == view ? "" : ", so " + name(view) + " in it is not seen"));
            }
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            if (!view.getGlobalVisibleRect(shown)) throw new AssertionError(name(view) + " is off the screen");
        }
        View row = view.getParent() instanceof View ? (View) view.getParent() : null;
        boolean inRow = row != null && row.getHeight() < view.getRootView().getHeight() / 4;
        if (!tells(view) && !(inRow && tells(row))) {
            throw new AssertionError(name(view) + " shows no word, hint, description or picture");
        }
        return view;
    }

    /** Whether a shown view, or a shown view in it, has a word, a hint, a description or a picture. */
    private static boolean tells(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        if (!TextUtils.isEmpty(view.getContentDescription())) return true;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText()) || !TextUtils.isEmpty(text.getHint())) return true;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) if (picture(d)) return true;
        }
        if (view instanceof android.widget.ImageView && picture(((android.widget.ImageView) view).getDrawable())) {
            return true;
        }
        if (!(view instanceof TextView) && picture(view.getBackground())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (tells(group.getChildAt(i))) return true;
        }
        return false;
    }

    /** A picture: a drawable that shows more than a plain colour, shape, frame or touch ripple (a bitmap, a vector, ...). */
    private static boolean picture(android.graphics.drawable.Drawable drawable) {
        if (drawable == null) return false;
        if (drawable instanceof android.graphics.drawable.DrawableContainer) {
            return drawable.getCurrent() != drawable && picture(drawable.getCurrent());
        }
        if (drawable instanceof android.graphics.drawable.DrawableWrapper) {
            return picture(((android.graphics.drawable.DrawableWrapper) drawable).getDrawable());
        }
        if (drawable instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) if (picture(layers.getDrawable(i))) return true;
            return false;
        }
        return !(drawable instanceof android.graphics.drawable.ColorDrawable)
                && !(drawable instanceof android.graphics.drawable.GradientDrawable)
                && !(drawable instanceof android.graphics.drawable.ShapeDrawable)
                && !(drawable instanceof android.graphics.drawable.NinePatchDrawable);
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : name(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /**
     * Whether Home's device list has each camera's state in, as a user waits for it before tapping a card: it shows
     * cards, and no card shown still reads "connecting".
     */
    public static boolean statesIn(Activity home) {
        View list = home.findViewById(R.id.rv_device_list);
        if (list == null || !list.isShown()) return false;
        List<View> statuses = new ArrayList<>();
        withId((ViewGroup) list, R.id.tv_device_status, statuses);
        String connecting = home.getString(R.string.home_connecting);
        for (View status : statuses) {
            if (status.isShown() && connecting.contentEquals(((TextView) status).getText())) return false;
        }
        return !statuses.isEmpty();
    }

    private static void withId(ViewGroup group, int id, List<View> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) found.add(child);
            if (child instanceof ViewGroup) withId((ViewGroup) child, id, found);
        }
    }

    /** The colour {@code view}, drawn alone, shows at its centre. */
    public static int centreDrawn(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Whether the screen in front is the activity named {@code name}. */
    public static Predicate<Activity> is(String name) {
        return a -> a.getClass().getSimpleName().equals(name);
    }

    /** The user comes back from a screen outside the app (the system settings): the screen in front pauses, resumes. */
    public void comeBack() throws IOException {
        open.get(open.size() - 1).pause().resume();
        follow(500, null);
    }

    /** Destroys the screens the app has finished, as the platform does once they are gone. */
    public void closeFinished() {
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity finished = open.get(i).get();
            if (!finished.isFinishing()) continue;
            ActivityController<? extends Activity> closed = open.remove(i);
            if (!stopped.remove(finished)) closed.pause().stop();
            closed.destroy();
            // The platform hands a screen opened for a result its result back when that screen finishes.
            Object[] asked = resultFor.remove(finished);
            if (asked != null && !((Activity) asked[0]).isDestroyed()) {
                shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
        }
        // The screen now in front, stopped under the ones gone, comes back and is laid out before the user goes on.
        Activity front = current();
        if (front != null && stopped.remove(front)) {
            open.get(open.size() - 1).restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
