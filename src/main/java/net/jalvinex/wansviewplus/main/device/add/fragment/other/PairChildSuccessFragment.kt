/*
 * Shows the screen that follows pairing child devices: the fragment inflates a view binding, then
 * renders a Compose column in that binding's compose view. The column holds the added device's
 * icon, a message, a scrolling list of the selected child devices and a finish button. All data
 * comes from the shared `viewModel`: the header icon from `addDeviceInfo()`, and the list from
 * `getChildDevices_2()` filtered to selected entries. Each child card adds a Wi-Fi setup action
 * when its `pairStatus` is 3 and a trailing icon when it is 2. The finish button hands control to
 * `viewModel.childPairSuccess`, whose callback opens `HomeActivity`.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.databinding.FragmentPairChildSuccessBinding

class PairChildSuccessFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is created, or lateinit throws.
     */
    private lateinit var binding: FragmentPairChildSuccessBinding

    /**
     * Reports the page as not scrollable to the base class; the device list scrolls inside its own
     * LazyColumn instead.
     */
    override fun isScrollable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root is not attached here; the returned view is
        // attached by the fragment framework.
        binding = FragmentPairChildSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's compose view becomes the composition root; everything below renders inside
        // it.
        binding.cvCompose.setContent {
            pairSuccessRoot()
        }
    }

    @Composable
    private fun pairSuccessRoot() {
        AppTheme {
            successScreenSurface()
        }
    }

    @Composable
    private fun successScreenSurface() {
        Surface(modifier = Modifier.fillMaxSize()) {
            themedSuccessScreen()
        }
    }

    @Composable
    private fun themedSuccessScreen() {
        SuccessScreen()
    }

    @Composable
    private fun SuccessScreen() {
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.k0)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The icon keeps a 1.75 width-to-height ratio after 48dp side padding, so on a 360dp
            // wide screen it is 264dp wide and about 151dp tall.
            Image(
                painter = painterResource(id = viewModel.addDeviceInfo().getIconRes()),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .aspectRatio(1.75f),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.X0),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = colorResource(id = R.color.N),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Weight 1 gives the list all height left between the message and the button, keeping
            // the button pinned to the bottom however many devices there are.
            LazyColumn(modifier = Modifier.weight(1f)) {
                addSelectedDeviceItems()
            }

            ElevatedButton(
                    onClick = { onFinishClicked() },
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.elevatedButtonColors(
                            containerColor = colorResource(R.color.m),
                    )
            ) {
                Text(
                        text = stringResource(id = R.string.finish),
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
    }

    private fun LazyListScope.addSelectedDeviceItems() {
        // The filtered list is only used here for its size; each row rebuilds the same filter and
        // indexes into it, so both places must use the same predicate to stay aligned.
        val deviceList = viewModel.getChildDevices_2().filter { it.isSelected }

        // Produces one row per selected device, indices 0 to size - 1; with no selected devices
        // the list is empty and only the header and button show.
        items(deviceList.size) {
            selectedDeviceItem(it)
        }
    }

    @Composable
    private fun LazyItemScope.selectedDeviceItem(i: Int) {
        // Recomputes the selected list rather than receiving the bean, and takes the entry at the
        // row index supplied by items.
        val deviceList = viewModel.getChildDevices_2().filter { it.isSelected }
        DeviceItemCard(bean = deviceList[i])
    }

    @Composable
    private fun DeviceItemCard(bean: DeviceSearchBean) {
        // Each card is a fixed 104dp tall, with 8dp gaps above and below from the vertical
        // padding.
        Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .height(104.dp),
                shape = RoundedCornerShape(4.dp),
                shadowElevation = 4.dp,
        ) {
            childDeviceItemContent(bean)
        }
    }

    @Composable
    private fun childDeviceItemContent(bean: DeviceSearchBean) {
        // The 12dp vertical padding leaves 80dp of inner height, in which the 56dp icon is centred
        // vertically.
        Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.h))
                    .padding(0.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // Picks the device icon from product name and model; the bean's own pairStatus does
            // not affect it.
            val iconRes = DeviceInfoDictionary.getIconByType(
                    bean.szProductName,
                    bean.deviceModel
            )

            Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Weight with fill true makes the text column take all width left after the icon,
            // spacer and any trailing status icon; SpaceAround spreads its lines over the 80dp
            // height.
            Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, true),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start,
            ) {
                // The result is shown directly as text rather than resolved through
                // stringResource.
                val nameResId = DeviceInfoDictionary.getOriginNameResByDevice(
                        bean.szProductName,
                        bean.vendorCode
                )

                Text(
                        text = nameResId,
                        color = colorResource(id = R.color.N),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                )
                // The serial line is the literal prefix SN: followed by the bean's deviceID.
                Text(
                        text = "SN:${bean.deviceID}",
                        color = colorResource(id = R.color.N),
                        fontSize = 14.sp,
                )

                // Only a pairStatus of exactly 3 adds this row, a message beside an action that
                // leads to Wi-Fi setup.
                if (bean.pairStatus == 3) {
                    Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                                text = stringResource(id = R.string.G1),
                                modifier = Modifier.weight(1f),
                                color = colorResource(id = R.color.K),
                                fontSize = 14.sp,
                        )
                        // Modifier order matters: the border wraps the padded area, and clickable
                        // comes after padding, so only the inner text area, excluding the 15dp and
                        // 5dp padding, reacts to taps.
                        Text(
                                text = stringResource(id = R.string.w2),
                                modifier = Modifier
                                    .border(
                                            2.dp,
                                            colorResource(id = R.color.m),
                                            RoundedCornerShape(2.dp)
                                    )
                                    .padding(horizontal = 15.dp, vertical = 5.dp)
                                    .clickable { navigateToWifiSetup() },
                                color = colorResource(id = R.color.m),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // A pairStatus of 2 adds the trailing icon; any value other than 2 or 3 shows neither
            // extra.
            if (bean.pairStatus == 2)
                Icon(
                        painter = painterResource(id = R.drawable.K5),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.m),
                )
        }
    }

    private fun navigateToWifiSetup() {
        // The config type and Wi-Fi flag are set on the shared view model before navigating, so
        // the destination sees them once it opens.
        viewModel.setConfigType("wifi")
        viewModel.isWifiConfig = true
        findNavController().navigate(R.id.x)
    }

    private fun onFinishClicked() {
        // Home opens only when the view model invokes this callback; childPairSuccess decides
        // when, or whether, that happens.
        viewModel.childPairSuccess(requireContext()) { navigateToHomeDevices() }
    }

    private fun navigateToHomeDevices() {
        // Starts HomeActivity with the argument 0 from this fragment's context.
        HomeActivity.start(requireContext(), 0)
    }

}
