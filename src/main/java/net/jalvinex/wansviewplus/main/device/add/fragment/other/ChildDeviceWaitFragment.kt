/*
 * Shows a wait screen while the selected child devices pair, drawing a Compose UI inside a
 * view-binding layout. onViewCreated sets the Compose content and registers a pair listener on the
 * shared viewModel. Both the listener and a 120-step, one-second countdown in WaitChild navigate
 * through one lambda that first checks the fragment is attached. WaitChild lists the selected
 * child devices, and each ItemChildDevice spins its status icon while pairStatus is 1.
 * onDestroyView calls viewModel.childJobCancel.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.databinding.FragmentChildDeviceWaitBinding

class ChildDeviceWaitFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView; being lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChildDeviceWaitBinding

    override fun isScrollable(): Boolean {
        return false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The one-argument inflate has no parent, so the root's XML layout params are not resolved
        // against the container.
        binding = FragmentChildDeviceWaitBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown also calls childJobCancel before it navigates, so one visit can call it
        // twice.
        viewModel.childJobCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by the pair listener and the countdown, so both skip safeNavigate when the
        // fragment is not added or is detached.
        val navigateResult: (Int) -> Unit = { resId: Int ->
            if (isAdded && !isDetached) {
                safeNavigate(resId)
            }
        }

        binding.cvCompose.setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    WaitChild(navigateResult)
                }
            }
        }

        // Only status 1 is handled, and it goes to the same destination as the countdown's success
        // branch; every other status is ignored.
        viewModel.setPairListener { status ->
            when (status) {
                1 -> navigateResult(R.id.y)
            }
        }
    }

    @Composable
    fun WaitChild(navigateResult: (Int) -> Unit = {}) {
        // Re-read on every recomposition of WaitChild. The countdown text reads chanceStatus
        // inside the inline Column, so each tick can recompose this scope and refresh the list.
        val childList = viewModel.getChildDevices_2().filter { it.isSelected }
        // Seconds left, starting at 120. remember keeps it across recompositions but not across a
        // configuration change or re-creation of the view.
        val chanceStatus = remember {
            mutableIntStateOf(120)
        }
        // Keyed on Unit, so it starts once when WaitChild enters composition and is cancelled,
        // countdown included, when WaitChild leaves.
        LaunchedEffect(Unit) {
            launch {
                // With a fresh value of 120 this is false, and the loop runs.
                if (chanceStatus.intValue <= 0) {
                    //时间已结束
                    return@launch
                }
                delay(1000L)
                // The value goes 120 → 119 after the first second; after 120 one-second ticks it
                // reaches 0 and the result branch runs, at about 120 seconds.
                do {
                    chanceStatus.intValue--
                    if (chanceStatus.intValue == 0) {
                        // 倒计时结束后按子设备的配对状态跳转
                        if (viewModel.getChildDevices_2().any { it.pairStatus == 2 }) {
                            viewModel.cancelFindChild()
                            viewModel.childJobCancel()
                            navigateResult(R.id.y)
                        } else {
                            viewModel.cancelFindChild()
                            viewModel.childJobCancel()
                            navigateResult(R.id.z)
                        }
                        // Returning ends the loop, so navigation happens at most once from here.
                        return@launch
                    }
                    if (chanceStatus.intValue <= 0) {
                        return@launch
                    }
                    delay(1000L)
                } while (true)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.k0)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(24.dp))
            // Width is the column width minus 48dp on each side; height is that width / 1.75.
            Image(
                painterResource(id = viewModel.addDeviceInfo().getIconRes()), "",modifier = Modifier
                    .padding(48.dp, 0.dp)
                    .aspectRatio(1.75f), contentScale = ContentScale.FillWidth)
            Spacer(modifier = Modifier.height(24.dp))
            // z2 is a format string filled with the remaining seconds, using the default locale.
            Text(
                text = String.format(stringResource(id = R.string.z2), chanceStatus.intValue), color = colorResource(
                    R.color.N
                ), fontSize = 16.sp, modifier = Modifier
                    .padding(24.dp, 0.dp)
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(id = R.string.t2),
                color = colorResource(
                    R.color.W
                ),
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 0.dp)
                    .wrapContentSize(Alignment.Center)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Items are built by index from the childList snapshot taken in this composition.
            LazyColumn {
                items(childList.size) {
                    val item = childList[it]
                    ItemChildDevice(item)
                }
            }
        }

    }

    @Composable
    fun ItemChildDevice(item: DeviceSearchBean) {
        // Rotation angle in degrees, kept per item across recompositions.
        val rotateAnim = remember {
            Animatable(initialValue = 0f)
        }

        // Keyed on pairStatus, so a status change cancels the previous coroutine and any running
        // animateTo. At status 1 it turns 0→360 over 5000 ms with linear easing and restarts
        // without end.
        LaunchedEffect(item.pairStatus) {
            launch {
                Logger.log("ItemChildDevice","pair status :${item.pairStatus}")
                if (item.pairStatus == 1) {
                    rotateAnim.animateTo(
                        360f, infiniteRepeatable(
                            tween(
                                5000, easing = LinearEasing
                            ), RepeatMode.Restart
                        )
                    )
                }
            }
        }
        // The stop effect runs when this branch enters composition; the log below runs on every
        // recomposition while the status is not 1.
        if (item.pairStatus != 1) {
            LaunchedEffect(Unit) {
                rotateAnim.stop()
            }
            Logger.log("ItemChildDevice","pair status :${item.pairStatus}")
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 8.dp)
                .height(80.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.h))
                    .clickable { }
                    .padding(0.dp)
                    .padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Icon resource chosen from the product name and device model.
                val iconId = DeviceInfoDictionary.getIconByType(item.szProductName,item.deviceModel)
                Image(
                    painter = painterResource(
                        id = iconId
                    ),
                    "",
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // The returned value is passed straight to Text as the bold title.
                    val nameResId = DeviceInfoDictionary.getOriginNameResByDevice(
                        item.szProductName,
                        item.vendorCode
                    )
                    Text(
                        text = nameResId,
                        color = colorResource(id = R.color.N), fontWeight = FontWeight.Bold, fontSize = 14.sp
                    )
                    Text(
                        text = "SN:${item.deviceID}",
                        color = colorResource(id = R.color.N),
                        fontSize = 14.sp,
                    )
                }
                // Status 1 gives the c6 icon tinted p0 and rotating; status 2 gives K5 tinted N;
                // any other status gives C tinted f0. The icon is rotated only at status 1, so a
                // stopped angle never shows.
                Icon(
                    painter = painterResource(
                        id = when (item.pairStatus) {
                            1 -> R.drawable.c6
                            2 -> R.drawable.K5
                            else -> R.drawable.C
                        }
                    ), "", modifier = Modifier
                        .size(24.dp)
                        .rotate(if (item.pairStatus == 1) rotateAnim.value else 0f),
                    tint = colorResource(
                        id = when (item.pairStatus) {
                            1 -> R.color.p0
                            2 -> R.color.N
                            else -> R.color.f0
                        }
                    )
                )
            }
        }
    }
}
