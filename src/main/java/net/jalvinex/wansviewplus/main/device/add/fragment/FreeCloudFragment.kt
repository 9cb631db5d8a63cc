/*
 * Shows a Compose screen offering a free cloud plan for the device being added. When its button is
 * tapped, it runs a chain of asynchronous calls: claim the plan, fetch the order list, fetch
 * device info, then write an enabled cloud storage config to the device. Each step starts the next
 * from its success callback, and any failure dismisses the progress dialog and returns to the home
 * screen. The pending claim is read from, and on success cleared in, the FreeClaimStore singleton,
 * while the device id, dialog and log tag come from the base fragment.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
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

import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.add.model.FreeClaimStore
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.databinding.FragmentFreeCloudBinding
import net.jalvinex.wansviewplus.common.event.HomePositionEvent

class FreeCloudFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView; as a lateinit property it throws if read before then.
     */
    private lateinit var binding: FragmentFreeCloudBinding
    private lateinit var appModel: FreeClaimStore

    /**
     * Shared exit for the finished and failed paths of the chain: it cancels the base view model's
     * child jobs, posts HomePositionEvent(0, 0) on the default EventBus and opens HomeActivity.
     */
    private fun goHome() {
        // Callbacks can arrive after the fragment has been removed; returning here stops the event
        // post and the activity start from a fragment that is no longer attached.
        if (!isAdded || isDetached) {
            return
        }
        viewModel.childJobCancel()
        EventBus.getDefault().post(HomePositionEvent(0, 0))
        activity?.let { startActivity(Intent(it, HomeActivity::class.java)) }
    }

    /**
     * Entry point from the screen's button. A null store entry or a null or empty _id counts as
     * nothing to claim, so the user is sent straight to HomeActivity without the dialog, without
     * the event post and without the isAdded guard of goHome.
     */
    fun claimFreePlan() {
        val freeClaim = appModel.getFreeClaim()
        val _id = freeClaim?._id
        if (TextUtils.isEmpty(_id)) {
            viewModel.childJobCancel()
            startActivity(Intent(activity, HomeActivity::class.java))
            return
        }

        // The dialog shown here stays up until a later failure callback or the final config-write
        // lambda dismisses it, always under the same logTag.
        dialog.show(logTag, requireContext())
        CloudStorageApi(requireContext()).claimFreeCloud(appModel.getFreeClaim()?._id, viewModel.deviceId, object : ApiCallback<Any> {

            override fun onSuccess(t: Any?) {
                // The stored claim is set to null and PlanRefreshEvent(true) is posted before the
                // follow-up requests start, so plan listeners are told to refresh even if a later
                // step fails.
                appModel.setFreeClaim(null)
                EventBus.getDefault().post(PlanRefreshEvent(true))
                BrimeLioManager.freePlanClaimed("bind")
                loadCloudOrders()
            }

            // A failed claim ends the flow here; the store keeps its claim because
            // setFreeClaim(null) runs only in onSuccess.
            override fun onFail(code: Int, msg: String?) {
                dialog.dismiss(logTag, 1)
                goHome()
            }

        })
    }

    /**
     * Second step of the chain, called only after a successful claim. It requests the order list
     * with listOf(1, 2, 3) and true through the application's shared cloud storage service, and on
     * success moves on to the device info request.
     */
    fun loadCloudOrders() {
        MainApplication.getInstance().getCloudStorageService().getOrderList(listOf(1, 2, 3), true, object : CloudStorageApi.OrderListCallback {

            override fun onFail(code: Int, msg: String?) {
                dialog.dismiss(logTag, 1)
                goHome()
            }

            // The camera is looked up in the application's device cache by the base view model's
            // deviceId. Its gateway URL and id drive the device info request, whose callback holds
            // this fragment so it can continue the chain.
            override fun onOrderList(bean: CloudStorageOrderBean?) {
                val camera: Camera = MainApplication.getInstance().deviceCache.get(viewModel.deviceId)
                DeviceApiUnit(MainApplication.getInstance()).getDevicesInfos(camera.getGatewayUrl(), arrayListOf(camera.deviceId), DeviceInfoCallback(this@FreeCloudFragment, camera))
            }

        })
    }

    // Enables the first cloud storage policy for every weekday and sends the config to the device.
    fun enableCloudStorage(camera: net.jalvinex.wansviewplus.support.core.device.Camera, onBack: () -> Unit) {
        // Starts from the camera's current config, or from a new CloudStorBean when the camera has
        // none; initPolicies is called before the loop reads policies.
        val cloudStorBean = camera.cloudStorConfig ?: CloudStorBean()

        cloudStorBean.initPolicies()

        // Matches the policy whose no is the string "1", not the list's first element. Only that
        // policy is changed, and the break stops at the first match; if none matches, only the
        // top-level enable below is set.
        for (planBean in cloudStorBean.policies) {
            if (TextUtils.equals(planBean.no, "1")) {
                planBean.enable = "1"
                planBean.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                break
            }
        }

        // The top-level switch is set whether or not a policy matched.
        cloudStorBean.enable = "1"

        // StorageConfigCallback receives the same bean so it can store it on the camera once the
        // device accepts the update.
        DeviceApiUnit(MainApplication.getInstance()).updateCloudStorConfig(camera.getGatewayUrl(), camera.deviceId, cloudStorBean, StorageConfigCallback(camera, cloudStorBean, onBack))
    }

    /**
     * Both onSuccess and onFail call function, so the caller's completion step runs on either
     * outcome; the camera's cached config is replaced with bean only on success.
     */
    class StorageConfigCallback(val camera: net.jalvinex.wansviewplus.support.core.device.Camera, val bean: CloudStorBean, val function: () -> Unit) : ApiCallback<Any> {
        override fun onSuccess(msg: Any?) {
            camera.cloudStorConfig = bean
            function()
        }

        override fun onFail(code: Int, msg: String?) {
            function()
        }

    }

    /**
     * Holds the fragment and camera so the third step can reach enableCloudStorage and the
     * fragment's dialog and log tag.
     */
    class DeviceInfoCallback(private val fragment: FreeCloudFragment, private val camera: Camera) : ApiCallback<DevicesInfosBean> {

        /**
         * The lambda runs after the config write finishes, whether it succeeds or fails, so this
         * path also ends with the dialog dismissed and a return home.
         */
        fun onDevicesInfos(bean: DevicesInfosBean?) {
            fragment.enableCloudStorage(camera) {
                fragment.dialog.dismiss(fragment.logTag, 1)
                fragment.goHome()
            }
        }

        override fun onSuccess(t: DevicesInfosBean?) {
            onDevicesInfos(t)
        }

        /**
         * A failed device info request skips the config write entirely.
         */
        override fun onFail(code: Int, msg: String?) {
            fragment.dialog.dismiss(fragment.logTag, 1)
            fragment.goHome()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The binding is inflated without a parent. Its root is returned as the view, and its
     * composeView receives content later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFreeCloudBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Cancels the base view model's child jobs when the view is torn down, as goHome also does
     * before leaving.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.childJobCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setContent, because the button inside the screen calls claimFreePlan,
        // which reads appModel.
        appModel = FreeClaimStore.getInstance()
        binding.composeView.setContent {
            FreeCloudScreen()
        }
    }

    /**
     * Lays out a single column: a banner with an overlaid title, a description, a bordered plan
     * card, three icon-and-text feature rows, the claim button and a hint text at the bottom.
     */
    @Composable
    fun FreeCloudScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // BottomCenter alignment in the Box draws the title over the lower part of the banner
            // image, lifted 30dp from its bottom edge by the text's padding.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(R.drawable.free_cloud_banner),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )

                // The same literal "7" is formatted into the banner title, the description and the
                // plan duration, so changing it means changing all three places.
                Text(
                    text = String.format(stringResource(R.string.free_cloud_banner_title), "7"),
                    modifier = Modifier
                        .padding(bottom = 30.dp),
                    color = colorResource(R.color.text_main),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }

            Text(
                text = String.format(stringResource(R.string.free_cloud_description), "7"),
                color = colorResource(R.color.text_main),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Plan card with a fixed 64dp height and a 1dp rounded border. The inner column fills
            // that height, so its two lines are centered vertically with 5dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .border(1.dp, colorResource(R.color.plan_card_border), RoundedCornerShape(8.dp))
                    .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cloud_plan),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.cloud_plan_name),
                        color = colorResource(R.color.text_main),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp
                    )
                    Text(
                        text = String.format(stringResource(R.string.cloud_plan_duration), "7"),
                        color = colorResource(R.color.text_main),
                        fontSize = 14.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The three feature rows share the same structure and differ only in their icon and
            // string resources.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_free_cloud_feature_first),
                    contentDescription = "",
                    tint = colorResource(R.color.accent),
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.5.dp))

                Text(
                    text = stringResource(R.string.free_cloud_feature_first),
                    color = colorResource(R.color.text_main),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_free_cloud_feature_second),
                    contentDescription = "",
                    tint = colorResource(R.color.accent),
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.5.dp))

                Text(
                    text = stringResource(R.string.free_cloud_feature_second),
                    color = colorResource(R.color.text_main),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_free_cloud_feature_third),
                    contentDescription = "",
                    tint = colorResource(R.color.accent),
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.5.dp))

                Text(
                    text = stringResource(R.string.free_cloud_feature_third),
                    color = colorResource(R.color.text_main),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The screen's only interactive element; tapping it starts the claim chain in
            // claimFreePlan.
            ElevatedButton(
                onClick = { claimFreePlan() },
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(R.color.accent)),
            ) {
                Text(
                    text = stringResource(R.string.free_cloud_notice),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Bottom hint text in the hint color, left-aligned across the full width.
            Text(
                text = stringResource(R.string.free_cloud_notice),
                color = colorResource(R.color.text_hint),
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp
            )
        }
    }

}
