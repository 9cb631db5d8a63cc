/*
 * Shows a tip screen for one cached camera after cloud service is added: whether motion alerts are
 * on, which AI detection labels are active, and a button to open alert settings. start passes only
 * the device id. onMyCreate looks the camera up in the application's device cache, sets
 * enableAlert from its motion monitor config, and builds the label list, which also decides
 * enableAiLabel. These fields must be set before setContent, because the composables read them as
 * plain fields rather than Compose state. cloudAddTip lays out the page and calls generalAiTips
 * only when enableAiLabel is true.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

/**
 * Tips screen shown for a device after adding cloud service, with a shortcut to its alert settings.
 */
class AddCloudTipsActivity : BaseAppActivity() {

    /**
     * Picks the image, title and description variants in cloudAddTip: true selects the "alert on"
     * resources, false the "alert off" ones.
     */
    private var enableAlert = false

    /**
     * Decides whether the AI label block is composed at all; final value comes from
     * buildLabelList, not only from the intent.
     */
    private var enableAiLabel = false
    /**
     * Label keys in fixed order humanoid, vehicle, pet, package, bird; generalAiTips maps each key
     * to an icon and a string.
     */
    private lateinit var labels: MutableList<String>

    private lateinit var deviceId:String
    /**
     * Assigned from the device cache in onMyCreate and must be set before buildLabelList runs,
     * since that reads its alarm config.
     */
    private lateinit var camera: Camera

    companion object{
        /**
         * Puts only the "deviceId" extra, so in onMyCreate the two boolean extras fall back to
         * false.
         */
        fun start(context:Context,deviceId:String) {
            val starter = Intent(context, AddCloudTipsActivity::class.java)
            starter.putExtra("deviceId",deviceId)
            context.startActivity(starter)
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is still passed to the cache lookup and later
        // to the alert settings screen.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        enableAlert = intent.getBooleanExtra("enableAlert", false)
        enableAiLabel = intent.getBooleanExtra("enableAiLabel", false)
        val deviceCache = MainApplication.getInstance().deviceCache
        camera = deviceCache.get(deviceId)
        // Overrides the intent value: alerts count as on only when a motion monitor config exists
        // and its enable field equals 1; a null config or any other value gives false.
        enableAlert = camera.moveMonitorConfig != null && camera.moveMonitorConfig.enable == 1
        // Must run after camera is assigned and before setContent, because it also sets
        // enableAiLabel, which cloudAddTip reads while composing.
        this.labels = buildLabelList()
        setContent {
            TitleBarScaffold(
                textRes = R.string.add_cloud_tips_title,
                onBack = { finish() },
                content = { _, _ ->
                    cloudAddTip()
                }
            )
        }
    }

    /** Collects the AI labels enabled on the camera and updates [enableAiLabel] accordingly. */
    private fun buildLabelList(): MutableList<String> {
        // A null alarm config skips the whole block, leaving the list empty and enableAiLabel at
        // its intent value.
        val alarmConfig = camera.alarmRekConfig
        val labelData = mutableListOf<String>()
        alarmConfig?.let {
            // When pnmO1 is "1", no labels are collected, so the list stays empty and
            // enableAiLabel is forced to false.
            if (it.pnmO1 == "1") {
                enableAiLabel = false
            } else {
                // Each rek field adds its key only when it is exactly "1"; null or any other
                // string is skipped. For example, rekHumanoid "1" and rekPet "1" with the rest "0"
                // give ["humanoid", "pet"].
                it.rekHumanoid?.takeIf { it == "1" }?.let { labelData.add("humanoid") }
                it.rekVehicle?.takeIf { it == "1" }?.let { labelData.add("vehicle") }
                it.rekPet?.takeIf { it == "1" }?.let { labelData.add("pet") }
                it.rekPackage?.takeIf { it == "1" }?.let { labelData.add("package") }
                it.rekBird?.takeIf { it == "1" }?.let { labelData.add("bird") }
            }
        }
        // Any collected label turns the AI block on. An empty list only leaves the earlier value,
        // so it never switches it from true back to false.
        if (labelData.isNotEmpty()) {
            enableAiLabel = true
        }
        return  labelData
    }

    @Composable
    private fun cloudAddTip() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // The same enableAlert flag chooses the image here and the title and description
            // below, so all three always match.
            Image(
                painter = painterResource(
                    if (!enableAlert) R.drawable.cloud_tip_alert_off else R.drawable.cloud_tip_alert_on
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = getString(if (!enableAlert) R.string.cloud_tip_alert_off_title else R.string.cloud_tip_alert_on_title),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_title_text), fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The AI label block sits between the title and the description, and only when labels
            // were found.
            if (enableAiLabel) {
                generalAiTips()
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = getString(if (!enableAlert) R.string.cloud_tip_alert_off_desc else R.string.cloud_tip_alert_on_desc),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_body_text), fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(48.dp))
            // The whole 48 dp accent row is the tap target, not just its text or icons.
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.color_accent),
                    RoundedCornerShape(4.dp)
                )
                .height(48.dp)
                .clickable {
                    DeviceSettingAlertActivity.start(this@AddCloudTipsActivity, deviceId)
                    // Finishing after the launch removes this tip from the back stack, so Back
                    // from alert settings does not return here.
                    finish()
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp,Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_alert_settings), contentDescription = null, tint = colorResource(id = R.color.color_on_accent), modifier = Modifier.size(24.dp))
                Text(
                    text = getString(R.string.open_alert_settings), color = colorResource(R.color.color_on_accent), fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Icon(painter = painterResource(id = R.drawable.ic_settings_button_end), contentDescription = null, tint = colorResource(id = R.color.color_on_accent), modifier = Modifier.size(24.dp))
            }

            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = getString(R.string.cloud_tip_dismiss),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = true,
                        onClickLabel = null,
                        role = null
                    ) {
                        finish()
                    },
                color = colorResource(R.color.color_accent), fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun generalAiTips() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.ai_label_tips_title),
                    color = colorResource(R.color.color_body_text), fontSize = 14.sp,
                    modifier = Modifier
                        .weight(1f)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Two fixed columns fill row by row in list order; the example list ["humanoid",
            // "pet"] becomes a single row with humanoid on the left and pet on the right.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are addressed by index into labels, so the icon and the text for one cell
                // always come from the same key.
                items(labels.size) { index ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.size(24.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The key is matched against the five strings added in buildLabelList,
                            // so the icon choice must stay in step with that method.
                            Icon(
                                painter = painterResource(
                                    id = when (labels[index]) {
                                        "humanoid" -> R.drawable.ic_label_humanoid
                                        "vehicle" -> R.drawable.ic_label_vehicle
                                        "pet" -> R.drawable.ic_label_pet
                                        "package" -> R.drawable.ic_label_package
                                        "bird" -> R.drawable.ic_label_bird
                                        else -> {0}
                                    }
                                ),
                                contentDescription = "",
                                tint = colorResource(id = R.color.color_body_text)
                            )
                        }
                        // Uses the same key match as the icon above; adding a new label means
                        // extending buildLabelList and both of these when blocks.
                        Text(
                            text = stringResource(
                                id = when (labels[index]) {
                                    "humanoid" -> R.string.label_humanoid
                                    "vehicle" -> R.string.label_vehicle
                                    "pet" -> R.string.label_pet
                                    "package" -> R.string.label_package
                                    "bird" -> R.string.label_bird
                                    else -> {0}
                                }
                            ),
                            color = colorResource(R.color.color_body_text), fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
