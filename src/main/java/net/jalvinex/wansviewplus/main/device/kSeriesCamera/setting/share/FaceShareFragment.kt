/*
 * Shows a QR code that lets another account take a share of a camera, plus a fixed scrollable
 * block of instruction text and images. When the view is created, the camera is looked up in the
 * application's device cache by the device id held in the activity-scoped ShareModel, and a share
 * token is then requested through UserApiUnit. The token callback writes two Compose state fields,
 * which recompose the screen: the placeholder image is swapped for the QR bitmap and the expiry
 * text is updated. The camera must be resolved before requestShareToken runs, because the request
 * returns early while it is null. A loading dialog tagged "shareToken" is shown before the request
 * and dismissed in both the success and failure callbacks.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import java.io.ByteArrayOutputStream

import kotlin.io.encoding.Base64

import net.jalvinex.wansviewplus.support.core.bean.ShareTokenBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.databinding.FragmentFaceShareBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

class FaceShareFragment : Fragment() {
    private lateinit var binding: FragmentFaceShareBinding
    /**
     * Shared with the hosting activity, so deviceId, sharePermission and maxShareNumber must
     * already be set there before this view is created.
     */
    private val shareViewModel by activityViewModels<ShareModel>()
    /**
     * Compose state read inside setContent, so assigning it from the API callback redraws the
     * expiry text; it stays 0 until a token arrives or if the request fails.
     */
    private var expireMinutes by mutableIntStateOf(0)
    /**
     * While null, the placeholder drawable is shown; it is set only when a non-empty token is
     * returned.
     */
    private var qrBitmap by mutableStateOf<Bitmap?>(null)

    /**
     * Stays null when the device id is not in the cache, and in that case no token is requested.
     */
    private var camera: Camera? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater rather than the inflater parameter, and
        // not attached to the container.
        binding = FragmentFaceShareBinding.inflate(layoutInflater)
        // For a view that is not yet attached, rootView is the view itself.
        return binding.root.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uuid = shareViewModel.deviceId
        // The cache lookup yields null for an unknown id, which later makes requestShareToken
        // return without doing anything.
        camera = MainApplication.getInstance().deviceCache[uuid]

        // request share token
        requestShareToken()

        // Reads expireMinutes and qrBitmap, so each assignment made in the token callback
        // recomposes this tree.
        binding.cvCompose.setContent {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.f))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(16.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.k0)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .background(colorResource(id = R.color.E))
                            .padding(24.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (qrBitmap == null) {
                            Image(
                                painter = painterResource(id = R.drawable.I4),
                                contentDescription = null,
                                modifier = Modifier.size(160.dp)
                            )
                        } else {
                            // qrBitmap is a delegated property, so the null check above cannot
                            // smart-cast it and the non-null assertion is needed in this branch.
                            Image(
                                bitmap = qrBitmap!!.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.size(160.dp)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.size(24.dp))
                    Text(
                        text = getString(R.string.Hg),
                        color = colorResource(id = R.color.N),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(14.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // expireMinutes is filled into the format string. For example, an expireIn
                        // of 3600 seconds is shown as 60.
                        Text(
                            text = String.format(getString(R.string.Zh), expireMinutes),
                            color = colorResource(id = R.color.N),
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.size(14.dp))
                }

                // Instruction section with four texts and three images in between, each separated
                // by spacers. It does not depend on any state.
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = getString(R.string.Ci),
                        color = colorResource(id = R.color.T),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.J6),
                        contentDescription = "",
                        modifier = Modifier
                    )

                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = getString(R.string.Di),
                        color = colorResource(id = R.color.T),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.K6),
                        contentDescription = "",
                        modifier = Modifier
                    )

                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = getString(R.string.Ei),
                        color = colorResource(id = R.color.T),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.L6),
                        contentDescription = "",
                        modifier = Modifier
                    )

                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = getString(R.string.Fi),
                        color = colorResource(id = R.color.T),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                }
            }
        }
    }

    private fun requestShareToken() {
        // Both the permission chosen in the shared model and the resolved camera are required;
        // without either one, no dialog is shown and the placeholder QR stays.
        if (shareViewModel.sharePermission == null || camera == null) return

        // The tag must match the one passed to dismiss in both callbacks, or the dialog would stay
        // open.
        DialogManager.getInstance().show("shareToken", requireContext())
        // The sharePermission assertion relies on the null check above.
        UserApiUnit(requireContext()).getShareToken(
            camera!!.deviceId,
            camera!!.prodName,
            camera!!.vendorCode,
            shareViewModel.maxShareNumber,
            shareViewModel.sharePermission!!,
            object : ApiCallback<ShareTokenBean> {
                override fun onSuccess(bean: ShareTokenBean?) {
                    // expireIn is in seconds and integer division truncates, so 90 becomes 1 and
                    // 59 becomes 0. A null bean gives 0.
                    expireMinutes = (bean?.expireIn ?: 0) / 60
                    // A null or empty token leaves qrBitmap null, so the placeholder image stays
                    // even though the request succeeded.
                    if (!TextUtils.isEmpty(bean?.shareToken)) {
                        qrBitmap = createQrBitmap(bean?.shareToken ?: "", bean?.expireAt ?: 0L)
                    }
                    // Closes the same tagged dialog as the failure path, but with a different
                    // second argument.
                    DialogManager.getInstance().dismiss("shareToken", 1)
                }

                override fun onFail(code: Int, msg: String?) {
                    // A failure leaves both state fields unchanged, so the screen keeps the
                    // placeholder and the expiry value it already had.
                    Logger.debug("face", "getShareToken fail code:$code msg:$msg")
                    DialogManager.getInstance().dismiss("shareToken", 0)
                    ToastUtil.showShortToast(msg)
                }
            }
        )
    }

    /**
     * Encodes the token, the current account's region and the expiry into a prefixed Base64
     * string, then renders it as a QR bitmap.
     */
    private fun createQrBitmap(shareToken: String, expireAt: Long): Bitmap {
        // Without a camera, a 1×1 bitmap is returned instead of a QR code.
        if (camera == null) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        // 160 dp matches the size of the Image that displays the result, so the bitmap is drawn
        // without scaling.
        val width = DensityUtils.dp2px(context, 160)
        val height = DensityUtils.dp2px(context, 160)
        // The prefix carries the vendor code from ApiConfig and ends with a colon, which separates
        // it from the Base64 body.
        val headLabel = "devShare-${ApiConfig.vendorCode}:"
        // Three newline-separated key=value lines. With token "abc", region "eu" and expireAt
        // 1700, the lines are t=abc, r=eu and e=1700. With no current account, the region becomes
        // the text "null".
        val middleText = "t=$shareToken\nr=${AccountManager.getCurrentAccountInfo()?.region}\ne=$expireAt"
        // Standard Base64 of the UTF-8 bytes. Its length grows by about four thirds of the input,
        // which sets how dense the QR code is.
        val base64 = Base64.encode(middleText.toByteArray(Charsets.UTF_8))
        Logger.debug("face", "base64 length:${base64.length}")
        // The QR content is the prefix followed directly by the Base64 text. The last argument is
        // passed as null.
        val qrBitmap = EncodingUtils.createQRCode("$headLabel$base64", width, height, null)

        val qrOutput = ByteArrayOutputStream()
        qrBitmap?.compress(Bitmap.CompressFormat.PNG, 100, qrOutput)
        return qrBitmap
    }
}
