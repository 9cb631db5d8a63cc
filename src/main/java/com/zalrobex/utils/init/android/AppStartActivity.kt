/*
 * Activity that asks for consent and location permission before enabling the SDK. getIntent packs
 * credentials and flags into extras; onCreate either shows an animated consent dialog, when the
 * showDialog extra is true and usage is not yet allowed, or goes straight to allowSdkEnable.
 * allowSdkEnable enables the SDK with a config read back from those extras if location permission
 * is granted, otherwise it requests permission and onRequestPermissionsResult repeats the same
 * check. Exits go through endWithStyle, which slides the dialog away before finishing if it was
 * shown.
 */
package com.zalrobex.utils.init.android

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.sdk.init.R
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.repository.config.allowSdkUsage
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.utils.init.repository.config.hasLocationPermissionBeingDenied
import com.zalrobex.utils.init.repository.config.isSdkAllowed
import com.zalrobex.utils.logger.Logger

class AppStartActivity: Activity()
{
    companion object
    {
        // Extra keys shared by getIntent and the readers sdkConfigFrom and showDialog(intent);
        // changing one side alone breaks the round trip.
        private const val CLIENT_ID = "clientId"
        private const val CLIENT_SECRET = "clientSecret"
        private const val START_ON_UPDATE = "startOnUpdate"
        private const val SHOW_DIALOG = "showDialog"
        // Base request code; checkPermissions adds the pre-incremented retry count, so the first
        // request uses 1988 and the second 1989.
        private const val PERMISSION_REQUEST_CODE = 1987

        fun getIntent(context: Context, clientId: String, clientSecret: String, startOnUpdate: Boolean, showDialog: Boolean): Intent
        {
            return Intent(context, AppStartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(CLIENT_ID, clientId)
                bundle.putString(CLIENT_SECRET, clientSecret)
                bundle.putBoolean(START_ON_UPDATE, startOnUpdate)
                bundle.putBoolean(SHOW_DIALOG, showDialog)
                this.putExtras(bundle)
            }
        }

        // Fills credentials and startOnUpdate from the stored SdkConfig, so the activity enables
        // with whatever config is currently persisted.
        fun getIntent(context: Context, showDialog: Boolean): Intent
        {
            val sdkConfig = context.getSdkConfig()
            return getIntent(
                context = context,
                clientId = sdkConfig.clientId,
                clientSecret = sdkConfig.clientSecret,
                startOnUpdate = sdkConfig.startOnUpdate(),
                showDialog = showDialog
            )
        }
    }


    /**
     * Counts permission requests and feeds the request code and the result log line.
     */
    private var retry: Int = 0
    /**
     * Set when the dialog layout is inflated; endWithStyle and onRequestPermissionsResult use it
     * to choose between animating out, staying open and finishing at once.
     */
    private var dialogShown = false

    /**
     * These lazy views resolve only against the layout set in showDialog; endWithStyle touches
     * them only when dialogShown is true.
     */
    private val dialog: View by lazy {
        findViewById<View>(R.id.requestSdkDialog)
    }

    private val background: View by lazy {
        findViewById<View>(R.id.requestSdkDialogBackground)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldShowDialog()) showDialog()
        else allowSdkEnable()
    }

    /**
     * The dialog appears only when the caller asked for it and usage has not been allowed already;
     * otherwise the flow goes straight to enabling.
     */
    private fun shouldShowDialog() = showDialog(intent) && !isSdkAllowed(this)

    private fun allowSdkEnable()
    {
        // With permission already granted the SDK is enabled and the activity closes; without it,
        // the outcome is decided in onRequestPermissionsResult.
        if (InitWeplanSdk.isLocationPermissionEnabled(this)) {
            InitWeplanSdk.enable(applicationContext, sdkConfigFrom(intent))
            endWithStyle()
            return
        }

        checkPermissions()
    }

    private fun checkPermissions()
    {
        // Fine and coarse location are requested together; each call raises the request code by
        // one.
        requestPermissions(
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ), PERMISSION_REQUEST_CODE + (++retry))
    }

    private fun showDialog()
    {
        dialogShown = true
        setContentView(R.layout.request_sdk_activity)

        // The display height sizes the slide-in: the dialog starts one screen height below and
        // moves to 0 over 400 ms while the background fades in.
        val point = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)

        val bodyText = resources.getString(R.string.request_sdk_body)
        val bodyTextView: TextView = findViewById(R.id.requestSdkBody)

        // An empty custom body string falls back to the default template, formatted with the app's
        // label.
        val spannedBody = if (bodyText.isEmpty()) {
            val fullBodyHtml = resources.getString(R.string.request_sdk_body_default, applicationInfo.loadLabel(packageManager).toString())
            fullBodyHtml.toSpannedText()
        } else {
            bodyText.toSpannedText()
        }
        bodyTextView.text = spannedBody

        val links = getLinks(bodyTextView.text.toString())

        val linkData = links.map {
            Pair(first = it.text, second = View.OnClickListener {  })
        }

        makeLinks(bodyTextView, linkData)

        dialog.translationY = point.y.toFloat()
        dialog.animate().translationY(0f).setDuration(400)


        dialog.setOnClickListener {

        }

        // Tapping the background dismisses the activity without recording consent.
        background.setOnClickListener {
            endWithStyle()
        }

        background.animate().alpha(1f).setDuration(400)

       // The button first records that consent was shown and that SDK usage is allowed, then picks
       // the next step.
       findViewById<Button>(R.id.requestLocationButton).setOnClickListener {
            InitWeplanSdk.logUserConsentShow(this)
            allowSdkUsage(this)

            // Without an earlier denial the normal enable or request path runs; after a denial the
            // user is sent to the system location settings, and if they cannot be opened the
            // activity closes.
            if (!hasLocationPermissionBeingDenied(this)) {
                allowSdkEnable()
                return@setOnClickListener
            }

            try {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 123456)
            }catch (e: Exception) {
                endWithStyle()
            }
        }
    }


    /**
     * Getters read the intent on each access, so missing string extras fall back to empty and a
     * missing flag to false.
     */
    private fun sdkConfigFrom(intent: Intent): SdkConfig
    {
        // Configuration read from the extras written by getIntent
        return object : SdkConfig {
            override val clientId: String get() = intent.getStringExtra(CLIENT_ID) ?: ""
            override val clientSecret: String get() = intent.getStringExtra(CLIENT_SECRET) ?: ""
            override fun startOnUpdate(): Boolean = intent.getBooleanExtra(START_ON_UPDATE, false)
        }
    }


    private fun showDialog(intent: Intent): Boolean
    {
        return intent.getBooleanExtra(SHOW_DIALOG, false)
    }


    private fun shouldRequestPermission(): Boolean
    {
        return !hasLocationPermissionBeingDenied(this) || shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * Renders the string's HTML into styled text in compact mode, which separates block elements
     * with single newlines.
     */
    private fun String.toSpannedText(): Spanned
    {
        return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Neither the request code nor grantResults is read; the outcome depends only on rechecking
     * the current permission state.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Logger.info("onRequestPermissionsResult -> (${PERMISSION_REQUEST_CODE + retry})")
        if (InitWeplanSdk.isLocationPermissionEnabled(this)) {
            InitWeplanSdk.enable(applicationContext, sdkConfigFrom(intent))
            endWithStyle()
            return
        }

        OSVersionUtils.isGreaterOrEqualThanMarshmallow()
        // A denial with no dialog leaves nothing on screen, so the activity finishes; with the
        // dialog shown it stays open for another tap.
        if (!dialogShown) {
            endWithStyle()
        }
    }

    /**
     * Captures the href and the link text, for example an anchor with href x around text y yields
     * Link("x", "y").
     */
    private fun getLinks(text: String): List<Link> {
        val pattern = "<a href=\"(.+)\">(.+)</a>".toRegex()
        return pattern.findAll(text)
            .map { Link(it.groupValues[1], it.groupValues[2]) }.toList()
    }


    class Link(val link: String, val text: String)

    /**
     * Each link text is searched from just after the previous match, so repeated texts map to
     * successive occurrences; a miss sets the index to -1, so the next search restarts at 0.
     */
    private fun makeLinks(textView: TextView, links: List<Pair<String, View.OnClickListener>>) {
        val spannableString = SpannableString(textView.text)
        var startIndexOfLink = -1
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textClicked: View) {
                    // reset the text selection left by the click
                    (textClicked as TextView).text.also {
                        Selection.setSelection(it as Spannable, 0)
                    }
                    textClicked.invalidate()
                    // we have clicked the link, it's time to do something useful
                    link.second.onClick(textClicked)
                }
            }
            //get the start position of our link
            startIndexOfLink = textView.text.toString().indexOf(link.first, startIndexOfLink + 1)
            if (startIndexOfLink >= 0) {
                spannableString.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + link.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        /**
         * LinkMovementMethod routes taps to the ClickableSpans; without it the spans draw but
         * never fire.
         */
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }


    override fun onResume()
    {
        super.onResume()
    }

    /**
     * Back press uses the same animated exit instead of the default finish.
     */
    override fun onBackPressed() {
        endWithStyle()
    }


    /**
     * With the dialog shown, the background fades out and the dialog slides down by the screen
     * height over 400 ms, and finish runs from onAnimationEnd; otherwise finish is immediate.
     */
    private fun endWithStyle() {
        if (dialogShown) {
            val point = Point()
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
            background.animate().alpha(0f).setDuration(400)
            dialog.animate().translationY(point.y.toFloat()).setDuration(400).setListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
        } else {
            finish()
        }
    }
}
