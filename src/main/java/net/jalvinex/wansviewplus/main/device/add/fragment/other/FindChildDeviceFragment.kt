/*
 * Shows the child devices found by a device search as a list of cards, lets the user pick which
 * ones to keep, and then moves on. onViewCreated starts a coroutine that asks the view model for
 * the child devices and sets the Compose content, which is AppTheme, then Surface, then a column
 * with one card per entry in viewModel.childDevices. Tapping a card's icon button flips that
 * card's remembered flag, copies it onto the bean's isSelected, and recomputes allSelected from
 * the whole list. The next button follows allSelected; pressing it confirms the choice with the
 * view model before navigating.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.ui.AppTheme

class FindChildDeviceFragment : NavBaseFragment() {
    // Enables the next button while at least one child device is selected
    var allSelected by mutableStateOf(true)

    /**
     * Always returns false, and nothing in this class calls it.
     */
    fun needChangeOnKeyboardShown(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout must hold the ComposeView with id V4 that onViewCreated looks up.
        return inflater.inflate(R.layout.m4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.V4)
        // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed. launch does not wait, so setContent runs right after and the first
        // composition can happen before getChildDevices finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getChildDevices()
        }
        composeView.setContent {
            showContent()
        }
    }

    @Composable
    private fun showContent() {
        AppTheme { showSurface() }
    }

    @Composable
    private fun showColumn() {
        // The header text, the scrolling list and the button are stacked here, with 24dp side
        // padding on every child.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.f))
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                stringResource(R.string.s2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                color = colorResource(R.color.T),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
            // weight(1f) gives this list all the height left over by the header and the button, so
            // the list scrolls inside that space and the button stays at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(
                        rememberScrollState(),
                        enabled = true
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The index is ignored, and a 10dp gap follows every card, including the last one.
                // An empty list draws no cards.
                viewModel.childDevices.forEachIndexed { _, searchBean ->
                    renderItem(searchBean)
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
            // Reading allSelected here makes the button recompose whenever onSelectClicked changes
            // it.
            ElevatedButton(
                onClick = { onNextClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = allSelected,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(R.color.m)),
                content = { Text(text = stringResource(R.string.next)) },
            )
        }
    }

    private fun onNextClicked() {
        // The view model is told to confirm before the fragment leaves for destination O.
        viewModel.confirmChildDevices()
        findNavController().navigate(R.id.O)
    }

    @Composable
    private fun showSurface() {
        Surface { showColumn() }
    }

    @Composable
    fun renderItem(searchBean: DeviceSearchBean) {
        // Each card keeps its own flag across recompositions. It starts true, so every card first
        // shows the selected icon whatever its bean's isSelected holds.
        val state = remember { mutableStateOf(true) }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            // The empty clickable gives the row touch feedback but changes nothing. Only the icon
            // button toggles the selection.
            Row(
                Modifier
                    .background(colorResource(R.color.h))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clickable { },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is picked from the product name and the model.
                Image(
                    painter = painterResource(
                        DeviceInfoDictionary.getIconByType(
                            searchBean.szProductName,
                            searchBean.deviceModel
                        )
                    ),
                    "",
                    modifier = Modifier.size(64.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) lets the name and serial take the width between the 64dp icon and the
                // icon button.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        searchBean.szProductName,
                        color = colorResource(R.color.N),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // The device ID is shown after an "SN:" prefix.
                    Text(
                        "SN:" + searchBean.getDeviceID(),
                        color = colorResource(R.color.N),
                        fontSize = 14.sp
                    )
                }

                Spacer(modifier = Modifier.width(10.dp))
                // Each tap toggles this card's flag and updates the bean and the button through
                // onSelectClicked.
                IconButton(
                    onClick = {
                        onSelectClicked(
                            searchBuild = searchBean,
                            state = state
                        )
                    },
                ) {
                    selectIcon(state)
                }
            }
        }
    }

    @Composable
    private fun selectIcon(state: MutableState<Boolean>) {
        // Reading state.value during composition makes the icon redraw on each toggle: l6 is shown
        // when selected and y7 when not.
        if (isSelectedState(state)) {
            Image(
                painter = painterResource(R.drawable.l6),
                "",
                modifier = Modifier.size(34.dp)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.y7),
                "",
                modifier = Modifier.size(34.dp)
            )
        }
    }

    private fun isSelectedState(state: MutableState<Boolean>) = state.value

    private fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * For example, with three devices all selected, tapping one sets its flag and bean to false;
     * any still finds two selected, so the button stays enabled. Deselecting all three makes any
     * return false and disables the button.
     */
    private fun onSelectClicked(searchBuild: DeviceSearchBean, state: MutableState<Boolean>) {
        setStateValue(state, !isSelectedState(state))
        // The flag is copied onto the bean so the list in the view model holds each choice. The
        // any check below reads from that list.
        searchBuild.isSelected = isSelectedState(state)
        val deviceList = viewModel.childDevices
        // any returns false on an empty list, so allSelected would disable the button, but this
        // method only runs from a card's button, which needs at least one device.
        allSelected = deviceList.any {
            it.isSelected
        }
    }
}
