/*
 * Lets the user pick one of the camera's supported date-time styles, previewing each with the
 * current time, and saves the choice to the device when leaving. onMyCreate looks up the camera by
 * the id extra, works on a deep copy of its OSD config, and splits the capability string into the
 * list the Compose screen shows. Selecting a row updates the selected index, the preview text and
 * the copy's style. Both the title-bar back and system back reach the BackHandler, which calls
 * saveOsdConfig. That method either sends the copy through DeviceApiUnit, with OsdSaveCallback
 * finishing the activity, or finishes at once if nothing changed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import net.jalvinex.wansviewplus.support.core.bean.OSDConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import org.joda.time.LocalDateTime

import net.jalvinex.wansviewplus.ui.TitleBarScaffold
import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.ui.LoadingOverlay
import net.jalvinex.wansviewplus.util.deepCopy

class TimeFormatActivity : BaseAppActivity(){

    /**
     * The id goes under the "deviceId" extra that onMyCreate reads back, so the two keys must stay
     * equal.
     */
    companion object Launcher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent()
            intent.putExtra("deviceId", deviceId)
            intent.setClass(context, TimeFormatActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * This is public so OsdSaveCallback can write the saved config back onto it. It is set in
     * onMyCreate before setContent runs.
     */
    lateinit var camera: Camera
    /**
     * This is the working copy that the list edits and saveOsdConfig sends. OsdSaveCallback
     * assigns it to the camera only on success.
     */
    lateinit var osdConfig: OSDConfig
    /**
     * It is captured once at construction, so every row and the preview format the same instant
     * rather than a running clock.
     */
    private val now: LocalDateTime = LocalDateTime.now()

    override fun onMyCreate(savedInstanceState: Bundle?) {
        val deviceId = intent.getStringExtra("deviceId")
        // isEmpty covers both null and "". Returning here leaves the lateinit fields unset, but
        // setContent is never reached, so nothing reads them.
        if (TextUtils.isEmpty(deviceId)) {
            finish()
            return
        }
        camera = MainApplication.getInstance().deviceCache[deviceId]!!
        // Edit a copy so the camera's current config stays untouched until the save succeeds
        osdConfig = camera.osdConfig.deepCopy() as OSDConfig
        val timeFormats = camera.capability.osdDatetimeStyles
        // The split does no trimming. For example, "A,B" gives ["A", "B"], "A, B" gives a second
        // entry with a leading space, and an empty string gives one empty entry.
        val timeFormatList = timeFormats.split(",")
        setContent {
            TimeFormatScreen(timeFormatList)
        }
    }

    @Composable
    private fun TimeFormatScreen(timeFormatList: List<String>) {
        // indexOf gives -1 when the stored style is not in the list, so no radio is selected until
        // the user picks one. remember keeps the index across recompositions.
        val index = remember { mutableIntStateOf(timeFormatList.indexOf(osdConfig.datetimeStyle)) }
        val timeDesc = remember { mutableStateOf("") }
        timeDesc.value = formatTime(camera.osdConfig.datetimeStyle)
        // This flag is handed to saveOsdConfig and on to OsdSaveCallback, which resets it to
        // false. While it is true the loading overlay covers the screen.
        val isModifying = remember {
            mutableStateOf(false)
        }
        val context = LocalContext.current
        AppTheme {
            // onBack goes through goBack, so the title-bar arrow reaches the same BackHandler as
            // the system back key.
            TitleBarScaffold(textRes = R.string.Gh, onBack = { goBack() }) { _, modifier ->
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .background(color = colorResource(id = R.color.k0))
                    ) {
                        // Each click sets three things together: the selected index, the preview
                        // text and the working copy's style, which saveOsdConfig later compares.
                        items(timeFormatList.size) { i ->

                            Item(
                                time = timeFormatList[i],
                                isChecked = index.intValue == i,
                                onCheckChanged = {
                                    index.intValue = i
                                    timeDesc.value = formatTime(timeFormatList[i])
                                    osdConfig.datetimeStyle = timeFormatList[i]
                                })
                            // A divider is drawn only between rows, so for example three styles
                            // give two dividers.
                            if (i < timeFormatList.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(horizontal = 24.dp)
                                        .height(0.5.dp),
                                    color = colorResource(R.color.S)
                                )
                            }
                        }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.B6),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The preview time is aligned to the image's top-end corner, inset 12dp,
                        // over the sample picture.
                        Text(
                            timeDesc.value,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 12.dp, end = 12.dp),
                            color = colorResource(id = R.color.E)
                        )
                    }
                    Text(
                        stringResource(R.string.Uj),
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                        color = colorResource(id = R.color.W),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // The overlay is placed after the scaffold inside AppTheme so it draws above the
            // content.
            if (isModifying.value) {
                LoadingOverlay()
            }
            // Save the chosen style (if changed) before leaving
            BackHandler(true) {
                // The handler is always enabled, so back never closes the screen by default. The
                // activity leaves only through finish in saveOsdConfig or in the callback.
                saveOsdConfig(context, isModifying)
            }
        }
    }

    /**
     * Dispatching back, rather than calling finish, lets the enabled BackHandler catch it and save
     * first.
     */
    private fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun saveOsdConfig(
        context: Context,
        isSaving: MutableState<Boolean>
    ) {
        // The camera's stored style is compared with the edited copy. Reselecting the original
        // style therefore finishes without a request, and TextUtils.equals also treats two nulls
        // as equal.
        if (!TextUtils.equals(camera.osdConfig.datetimeStyle, osdConfig.datetimeStyle)) {
            // The request goes to the camera's gateway URL for its device id. OsdSaveCallback
            // closes the activity on both success and failure.
            DeviceApiUnit(context).setOsdConfig(
                camera.gatewayUrl,
                camera.deviceId,
                osdConfig,
                OsdSaveCallback(isSaving, this@TimeFormatActivity)
            )
        } else {
            finish()
        }
    }

    @Composable
    fun Item(
        time: String,
        isChecked: Boolean = false,
        onCheckChanged: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(colorResource(id = R.color.k0))
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    time,
                    color = colorResource(id = R.color.N),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                // The resource string is used as a format with one placeholder, filled with `now`
                // rendered in this row's style.
                Text(
                    String.format(stringResource(id = R.string.Uf), formatTime(time)),
                    color = colorResource(id = R.color.T),
                    fontSize = 14.sp
                )
            }
            // Only the radio button reacts to clicks; the row around it has no click handler.
            RadioButton(
                selected = isChecked,
                onClick = {
                    onCheckChanged(time)
                },
                colors = RadioButtonColors(
                    selectedColor = colorResource(
                        id = R.color.m
                    ),
                    unselectedColor = colorResource(
                        id = R.color.T
                    ),
                    disabledSelectedColor = colorResource(id = R.color.W),
                    disabledUnselectedColor = colorResource(id = R.color.W)
                )
            )
        }
    }

    /**
     * Every row and the preview use this method to render the fixed `now` through Joda's pattern
     * formatter. Locale.US fixes the language of text fields such as the AM/PM marker. Joda throws
     * IllegalArgumentException for a pattern it cannot parse.
     */
    fun formatTime(timeFormat: String): String {
        // Joda-Time uses "a" for the AM/PM marker where the device format uses "tt"
        return now.toString(timeFormat.replace("tt", "a"), Locale.US)
    }
}
