/*
 * Shows the master cameras the add-device flow can attach a child device to, plus a card for
 * starting a new base-station pairing. The fragment inflates a layout holding a ComposeView and
 * fills it with composables kept in the companion object, which reach the fragment's viewModel and
 * NavController through an explicit fragment parameter. Picking a master stores its id in the view
 * model. It then navigates straight on when a searched device is already cached under that master,
 * or else asks the master to enter pairing mode and navigates only if that succeeds. Child counts
 * and the add-allowed flag come from MainApplication's device cache, with four children as the
 * limit per master.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.ui.AppTheme

/**
 * The view model fields read or written here are masterCameras, childDevices, deviceId,
 * masterDeviceId and deviceType; viewModel and isScrollable come from NavBaseFragment.
 */
class SelectMasterDeviceFragment : NavBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain a ComposeView with id V4, which onViewCreated looks up.
        return inflater.inflate(R.layout.v4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setContent runs on each onViewCreated, so a recreated view gets a fresh composition.
        val composeView = view.findViewById<ComposeView>(R.id.V4)
        composeView.setContent {
            setScreenContent()
        }
    }

    /**
     * Wraps the screen in AppTheme, so the Material3 Surface and Text defaults below come from the
     * app's theme.
     */
    @Composable
    private fun setScreenContent() {
        AppTheme {
            onViewCreatedContent(this)
        }
    }


    /**
     * Composables here take the fragment as a parameter because companion members have no fragment
     * instance of their own.
     */
    companion object {

        @Composable
        fun onViewCreatedContent(fragment: SelectMasterDeviceFragment) {
            Surface {
                buildScreenContent(fragment)
            }
        }

        /**
         * Stacks, top to bottom, a hint text, the scrollable list of masters, the add-base-station
         * card and bottom spacing, all inside 24dp side margins.
         */
        @Composable
        fun buildScreenContent(fragment: SelectMasterDeviceFragment) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.f))
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.s1),
                    fontSize = 14.sp,
                    color = colorResource(
                        id = R.color.T
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The list is built from viewModel.masterCameras as it stands at composition; with
                // an empty list only the hint and the add card show.
                LazyColumn {
                    addDeviceItems(fragment, this)
                }
                // ItemAddDevice is a member composable, so it is reached through fragment from
                // this companion scope.
                fragment.ItemAddDevice {
                    startMasterBinding(fragment)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        fun addDeviceItems(
            fragment: SelectMasterDeviceFragment,
            lazyListScope: LazyListScope
        ) {
            // Items have no explicit key, so each is tied to its position: masterCameras[index] is
            // read when the item composes, and the count and flag remembered in ItemChildDevice
            // stay with that position.
            lazyListScope.items(fragment.viewModel.masterCameras.size) { index ->
                addDeviceItem(fragment, this, index)
            }
        }

        /**
         * Draws one master card followed by a 10dp gap; the card's button hands the master's
         * deviceId to onMasterDeviceSelected.
         */
        @Composable
        fun addDeviceItem(
            fragment: SelectMasterDeviceFragment,
            lazyItemScope: LazyItemScope,
            index: Int
        ) {
            fragment.ItemChildDevice(fragment.viewModel.masterCameras[index]) {
                onMasterDeviceSelected(fragment, it)
            }
            Spacer(modifier = Modifier.height(10.dp))
        }

        /**
         * masterDeviceId is set before any check, so the chosen id stays stored even when pairing
         * later returns false.
         */
        fun onMasterDeviceSelected(fragment: SelectMasterDeviceFragment, masterId: String) {
            fragment.viewModel.masterDeviceId = masterId
            // childDevices holds the searched devices, which differ from the cache-derived
            // children that countChildDevices counts.
            val broadcastCameras = fragment.viewModel.childDevices
            if (broadcastCameras.isNotEmpty()) {
                var find = false
                // A searched device that is not in the cache gives a null master, which never
                // equals the non-null masterId.
                for (camera in broadcastCameras) {
                    // A searched device the account already knows as one of this master's cameras.
                    if (MainApplication.getInstance().deviceCache.get(camera.deviceID)?.master == masterId) {
                        find = true
                        break
                    }
                }
                // Example: searched device X is cached with master M. Choosing M navigates to Q at
                // once and skips pairing, while choosing another master N goes on to
                // pairModelForGateway.
                if (find) {
                    fragment.findNavController().navigate(R.id.Q)
                    return
                }
            }

            // The master is put into pairing mode; its answer decides whether to move on to R.id.R.
            fragment.lifecycleScope.launch {
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed. A false result leaves the user on this screen with
                // nothing shown.
                if (fragment.viewModel.pairModelForGateway(fragment.requireContext(), masterId)) {
                    navigateIfNameEntered(fragment)
                }
            }
        }

        private fun navigateIfNameEntered(fragment: SelectMasterDeviceFragment) {
            // The master's answer can arrive after the user has left this screen. Navigating only
            // while the current destination is this step (R.id.C3) keeps the action from being
            // fired from a destination that doesn't define it.
            val currentDestination = fragment.findNavController().currentDestination ?: return
            if (currentDestination.id != R.id.C3) {
                return
            }
            fragment.findNavController().navigate(R.id.R)
        }

        /**
         * Called from the add card below the list; deviceType is overwritten before navigating, so
         * the next step sees the new value.
         */
        private fun startMasterBinding(fragment: SelectMasterDeviceFragment) {
            // The run becomes a base-station (kit, type 106) pairing.
            fragment.viewModel.deviceType = 106
            fragment.findNavController().navigate(R.id.P)
        }

        @Composable
        fun itemAddDeviceContent(callback: () -> Unit) {
            // clickable comes before the padding modifiers, so the whole row, including its 16dp
            // by 12dp inset, responds to taps.
            Row(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.h))
                    .clickable {
                        callback()
                    }
                    .padding(0.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is drawn in a 48dp circle outline with 12dp inner padding, which leaves
                // a 24dp tinted glyph.
                Image(
                    painter = painterResource(id = R.drawable.u),
                    modifier = Modifier
                        .size(48.dp)
                        .border(1.dp, colorResource(id = R.color.D), CircleShape)
                        .padding(12.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(
                        color = colorResource(
                            id = R.color.N
                        )
                    )
                )
                Spacer(modifier = Modifier.width(24.dp))
                Text(
                    text = stringResource(id = R.string.t1),
                    color = colorResource(
                        id = R.color.N
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        /**
         * Draws one master card with its icon, alias, serial, child count and a select button. The
         * card body swallows taps, and only the button calls selectOnlineDevice.
         */
        @Composable
        fun itemChildDeviceContent(
            gateway: Camera,
            canAddChildDevice: Boolean,
            onClick: (deviceId: String) -> Unit,
            fragment: SelectMasterDeviceFragment,
            childDeviceCount: Int
        ) {
            Row(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.h))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    // Consumes clicks on the card; only the button below reacts
                    .clickable { },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Masters with isGW set use a fixed pairing icon; the others get an icon from
                // DeviceInfoDictionary by product name and mode.
                Image(
                    painter = painterResource(
                        id = if (gateway.isGW)
                            R.mipmap.ic_pair_model_t1
                        else
                            DeviceInfoDictionary.getIconByType(
                                gateway.prodName,
                                gateway.deviceMode
                            )
                    ),
                    modifier = Modifier
                        .size(120.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, true),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The alias is cut to two lines with an ellipsis, so the card keeps its fixed
                    // 152dp height.
                    Text(
                        text = gateway.aliasName,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        color = colorResource(id = R.color.N)
                    )
                    Text(
                        text = "SN:${gateway.deviceId}",
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.N)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // String.format uses the default locale and appends a colon to the label.
                        Text(
                            text = String.format("%s:", fragment.getString(R.string.jf)),
                            fontSize = 14.sp, color = colorResource(
                                id = R.color.T
                            )
                        )
                        // Shows the count against the limit of four. Exactly 4 uses colour f0 and
                        // any other count uses m, so "3/4" shows in m and "4/4" in f0.
                        Text(
                            text = "${childDeviceCount}/4",
                            fontSize = 14.sp,
                            color = colorResource(
                                id = if (childDeviceCount == 4) R.color.f0 else R.color.m
                            )
                        )
                    }
                    // The button's colour mirrors selectOnlineDevice: m only when the master is
                    // online and canAddChildDevice is true, W otherwise. The button stays
                    // clickable either way.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .clip(
                                shape = RoundedCornerShape(4.dp)
                            )
                            .background(
                                color = colorResource(
                                    id = if (gateway.isOnline && canAddChildDevice) R.color.m else R.color.W
                                ),
                            )
                            .clickable {
                                selectOnlineDevice(canAddChildDevice, gateway, onClick)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 17.dp),
                            text = stringResource(id = R.string.d2),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(
                                id = R.color.E
                            )
                        )
                    }
                }
            }
        }

        /**
         * Calls onClick with the master's deviceId only when adding is allowed and the master is
         * online; in every other case the tap is ignored.
         */
        private fun selectOnlineDevice(
            canAddChildDevice: Boolean,
            gateway: Camera,
            onClick: (deviceId: String) -> Unit
        ) {
            if (!canAddChildDevice) {
                return
            }
            if (gateway.isOnline) {
                onClick(gateway.deviceId)
            }
        }
    }

    /**
     * Card for starting a new base-station pairing, 88dp high with a 4dp shadow; a tap anywhere on
     * its row runs callback.
     */
    @Composable
    fun ItemAddDevice(callback: () -> Unit) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp),
            shadowElevation = 4.dp,
            shape = RoundedCornerShape(4.dp)
        ) {
            itemAddDeviceContent(callback)
        }
    }

    /**
     * This is a member function rather than a companion one so that it can call the private cache
     * helpers, which read viewModel.deviceId.
     */
    @Composable
    fun ItemChildDevice(gateway: Camera, onClick: (deviceId: String) -> Unit) {
        // remember without keys computes once per item composition, so a cache change while the
        // item stays composed does not update the count or the flag.
        val childDeviceCount = remember {
            countChildDevices(gateway.deviceId)
        }
        val canAddChildDevice = remember {
            canAddChildDevice(gateway)
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(152.dp),
            shadowElevation = 4.dp,
            shape = RoundedCornerShape(4.dp)
        ) {
            itemChildDeviceContent(
                gateway,
                canAddChildDevice,
                onClick,
                this,
                childDeviceCount
            )
        }
    }

    /**
     * Counts cached devices whose master field matches deviceId; for example, a cache holding
     * three devices under this master gives 3.
     */
    private fun countChildDevices(deviceId: String): Int {
        // TextUtils.equals treats two nulls as equal, so a null deviceId would also count devices
        // whose master is null.
        val childDevices = MainApplication.getInstance()
            .deviceCache.devices
            .filter { TextUtils.equals(deviceId, it.master) }
        return childDevices.size
    }

    /**
     * Allows adding while the master has fewer than four cached children. At four or more it still
     * allows it when viewModel.deviceId names one of those children. For example, with children A,
     * B, C and D, a deviceId of C returns true, while a deviceId of E or an empty one returns
     * false.
     */
    private fun canAddChildDevice(masterCamera: Camera): Boolean {
        val childDevices = MainApplication.getInstance()
            .deviceCache.devices
            .filter { TextUtils.equals(masterCamera.deviceId, it.master) }
        if (childDevices.size < 4) {
            return true
        }
        if (TextUtils.isEmpty(viewModel.deviceId)) {
            return false
        }
        if (childDevices.isEmpty()) {
            return false
        }
        for (camera in childDevices) {
            if (camera.deviceId == viewModel.deviceId) {
                return true
            }
        }
        return false
    }

    /**
     * Tells NavBaseFragment that this screen does not scroll as a whole; the master list scrolls
     * inside its LazyColumn.
     */
    override fun isScrollable(): Boolean = false

}
