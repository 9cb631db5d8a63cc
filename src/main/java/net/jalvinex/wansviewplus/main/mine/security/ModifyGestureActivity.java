/*
 * Lets the user record a new unlock pattern in two passes on a nine-point grid. A stage counter
 * shared with the result listener decides what a reported pattern means. At stage 1 the pattern
 * becomes the layout's temporary password, its dots light up in the indicator, and the counter
 * moves to 2. At stage 2 the pattern is saved to the session, gesture use is switched on for the
 * account, and the screen closes. Any error clears the temporary password and the indicator and
 * returns to stage 1.
 */
package net.jalvinex.wansviewplus.main.mine.security;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.lockgesture.GestureIndicatorView;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class ModifyGestureActivity extends BaseTittleActivity {

    private TextView hintView;
    private LockGestureLayout gestureLayout;
    private GestureIndicatorView indicatorView;

    /**
     * Only a stage 1 success moves this to 2, and both error branches set it back to 1, so it is
     * always 1 or 2.
     */
    private int stage = 1;


    /**
     * Nine unselected points give the indicator an empty grid after a failed attempt.
     */
    private void resetIndicator() {
        List<GestureIndicatorView.Point> points = new ArrayList<>();
        for(int i=0;i<9;i++){
            GestureIndicatorView.Point point = new GestureIndicatorView.Point(false);
            points.add(point);
        }
        indicatorView.setPoints(points);
    }

    /**
     * The intent carries no extras, so the screen always starts at stage 1 with no pattern.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyGestureActivity.class));
    }

    @Override
    protected void initData() {

        gestureLayout.setTimes(1000);
        gestureLayout.setFirst(true);
    }

    @Override
    protected void initListener() {
        gestureLayout.setLockGestureResultListenner(new LockGestureLayout.OnLockGestureResultListener() {

            @Override
            public void onSuccess(String password) {
                // The first pattern is not saved yet; only the next success, at stage 2, saves it.
                if (stage == 1) {
                    gestureLayout.setTmpPassword(password);
                    showPasswordIndicator(password);
                    hintView.setText(R.string.me_set_gesture_again);
                    stage++;
                } else {
                    // 修改密码成功
                    PreferenceStore.getInstance(ModifyGestureActivity.this, "ACCOUNT")
                            .put("USE_GESTURE" + UserSession.getInstance().getUsername(), true);
                    // The enable flag is stored per account in the "ACCOUNT" preferences before
                    // the pattern goes to the session.
                    UserSession.getInstance().setGesture(password);

                    ToastUtil.showShortToastReused(R.string.common_success);
                    finish();
                }
            }

            @Override
            public void onLimitReached() {
            }

            @Override
            public void onError(int times) {
                // Both branches reset the same state and differ only in the snackbar text; the
                // times argument is not used.
                if (stage == 1) {
                    ToastUtil.showSnackbar(getContentView(), R.string.me_security_set_gesture_min);
                    gestureLayout.setTmpPassword("");
                    resetIndicator();
                    hintView.setText(R.string.me_set_gesture);
                    gestureLayout.setFirst(true);
                    stage = 1;
                } else if (stage == 2){
                    ToastUtil.showSnackbar(getContentView(), R.string.me_security_set_gesture_fail);
                    gestureLayout.setTmpPassword("");
                    resetIndicator();
                    hintView.setText(R.string.me_set_gesture);
                    gestureLayout.setFirst(true);
                    stage = 1;
                }
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_security_set_gesture));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        hintView = (TextView) findViewById(R.id.tv_gesture_hint);
        gestureLayout = (LockGestureLayout) findViewById(R.id.lockGestureLayout);
        indicatorView = (GestureIndicatorView) findViewById(R.id.iv_gesture_hint);
    }

    /**
     * Point i is selected when the pattern string contains the digit i + 1, so "1573" selects
     * points 0, 2, 4 and 6. This shows which dots were used but not the order they were drawn in.
     */
    private void showPasswordIndicator(String password) {
        List<GestureIndicatorView.Point> points = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            GestureIndicatorView.Point point = new GestureIndicatorView.Point(false);
            if(password.contains((i + 1) + "")) {
                point.setSelected(true);
            }
            points.add(point);
        }
        indicatorView.setPoints(points);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_gesture;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
