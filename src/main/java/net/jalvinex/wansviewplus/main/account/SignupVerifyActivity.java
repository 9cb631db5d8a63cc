/*
 * Runs the email-code step for an account: the user types a 6-character code sent to the address
 * passed in through start, and a complete entry is checked with the server at once. The verify
 * type extra decides which resend request is used and where a successful check leads. One
 * 60-second CountDownTimer is started when the screen is built and again on each resend tap. It
 * drives setResendText, which rebuilds the open-mailbox/resend line on every tick, so the resend
 * link stays unclickable until the timer finishes. initView must run before initData, because
 * setResendText writes to views that only initView looks up.
 */
package net.jalvinex.wansviewplus.main.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.ContactActivity;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView;
import net.jalvinex.wansviewplus.support.tools.EmailChecker;

/**
 * Registers itself as the code input's listener, so onInputComplete and onInputCleared are the
 * only way the typed code reaches verifyCode and the sign-in button.
 */
public class SignupVerifyActivity extends BaseTittleActivity implements VerificationCodeInputView.OnInputListener {

    /**
     * Read from the launch intent; mail is used for verification, resends and mail-site lookup,
     * and password is only passed on to the two resend requests.
     */
    private String mail;
    private String password;
    private TextView tvSendAgain;
    private Button btnSignin;
    private TextView tvPhoneSignUp;
    private TextView tvOpenMail;
    private TextView tvEmail;
    private TextView tvErrorCode;
    private VerificationCodeInputView codeInputView;
    private TextView tvNotFind;
    /**
     * Holds the latest complete code from the input view, or empty after it is cleared;
     * verifyEmailCode reads it.
     */
    private String verifyCode;
    private int verifyType; // 1：邮箱已注册，未激活；2：重置密码
    /**
     * The timer is created lazily and reused for every countdown; countingDown is true from
     * startCountDown until onFinish, and only the resend span in tvSendAgain checks it.
     */
    private CountDownTimer countDownTimer;
    private boolean countingDown;

    /**
     * The extra keys here must match those read in initData; a type other than 1 or 2 leaves
     * resend taps sending nothing and a successful check with no next screen.
     */
    public static void start(Context context, String mail, String password, int type) {
        Intent intent = new Intent(context, SignupVerifyActivity.class);
        intent.putExtra("mail", mail);
        intent.putExtra("password", password);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_verify;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // With no mail extra the address label keeps its layout text and getMailWebsite returns
        // null, so the open-mailbox phrase is drawn grey and cannot be tapped.
        if (getIntent() != null) {
            mail = getIntent().getStringExtra("mail");
            password = getIntent().getStringExtra("password");
            verifyType = getIntent().getIntExtra("type", 0);
        }
        // Draws the idle line; it needs tvOpenMail from initView and mail read just above, because
        // getMailWebsite chooses which span layout is used.
        setResendText(false, "");

        if (!TextUtils.isEmpty(mail)) {
            tvEmail.setText(mail);
        }
    }

    @Override
    protected void initListener() {
        // onClickView has branches for btn_signin, tv_phone_sign_up and tv_not_find only; taps on
        // tv_send_again act solely through the spans set on it in initView.
        tvSendAgain.setOnClickListener(this);
        btnSignin.setOnClickListener(this);
        tvPhoneSignUp.setOnClickListener(this);
        tvNotFind.setOnClickListener(this);
        codeInputView.setOnInputListener(this);
    }

    @Override
    protected void initView() {
        MyToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTittle(getResources().getString(R.string.login_mail_verify));
            toolbar.setLeftImg(R.mipmap.ic_back);
        }

        btnSignin = (Button) findViewById(R.id.btn_signin);
        // Stays disabled until the input view reports a complete code.
        btnSignin.setEnabled(false);
        tvPhoneSignUp = (TextView) findViewById(R.id.tv_phone_sign_up);
        tvOpenMail = (TextView) findViewById(R.id.tv_open_mail);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvErrorCode = (TextView) findViewById(R.id.tv_error_code);
        codeInputView = (VerificationCodeInputView) findViewById(R.id.vc_email_code);

        tvNotFind = (TextView) findViewById(R.id.tv_not_find);

        tvSendAgain = (TextView) findViewById(R.id.tv_send_again);
        // LinkMovementMethod is required for the ClickableSpans below to receive taps at all.
        tvSendAgain.setMovementMethod(LinkMovementMethod.getInstance());
        // The three spans follow the three phrases in argument order: help guide, contact us and
        // resend; each clears the highlight color so the tapped text does not stay tinted.
        tvSendAgain.setText(SpanUtil.buildThreeClickableSpans(getResources().getString(R.string.login_no_email_tips),
                getResources().getString(R.string.login_help_guide),
                getResources().getString(R.string.login_contact_us),
                getResources().getString(R.string.login_resend_email),
                getResources().getColor(R.color.colorPrimary),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (view instanceof TextView) {
                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                        }
                        // This link tells apart only the W flavor; every other flavor gets a_sign,
                        // unlike the longer chain in onClickView.
                        LoginHelpGuideActivity.startGuide(SignupVerifyActivity.this, ApiConfig.isFlavorW() ? "w_sign" : "a_sign");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (view instanceof TextView) {
                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                        }
                        startActivity(new Intent(SignupVerifyActivity.this, ContactActivity.class));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (view instanceof TextView) {
                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                        }
                        // Type 1 resends through resendEmailCode and type 2 through
                        // resendSignupCode. Any other value, including the default 0 when the
                        // extra is missing, makes this tap send nothing.
                        if (countingDown) {
                            return;
                        }
                        // The timer starts before the request, so a second tap within 60 seconds
                        // is dropped by the check above even when the first request failed.
                        startCountDown();
                        if (verifyType == 1) {
                            resendEmailCode();
                        } else if (verifyType == 2) {
                            resendSignupCode();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }));

        // Starts the first 60-second wait as soon as the screen is built, so both resend links are
        // locked on arrival.
        startCountDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a result intent is handled; a method of re_send clears the
        // typed code and resends by type, without starting the countdown.
        if (requestCode == 1 && null != data) {
            String method = data.getStringExtra("method");
            if (method.equals("re_send")) {
                codeInputView.clearInput();
                if (verifyType == 1) {
                    resendEmailCode();
                } else if (verifyType == 2) {
                    resendSignupCode();
                }
            }
        }
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btn_signin) {
            verifyEmailCode();
        } else if (id == R.id.tv_phone_sign_up) {
            //已有手机注册流程
            AccountPhoneOneActivity.Launcher.launch(SignupVerifyActivity.this, "TYPE_LOGIN");
        } else if (id == R.id.tv_not_find) {
            // Flavors are tested in the order W, A, S, H, Hl, F; the first match wins and a_sign
            // is the fallback when none match.
            String brand = ApiConfig.isFlavorW() ? "w_sign" : ApiConfig.isFlavorA() ? "a_sign" : ApiConfig.isFlavorS() ? "s_sign" : ApiConfig.isFlavorH() ? "h_sign" : ApiConfig.isFlavorHl()?"hugolog_sign":ApiConfig.isFlavorF() ? "f_sign" : "a_sign";
            LoginHelpGuideActivity.startGuide(this, brand);
        }
    }

    /**
     * 验证邮件验证码
     */
    private void verifyEmailCode() {
        // Returns silently unless exactly six characters are held, e.g. a five-character code
        // never reaches the server and no error is shown.
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }
        if (verifyCode.length() != 6) {
            return;
        }
        // The LOADING tag must match the dismiss calls in both callbacks or the dialog stays up.
        progressDialogManager.show("LOADING", this);
        new UserApiUnit(this).checkEmailCode(mail, verifyCode, new ApiCallback<Object>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss("LOADING", -1);
                // The server message stays under the input until onInputCleared hides it again.
                tvErrorCode.setVisibility(View.VISIBLE);
                tvErrorCode.setText(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("LOADING", -1);
                // Type 1 opens the activation success screen with the address and from=sign; type
                // 2 toasts and goes back to sign-in with the address; any other type only closes
                // the dialog.
                if (verifyType == 1) {
                    Intent intent = new Intent(SignupVerifyActivity.this, ActiveSuccessActivity.class);
                    intent.putExtra("email", mail);
                    intent.putExtra("from", "sign");
                    startActivity(intent);
                } else if (verifyType == 2) {
                    ToastUtil.showShortToast(getString(R.string.login_reset_success));
                    SigninActivity.Companion.launch(SignupVerifyActivity.this, mail, false);
                }
            }
        });
    }

    private void resendSignupCode() {
        // Both callbacks dismiss the SIGNUP dialog and report the outcome in a snackbar, with the
        // server's errorMsg shown as is on failure.
        progressDialogManager.showWithTimeout("SIGNUP", this, getResources().getInteger(R.integer.http_timeout));
        new UserApiUnit(this).resendSignupCode(mail, password, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("SIGNUP", 0);
                ToastUtil.showSnackbar(getContentView(), R.string.login_send_email_again_success);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss("SIGNUP", 0);
                ToastUtil.showSnackbar(getContentView(), errorMsg);
            }
        });
    }

    private String getMailWebsite() {
        if (mail == null) {
            return null;
        }

        if (mail.contains("@hotmail.com")) {
            return "http://www.hotmail.com";
        }
        if (mail.contains("@gmail.com")) {
            return "http://mail.google.com";

        }
        if (mail.contains("@qq.com") || mail.contains("@vip.qq.com")) {
            return "http://mail.qq.com";
        }
        if (mail.contains("@163.com")) {
            return "http://mail.163.com";
        }
        if (mail.contains("@sina.com.cn") || mail.contains("@sina.com")) {
            return "http://mail.sina.com.cn";
        }

        return null;
    }

    private void resendEmailCode() {
        // Unlike resendSignupCode, the address is checked first; an invalid one shows a snackbar
        // and sends nothing, even though a tap handler has already started the countdown.
        if (!EmailChecker.isValidEmail(mail)) {
            ToastUtil.showSnackbar(getContentView(), R.string.login_enter_correct_email);
            return;
        }
        progressDialogManager.showWithTimeout("SIGNUP", this, getResources().getInteger(R.integer.http_timeout));
        new UserApiUnit(this).resendEmailCode(mail, password, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("SIGNUP", 0);
                ToastUtil.showSnackbar(getContentView(), R.string.login_send_email_again_success);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss("SIGNUP", 0);
                ToastUtil.showSnackbar(getContentView(), errorMsg);
            }
        });
    }

    /**
     * Builds the timer on first use only; later calls start the same 60-second timer with
     * one-second ticks again.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 59400 ms left shows 59.
                    int seconds = (int) (millisUntilFinished / 1000);
                    setResendText(true, String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // The flag is cleared before redrawing so both resend paths unlock together.
                    countingDown = false;
                    setResendText(false, "");
                }
            };
        }

        countingDown = true;
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so no later tick rebuilds views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Builds the "open mailbox / resend" line; while counting down the resend part is grey and not clickable.
    private void setResendText(boolean isCountDown, String second) {
        String openEmailText;
        // While counting down the resend phrase carries the seconds, e.g. "(42)", and the same
        // suffixed string is passed below as the second span's text so it matches the sentence.
        if (isCountDown) {
            String resendAction = getResources().getString(R.string.login_resend_email) + "(" + second + ")";
            openEmailText = getResources().getString(R.string.login_open_email_verify) + "  " + resendAction;
        } else {
            openEmailText = getResources().getString(R.string.login_open_email_verify) + "  " + getResources().getString(R.string.login_resend_email);
        }
        tvOpenMail.setMovementMethod(LinkMovementMethod.getInstance());

        // Four layouts follow: counting down or idle, each with a known or unknown mail site.
        // Without a site the open-mailbox phrase is gray_first with no span; while counting down
        // the resend phrase is gray_third with no span.
        if (isCountDown) {
            if (TextUtils.isEmpty(getMailWebsite())) {
                tvOpenMail.setText(SpanUtil.buildTwoClickableSpansWithColors(openEmailText,
                        getResources().getString(R.string.login_open_email_action),
                        getResources().getString(R.string.login_resend_email) + "(" + second + ")",
                        getResources().getColor(R.color.gray_first),
                        getResources().getColor(R.color.gray_third),
                        null,
                        null));
            } else {
                tvOpenMail.setText(SpanUtil.buildTwoClickableSpansWithColors(openEmailText,
                        getResources().getString(R.string.login_open_email_action),
                        getResources().getString(R.string.login_resend_email) + "(" + second + ")",
                        getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.gray_third),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                if (view instanceof TextView) {
                                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                                }
                                // The site is looked up again at tap time and opened by whatever
                                // app handles ACTION_VIEW for it.
                                String website = getMailWebsite();
                                if (!TextUtils.isEmpty(website)) {
                                    Uri uri = Uri.parse(website);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        },
                        null));
            }
        } else {
            if (TextUtils.isEmpty(getMailWebsite())) {
                tvOpenMail.setText(SpanUtil.buildTwoClickableSpansWithColors(openEmailText,
                        getResources().getString(R.string.login_open_email_action),
                        getResources().getString(R.string.login_resend_email),
                        getResources().getColor(R.color.gray_first),
                        getResources().getColor(R.color.colorPrimary),
                        null,
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                // No countingDown check is needed here, because this span only
                                // exists while idle and onTick rebuilds the line without it.
                                startCountDown();
                                if (verifyType == 1) {
                                    resendEmailCode();
                                } else if (verifyType == 2) {
                                    resendSignupCode();
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }));
            } else {
                tvOpenMail.setText(SpanUtil.buildTwoClickableSpansWithColors(openEmailText,
                        getResources().getString(R.string.login_open_email_action),
                        getResources().getString(R.string.login_resend_email),
                        getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.colorPrimary),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                if (view instanceof TextView) {
                                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                                }
                                String website = getMailWebsite();
                                if (!TextUtils.isEmpty(website)) {
                                    Uri uri = Uri.parse(website);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        },
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                if (view instanceof TextView) {
                                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                                }
                                startCountDown();
                                if (verifyType == 1) {
                                    resendEmailCode();
                                } else if (verifyType == 2) {
                                    resendSignupCode();
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }));
            }
        }
    }

    @Override
    public void onInputComplete(String content) {
        // Enabling here lets the button send the same code again after a failed check.
        btnSignin.setEnabled(true);
        verifyCode = content;
        // Verification starts as soon as the last character is entered, without waiting for the
        // button.
        verifyEmailCode();
    }

    @Override
    public void onInputCleared() {
        // Emptying the code makes verifyEmailCode return early; the old error is hidden and the
        // button disabled until a new complete entry.
        verifyCode = "";
        tvErrorCode.setVisibility(View.INVISIBLE);
        btnSignin.setEnabled(false);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }
}
