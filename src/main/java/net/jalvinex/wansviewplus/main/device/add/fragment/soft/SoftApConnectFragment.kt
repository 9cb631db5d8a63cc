/*
 * Sets up a device's Wi-Fi over a socket link. The fragment opens a SocketClient to the gateway of
 * the current network connection, asks for the visible Wi-Fi list and shows it in a popup sorted
 * by signal. It then sends the chosen SSID and password together with the bind token, language and
 * region. Every SocketListener callback is posted to a main-looper handler, so all handling runs
 * on the main thread. Type 310 devices get plain JSON behind a length-prefixed frame, and the
 * others get Base64 of the same JSON. Replies gather in receivedText until parsed, and release()
 * ends the socket, network, popup and dialogs.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.util.Collections
import org.json.JSONObject
import net.jalvinex.wansviewplus.support.core.bean.WifiBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.util.PreferenceStore
import android.util.Base64
import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.customview.dialog.LoadingDialog
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.socket.SocketClient
import net.jalvinex.wansviewplus.databinding.FragmentSoftApConnectBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter
import net.jalvinex.wansviewplus.main.device.add.soft.WifiPasswordCipher

class SoftApConnectFragment : NavBaseFragment() {
    private lateinit var binding: FragmentSoftApConnectBinding
    private lateinit var handler: Handler
    private var loadingDialog: LoadingDialog? = null
    private var socketClient: SocketClient? = null
    /**
     * Counts completed connect calls, but not gateway-lookup retries; once it exceeds 2,
     * connectSocket stops trying.
     */
    private var connectAttempts = 0
    /**
     * Counts gateway-address lookups that found no usable host; after 3 of them, spaced 800 ms
     * apart, the fixed fallback host is used.
     */
    private var hostRetryCount = 0
    private var popupWindow: PopupWindow? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: AddWifiSetListAdapter
    /**
     * The raw SSID of the chosen network, which is the value sent in the config; for type 310 the
     * label shows a display form instead.
     */
    private var ssid: String? = null
    /**
     * Holds reply text; both request methods clear it first so a new reply is never joined to an
     * older one.
     */
    private var receivedText: String = ""
    /**
     * Stays null until the first list reply is parsed; the popup starts with an empty list until
     * then.
     */
    private var wifiList: MutableList<WifiBean>? = null
    /**
     * These request names are sent in the "request" field and matched against the "response" field
     * of replies.
     */
    private val wifiListRequest = "wifi-list"
    private val configRequest = "wifi-config"

    /**
     * Socket threads never touch views; each callback is posted to handler. An error retries the
     * connection after 2000 ms instead of failing at once.
     */
    private val socketListener = object : SocketClient.SocketListener {
        override fun onConnected() {
            handler.post(Runnable { requestWifiListWhenConnected() })
        }

        override fun onMessage(data: String?) {
            handler.post(Runnable { handleReceivedData(data) })
        }

        override fun onClosed() {
            handler.post(Runnable { handleDisconnect() })
        }

        override fun onError() {
            handler.postDelayed(Runnable { retryConnectDelayed() }, 2000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoftApConnectBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Detaching tears down the socket, network connection and dialogs, so no posted retry or reply
     * outlives the fragment.
     */
    override fun onDetach() {
        super.onDetach()
        release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An icon id of 0 means there is no icon; INVISIBLE keeps the image's layout space.
        val iconResId = viewModel.addDeviceInfo().getIconRes()
        if (iconResId == 0) {
            binding.ivDeviceImage.visibility = View.INVISIBLE
        } else {
            binding.ivDeviceImage.setImageResource(iconResId)
        }
        binding.btnWifiSettingJoin.setOnClickListener { v: View ->
            onNextClicked(v)
        }
        binding.rlWifiName.setOnClickListener { v: View ->
            togglePopup(v)
        }
        binding.metWifiKey.setEyeState(true)
        // The join button tracks password length: 129 or more characters disables it and shows a
        // toast, and 128 or fewer enables it again.
        binding.metWifiKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                if (length > 128) {
                    ToastUtil.showShortToast(getString(R.string.M2))
                    binding.btnWifiSettingJoin.isEnabled = false
                } else {
                    binding.btnWifiSettingJoin.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The handler must exist before startSocket, because connectSocket and the listener post
        // to it.
        handler = Handler(Looper.getMainLooper())
        startSocket()
        showWifiPopup()
        // The observer is added only when none is active, which avoids stacking observers when the
        // view is recreated.
        // The loading state is the failure of the phone's link to the device's hotspot.
        if (!viewModel.getFailedEvent().hasActiveObservers()) {
            viewModel.getFailedEvent().observe(viewLifecycleOwner) { show ->
                onLoadingChanged(show)
            }
        }
    }

    /**
     * A password containing a space is sent only after the user confirms in showDisconnectDialog.
     */
    private fun onNextClicked(v: View?) {
        if (binding.metWifiKey.getText().toString().contains(" ")) {
            showDisconnectDialog()
        } else {
            sendConfig()
        }
    }

    /**
     * The first call builds the popup and its list. A later call only pushes the current wifiList
     * into the adapter and stops the refresh spinner.
     */
    private fun showWifiPopup() {
        val popupWindow = popupWindow
        if (popupWindow == null) {
            val popupView =
                LayoutInflater.from(getActivity()).inflate(R.layout.q7, binding.root, false)
            // Width and height are -1, which is MATCH_PARENT, and the popup is focusable.
            this.popupWindow = PopupWindow(popupView, -1, -1, true)
            refreshLayout = popupView.findViewById(R.id.er)
            refreshLayout.setColorSchemeResources(R.color.m)
            // Pulling to refresh sends a new list request; handleReceivedData stops the spinner
            // when any reply arrives.
            refreshLayout.setOnRefreshListener { requestWifiList() }
            val recyclerView = popupView.findViewById<RecyclerView>(R.id.lq)
            recyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
            adapter = AddWifiSetListAdapter(getActivity(), wifiList ?: mutableListOf())
            adapter.setOnWifiClickListener { position, wifiBean -> onWifiSelected(position, wifiBean) }
            recyclerView.setAdapter(adapter)
            this.popupWindow?.setOutsideTouchable(true)
            // showAsDropDown needs an attached window. Without a window token, showPopupIfAttached
            // tries once more after 200 ms.
            if (binding.root.windowToken != null) {
                this.popupWindow?.showAsDropDown(binding.rlWifiName, 0, 0)
            } else {
                handler.postDelayed(Runnable { showPopupIfAttached() }, 200)
            }
            return
        }
        adapter.setWifiList(wifiList)
        refreshLayout.isRefreshing = false
    }

    /**
     * Dismisses the popup, stores the raw SSID and labels it, showing the display form for type
     * 310.
     */
    private fun onWifiSelected(position: Int, wifiBean: WifiBean) {
        val window = popupWindow
        if (window != null && window.isShowing) {
            window.dismiss()
        }
        ssid = wifiBean.ssid
        binding.tvWifiName.text =
            if (viewModel.deviceType == 310) WifiPasswordCipher.displaySsid(ssid) else ssid
        binding.btnWifiSettingJoin.isEnabled = true
        // The stored password is looked up by the label text, so this call must come after
        // tvWifiName is set.
        restoreRememberedPassword()
    }

    /**
     * Only true opens the dialog; false is ignored, which matters because showLoadingDialog itself
     * posts false.
     */
    private fun onLoadingChanged(show: Boolean) {
        if (show) {
            showLoadingDialogOnUiThread()
        }
    }

    /**
     * Sorts in descending order, so a signal of 80 against 60 gives -1 and 80 comes first; equal
     * signals keep their order.
     */
    private fun compareBySignal(o1: WifiBean, o2: WifiBean): Int {
        val signal1 = o1.signal
        val signal2 = o2.signal
        return if (signal1 > signal2) -1 else if (signal1 < signal2) 1 else 0
    }

    /**
     * Parse errors propagate to the catch in handleReceivedText. If the text parses to null,
     * nothing is sorted or refreshed.
     */
    private fun parseWifiList(wifilist: String) {
        wifiList = Gson().fromJson<MutableList<WifiBean>>(
            wifilist,
            object : TypeToken<MutableList<WifiBean>>() {}.type
        )
        wifiList?.let {
            Collections.sort(it) { first, second ->
                compareBySignal(first, second)
            }
            activity?.runOnUiThread(Runnable { refreshAdapter() })
        }
    }

    /**
     * Trace: calls with connectAttempts 0, 1 and 2 each connect; the next call, at 3, dismisses
     * progress, shows the loading dialog and stops the network connection. With no client,
     * startSocket creates one and calls back in here.
     */
    private fun connectSocket() {
        if (!isAdded || isDetached) return
        if (connectAttempts > 2) {
            dialog.dismiss(logTag, 0)
            showLoadingDialogOnUiThread()
            viewModel.networkConnection?.stop()
            return
        }

        val client = socketClient ?: run {
            startSocket()
            return
        }
        // A 120000 ms timeout is set on the network connection before the connect call.
        viewModel.networkConnection?.setTimeout(120000L)
        var host = viewModel.networkConnection?.gatewayAddress
        if (host.isNullOrEmpty() || host == "0.0.0.0") {
            if (hostRetryCount < 3) {
                ++hostRetryCount
                handler.postDelayed(Runnable { connectSocket() }, 800)
                return
            }
            host = "192.168.200.1"
        }
        val network = viewModel.networkConnection?.getNetwork()
        Logger.infoTagged(logTag, "socket connect host=$host network=$network time=$connectAttempts")
        // The boolean selects type 310 handling, and network is passed in so the socket can use
        // the network connection's network.
        client.connect(host, 8601, viewModel.deviceType == 310, network)
        connectAttempts++
    }

    /**
     * Posted runnables may run after detach, so the attach check repeats here.
     */
    private fun retryConnectDelayed() {
        if (isAdded && !isDetached) {
            connectSocket()
        }
    }

    private fun requestWifiListWhenConnected() {
        if (isAdded && !isDetached) {
            requestWifiList()
        }
    }

    /**
     * Shows the progress dialog with a 120000 ms timeout and closes any earlier client before
     * replacing it, so only one socket is live.
     */
    private fun startSocket() {
        dialog.showWithTimeout(logTag, context, 120000)
        socketClient?.close()
        socketClient = SocketClient(socketListener)
        connectSocket()
    }

    /**
     * Null ssid or password become empty strings. org.json's put with a null value removes the
     * key, so a missing token or region drops that field.
     */
    private fun buildConfigJson(ssid: String?, password: String?): String {
        val json = JSONObject()
        json.put("request", configRequest)
        json.put("ssid", ssid ?: "")
        json.put("password", password ?: "")
        json.put("token", viewModel.bindToken.value)
        json.put("language", LocaleHelper.getAppLanguage())
        json.put("region", AccountManager.getCurrentAccountInfo()?.region)
        return json.toString()
    }

    /**
     * The remembered password lives in the "APP" store under "WIFI_INFO_" plus the label; for a
     * network shown as Home the key is WIFI_INFO_Home. An empty stored value leaves the field
     * untouched.
     */
    private fun restoreRememberedPassword() {
        val storage = PreferenceStore.getInstance(context, "APP")
        val isRemember = storage.get("IS_REMEMBER_WIFI", false) as Boolean
        binding.cbRememberWifi.isChecked = isRemember
        if (isRemember && !TextUtils.isEmpty(binding.tvWifiName.getText().toString())) {
            val keyWifiInfo =
                String.format("WIFI_INFO_%1\$s", binding.tvWifiName.getText().toString())
            val wifiInfo = storage.get(keyWifiInfo, "") as String
            if (!TextUtils.isEmpty(wifiInfo)) {
                binding.metWifiKey.setText(wifiInfo)
            }
        }
    }

    /**
     * The flag is always saved, and the password only when the box is checked and the label is
     * non-empty. Exceptions are caught, so a failed save never stops sendConfig.
     */
    private fun saveRememberedWifi() {
        try {
            val isRemember = binding.cbRememberWifi.isChecked
            val storage = PreferenceStore.getInstance(context, "APP")
            storage.put("IS_REMEMBER_WIFI", isRemember)
            if (isRemember) {
                val ssidText = binding.tvWifiName.getText().toString()
                val passwordText = binding.metWifiKey.getText()!!.toString()
                if (!TextUtils.isEmpty(ssidText)) {
                    val key = String.format("WIFI_INFO_%1\$s", ssidText)
                    storage.put(key, passwordText)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no client nothing is sent, but the buffer is still cleared.
     */
    private fun requestWifiList() {
        receivedText = ""
        val client = socketClient ?: return
        if (viewModel.deviceType == 310) {
            // Frame: "JALVINEX" + 9-digit payload length + payload
            val requestText = "{\"request\":\"$wifiListRequest\"}"
            // Example: {"request":"wifi-list"} is 23 characters, giving
            // "JALVINEX000000023{"request":"wifi-list"}". The length is String.length, not a byte
            // count.
            val payload = "JALVINEX${DecimalFormat("000000000").format(
                requestText.length.toLong()
            )}$requestText"
            client.send(payload)
            return
        }
        // NO_WRAP keeps the Base64 on one line without newlines.
        client.send(Base64.encodeToString("{\"request\":\"$wifiListRequest\"}".toByteArray(), Base64.NO_WRAP))
    }

    /**
     * Saves preferences from the plain field text, before any type 310 encryption. With no client
     * it returns before showing progress. The payload is framed the same way as requestWifiList.
     */
    private fun sendConfig() {
        saveRememberedWifi()
        receivedText = ""
        var password = binding.metWifiKey.getText().toString()
        if (!TextUtils.isEmpty(password) && viewModel.deviceType == 310) {
            password = WifiPasswordCipher.encrypt(password)
        }
        val client = socketClient ?: return
        dialog.show(logTag, context)
        val payloadJson = buildConfigJson(ssid, password)
        Logger.infoTagged(logTag, "send wifi-config request")
        val payload = if (viewModel.deviceType == 310) {
            "JALVINEX${DecimalFormat("000000000").format(
                payloadJson.length.toLong()
            )}$payloadJson"
        } else {
            Base64.encodeToString(payloadJson.toByteArray(), Base64.NO_WRAP)
        }
        client.send(payload)
    }

    /**
     * A showing popup is dismissed and a hidden one is dropped down under rlWifiName.
     */
    private fun togglePopup(anchor: View?) {
        val window = popupWindow
        if (window == null || window.isShowing) {
            popupWindow?.dismiss()
        } else if (popupWindow != null) {
            popupWindow?.showAsDropDown(binding.rlWifiName, 0, 0)
        }
    }

    /**
     * Runs on the UI thread from parseWifiList and skips the adapter once the fragment is gone.
     */
    private fun refreshAdapter() {
        if (isAdded && !isDetached) {
            adapter.setWifiList(wifiList)
        }
    }

    /**
     * A closed socket while attached shows the loading dialog and does not reconnect.
     */
    private fun handleDisconnect() {
        if (isAdded && !isDetached) {
            showLoadingDialogOnUiThread()
        }
    }

    /**
     * refreshLayout is assigned in showWifiPopup during onViewCreated, before any reply can
     * arrive.
     */
    private fun handleReceivedData(data: String?) {
        if (!isAdded || isDetached) return
        Logger.infoTagged("onReceive:", data)
        refreshLayout.isRefreshing = false
        // Type 310 replies replace receivedText; a chunk containing "=" is appended to it. Either,
        // or a null, is parsed at once. Other chunks are only appended to receivedText and wait
        // for a later chunk that triggers parsing.
        if ((data == null || data.contains("=")) || viewModel.deviceType == 310) {
            if (data != null) {
                receivedText = if (viewModel.deviceType == 310) data else receivedText + data
            }
            handleReceivedText()
        } else {
            receivedText += data
        }
    }

    /**
     * Decodes the buffer by device type, dismisses progress and routes on the "response" field. A
     * list reply with code "0" is parsed, and any other code shows a toast. Config code "0"
     * navigates, and "-2" shows its own toast, unlike every other code. A reply matching neither
     * request is ignored, and any decode or JSON error is logged and shown as a toast.
     */
    private fun handleReceivedText() {
        val deviceType: Int = try {
            viewModel.deviceType
        } catch (e: Exception) {
            Logger.error(logTag, "receiveText parse error", e)
            ToastUtil.showShortToast(getString(R.string.F6))
            return
        }
        val rawText = receivedText
        try {
            val decodedText =
                if (deviceType == 310) rawText else String(Base64.decode(rawText, Base64.NO_WRAP))
            dialog.dismiss(logTag, 0)
            val json = JSONObject(decodedText)
            val response = json.getString("response")
            if (response == wifiListRequest) {
                if (TextUtils.equals(json.getString("code"), "0")) {
                    val wifiListJson = json.getJSONObject("result").getString("wifilist")
                    parseWifiList(wifiListJson)
                    return
                }
                ToastUtil.showShortToast(getString(R.string.F6))
            } else if (TextUtils.equals(response, configRequest)) {
                when (json.getString("code")) {
                    "0" -> navigateOnUiThread()
                    "-1" -> ToastUtil.showShortToast(getString(R.string.F6))
                    "-2" -> ToastUtil.showShortToast(getString(R.string.I1))
                    else -> ToastUtil.showShortToast(getString(R.string.F6))
                }
            }
        } catch (e: Exception) {
            Logger.error(logTag, "receiveText parse error", e)
            ToastUtil.showShortToast(getString(R.string.F6))
        }
    }

    /**
     * Navigates only while the current destination is R.id.Zq, so a repeated success reply, or one
     * after leaving, does not navigate twice. release runs first so the socket and network stop
     * before the screen changes.
     */
    private fun navigateOnUiThread() {
        activity?.runOnUiThread(Runnable {
            if (!isAdded || isDetached) return@Runnable
            val controller = findNavController()
            val destination = controller.currentDestination
            if (destination != null && destination.id == R.id.Zq) {
                release()
                safeNavigate(R.id.q0)
            }
        })
    }

    /**
     * handler is lateinit and assigned only in onViewCreated, hence the check. Removing with null
     * clears every pending post, including connect retries and the popup retry.
     */
    private fun release() {
        if (::handler.isInitialized) {
            handler.removeCallbacksAndMessages(null)
        }
        socketClient?.close()
        viewModel.networkConnection?.stop()
        popupWindow?.dismiss()
        dialog.dismiss(logTag, 0)
        if (viewModel.getFailedEvent().hasObservers()) {
            viewModel.getFailedEvent().removeObservers(viewLifecycleOwner)
        }
    }

    private fun showLoadingDialogOnUiThread() {
        activity?.runOnUiThread { showLoadingDialog() }
    }

    /**
     * The dialog is created once and reused, and it is shown only when not already showing, so a
     * disconnect and a failure event together open one dialog.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = activity?.let { LoadingDialog(it) }
            // Cancelling (result -2) goes on to the next step, so the dialog can be cancelled.
            loadingDialog?.setCancelable(true)
            loadingDialog?.setResultListener { _, result ->
                if (result == -2) navigateToNextStep()
            }
        }
        val dialog = loadingDialog
        if (dialog != null && !dialog.isShowing) {
            // The observer is removed before false is posted, so the reset does not reach
            // onLoadingChanged.
            if (viewModel.getFailedEvent().hasActiveObservers()) {
                viewModel.getFailedEvent().removeObservers(viewLifecycleOwner)
                viewModel.getFailedEvent().postValue(false)
            }
            dialog.show()
        }
    }

    /**
     * Called when the loading dialog reports result -2.
     */
    private fun navigateToNextStep() {
        safeNavigate(R.id.r0)
    }

    /**
     * Negative only closes the dialog; positive closes it and sends the config with the spaced
     * password as typed.
     */
    private fun showDisconnectDialog() {
        context?.let {
            AlertDialog.Builder(it).setTitle(getString(R.string.L7))
                .setMessage(getString(R.string.K7)).setNegativeButton(
                    getString(R.string.z6)
                ) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(
                    getString(R.string.I6)
                ) { dialog, _ ->
                    dialog.dismiss()
                    sendConfig()
                }.show()
        }
    }

    /**
     * Posted from showWifiPopup; it checks attachment and the window token again, and if they are
     * still missing the popup stays hidden until togglePopup.
     */
    private fun showPopupIfAttached() {
        if (!isAdded || isDetached || binding.root.windowToken == null) return
        popupWindow?.showAsDropDown(binding.rlWifiName, 0, 0)
    }
}
