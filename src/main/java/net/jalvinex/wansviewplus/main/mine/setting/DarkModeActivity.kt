/*
 * Lets the user choose among three dark-mode settings, codes 0 (follow system), 1 (light) and 2
 * (dark), and applies the choice across the app. onMyCreate reads the saved code and shows three
 * Compose radio rows. A row click updates a remembered int state, then applyDarkMode saves the
 * code through DarkModeHelper, sets AppCompatDelegate's default night mode, posts a
 * DarkModeChangedEvent and recreates the activity. A back-press callback returns the saved code to
 * the launching screen with RESULT_OK before finishing.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.ui.TitleBarScaffold
import net.jalvinex.wansviewplus.common.event.DarkModeChangedEvent
import net.jalvinex.wansviewplus.util.DarkModeHelper
import org.greenrobot.eventbus.EventBus

class DarkModeActivity : BaseAppActivity() {
    companion object {
        /**
         * Launches through the caller's launcher so the caller receives the result set in the
         * back-press callback. No mode is passed in, because the screen reads it from
         * DarkModeHelper itself.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, DarkModeActivity::class.java))
        }

        private fun getSelectedMode(selectedMode: MutableIntState): Int = selectedMode.intValue

        private fun setSelectedMode(
            selectedMode: MutableIntState,
            value: Int,
        ) {
            selectedMode.intValue = value
        }

        /**
         * Code 0 must match the `== 0` check in DarkModeScreen and the 0 branch in applyDarkMode.
         * The state is set first, and applyDarkMode then ends by recreating the activity.
         */
        private fun selectFollowSystem(
            activity: DarkModeActivity,
            selectedMode: MutableIntState,
        ) {
            setSelectedMode(selectedMode, 0)
            activity.applyDarkMode(0)
        }

        /**
         * Code 1 must match the `== 1` row check and the MODE_NIGHT_NO branch in applyDarkMode.
         */
        private fun selectLight(
            activity: DarkModeActivity,
            selectedMode: MutableIntState,
        ) {
            setSelectedMode(selectedMode, 1)
            activity.applyDarkMode(1)
        }

        /**
         * Code 2 must match the `== 2` row check and the MODE_NIGHT_YES branch in applyDarkMode.
         */
        private fun selectDark(
            activity: DarkModeActivity,
            selectedMode: MutableIntState,
        ) {
            setSelectedMode(selectedMode, 2)
            activity.applyDarkMode(2)
        }

        /**
         * Does nothing when onClick is null, so a row built without onClick ignores taps on its
         * body.
         */
        private fun invokeOnClick(onClick: (() -> Unit)?) {
            if (onClick != null) {
                onClick()
            }
        }

        /**
         * Mirrors invokeOnClick for the radio button, so a tap on the radio and a tap on the row
         * both run the same single handler.
         */
        private fun invokeOnRadioClick(onClick: (() -> Unit)?) {
            if (onClick != null) {
                onClick()
            }
        }

        /**
         * Sends the title-bar back arrow through the dispatcher so it reaches the callback
         * registered in onMyCreate, which sets the result before finishing.
         */
        private fun dispatchBackPress(activity: DarkModeActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Read once, before composition, and passed down as the starting value of the screen's
        // state.
        val initialDarkMode = DarkModeHelper.getDarkMode(this)
        setContent {
            TitleBarScaffold(
                textRes = R.string.yf,
                onBack = { dispatchBackPress(this@DarkModeActivity) },
            ) { _, modifier ->
                DarkModeScreen(
                    initialDarkMode = initialDarkMode,
                    modifier = modifier,
                )
            }
        }

        // This callback is enabled from the start and tied to this activity's lifecycle. It
        // handles both the system back gesture and the title-bar arrow, because the arrow
        // dispatches here.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The returned code is read again from DarkModeHelper, not from the Compose
                    // state. It therefore equals whatever applyDarkMode last saved. For example,
                    // picking Dark saves 2, and pressing back then returns 2.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(GeneralSettingActivity.darkModeResultKey, DarkModeHelper.getDarkMode(this@DarkModeActivity)),
                    )
                    finish()
                }
            },
        )
    }

    @Composable
    fun DarkModeScreen(
        initialDarkMode: Int,
        modifier: Modifier = Modifier,
    ) {
        // initialDarkMode is used only on first composition; later changes come from the select*
        // helpers writing into this state.
        val selectedMode = remember { mutableIntStateOf(initialDarkMode) }

        Column(
            modifier = modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.k0))
                .padding(horizontal = 24.dp)
                .selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The follow-system row is 72dp tall instead of the default 56dp, which leaves room
            // for its subtitle line.
            SelectedEndItem(
                title = stringResource(id = R.string.je),
                selected = getSelectedMode(selectedMode) == 0,
                height = 72.dp,
                subtitle = stringResource(id = R.string.ke),
                onClick = { selectFollowSystem(this@DarkModeActivity, selectedMode) },
            )
            HorizontalDivider(
                color = colorResource(id = R.color.S),
                thickness = 0.5.dp,
            )
            SelectedEndItem(
                title = stringResource(id = R.string.rh),
                selected = getSelectedMode(selectedMode) == 1,
                onClick = { selectLight(this@DarkModeActivity, selectedMode) },
            )
            HorizontalDivider(
                color = colorResource(id = R.color.S),
                thickness = 0.5.dp,
            )
            SelectedEndItem(
                title = stringResource(id = R.string.yf),
                selected = getSelectedMode(selectedMode) == 2,
                onClick = { selectDark(this@DarkModeActivity, selectedMode) },
            )
        }
    }

    @Composable
    fun SelectedEndItem(
        title: String,
        selected: Boolean,
        height: Dp = 56.dp,
        subtitle: String? = null,
        onClick: (() -> Unit)? = null,
    ) {
        // The whole row is clickable, and the radio forwards to the same onClick, so both targets
        // trigger one selection.
        Row(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .clickable { invokeOnClick(onClick) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the radio does not use, which keeps the
            // radio at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = title, color = colorResource(id = R.color.N), fontSize = 14.sp)
                // The subtitle line is left out entirely when no subtitle is given, rather than
                // rendered as empty text.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = colorResource(id = R.color.W),
                        fontSize = 12.sp,
                    )
                }
            }
            RadioButton(
                selected = selected,
                onClick = { invokeOnRadioClick(onClick) },
                modifier = Modifier.padding(start = 8.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.m),
                ),
            )
        }
    }

    private fun applyDarkMode(mode: Int) {
        // The code is saved before the switch, so any value is stored. A value outside 0..2
        // matches no branch and leaves the night mode unchanged, but the event and the recreate
        // still happen.
        DarkModeHelper.saveDarkMode(this, mode)
            when (mode) {
                0 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                2 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        // Posted before recreate, so subscribers hear of the change even though this activity is
        // rebuilt right after.
        EventBus.getDefault().post(DarkModeChangedEvent())
        // Rebuilds the activity so it picks up the new default night mode.
        recreate()
    }
}
