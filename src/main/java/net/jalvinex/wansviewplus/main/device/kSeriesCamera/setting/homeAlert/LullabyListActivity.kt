/*
 * Shows a camera's lullaby list with a playback bar and keeps both in step with what the camera
 * reports. initView builds a working SoundPlay (from the cached one via copySoundPlay, or from the
 * builtin names), registers for camera messages and asks the camera for its current track and play
 * info. Replies come in through onMsg, are posted to the main-looper handler, and update the
 * Compose state fields that drive the list highlight and the controls. Choosing a track or
 * changing the play mode while playing sends the working SoundPlay to the server; previous, next,
 * pause and volume go straight to CameraCmdUtil. Registration in initView is paired with
 * unregistration in onDestroy.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.CloneUtils
import androidx.compose.material3.Slider
import net.jalvinex.wansviewplus.ui.AppTheme
import com.utility.ByteUtil
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Desc:摇篮曲播放列表
 */
class LullabyListActivity : BaseTittleActivity(), CallbackService.IMsg {
    /**
     * Tag passed to every Logger call in this class except the slider callback.
     */
    private val TAG = "LullabyListActivity"

    /**
     * Set in initView to a string resource plus a space. Every display name and currentName is
     * this prefix plus an entry name, so list matching depends on this exact format.
     */
    private var namePrefix = ""//音频名称前缀
    /**
     * Looked up in MainApplication's deviceCache using the deviceId extra, so it must not be read
     * before initView runs.
     */
    private lateinit var camera: Camera
    private lateinit var deviceApiUnit: DeviceApiUnit
    /**
     * Working SoundPlay that the controls edit. camera.soundPlay is only replaced, through
     * copySoundPlay, after setSoundPlay succeeds, so a failed request leaves the cached value as
     * it was.
     */
    private lateinit var clonePlay: SoundPlay
    /**
     * First number used for builtin track names. It comes from lullabyConfig.builtinIndexStart,
     * and falls back to "0" when the config or the field is null. For example, a start of "1" with
     * three builtin names gives entries "1", "2" and "3".
     */
    private var builtinIndex: Int = 0
    /**
     * Full display text of the track shown as current, or empty when none is. Each row compares
     * against it to decide whether its animation runs.
     */
    private val currentName = mutableStateOf("")
    /**
     * These state holders are read during composition, so every write from the handler or a click
     * redraws the parts that read them.
     */
    private val playMode = mutableStateOf("order-loop")
    private val volume = mutableIntStateOf(0)
    private val playing = mutableStateOf(false)
    /**
     * Bound to the main looper, so state updates from camera messages run on the UI thread. It
     * branches on msg.what; types it does not handle are ignored, yet still reported as handled by
     * the final true.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // index of the lullaby currently playing
            540 -> {
                Logger.debug(TAG, "=======LullabyMusic=========E_MSG_LULLABY_PLAYING_RESP============")
                // onMsg stores the payload under "data" and leaves it out when pMsg is null, in
                // which case nothing changes here.
                val body = msg.data.getByteArray("data")
                Logger.log(TAG, body?.size)
                Logger.debug(TAG, body?.contentToString())
                var name = "";
                body?.let {
                    var indexByte = ByteArray(4)
                    // The first four bytes carry the index. A body shorter than four bytes makes
                    // arraycopy throw.
                    System.arraycopy(it, 0, indexByte, 0, 4);
                    val index = ByteUtil.bytesToInt(indexByte, 0)
                    Logger.debug(TAG, "获取到的index：$index")
                    // An index of 3 sets playing, shows namePrefix + "3" and marks entry "3" as
                    // current. Zero or a negative index stops playback and sets an empty name, so
                    // no row matches.
                    if (index > 0) {
                        setPlaying(true)
                        name = namePrefix + index
                        markCurrent(index.toString())
                    } else {
                        setPlaying(false)
                    }
                    setCurrentName(name)
                }
            }

            // full play info sync
            547 -> {
                Logger.debug(TAG, "=======LullabyMusic======play info 同步信息============")
                val body = msg.data.getByteArray("data")
                body?.let {
                    // A null parse or a nonzero result leaves every state untouched.
                    val resp = SharedMethod.parseLullabyPlayInfo(it)
                    if (resp != null && resp.result == 0) {
                        setVolume(resp.volume)
                        var name = "";
                        if (resp.index > 0) {
                            name = namePrefix + resp.index
                        }
                        setCurrentName(name)
                        // Playing only when the index is nonzero and the state is "resume" or
                        // "play". For example, index 2 with "suspend" gives false, but the name is
                        // still set, and the row animation follows currentName rather than this
                        // flag.
                        val playing = when (resp.index) {
                            0 -> false
                            else -> {
                                when (resp.state) {
                                    "resume" -> true
                                    "play" -> true
                                    else -> {
                                        false
                                    }
                                }
                            }
                        }
                        setPlaying(playing)
                        setPlayMode(resp.playMode)
                        // An index of 0 marks entry "1" as current. If the builtin names do not
                        // include "1", every entry ends with current 0, and the play button then
                        // falls back to builtinIndex.
                        markCurrent(resp.index.takeIf { it != 0 }?.toString() ?: "1")
                    }
                }
            }
        }
        true
    }

    companion object {
        /**
         * Only the device id is passed; the camera itself is looked up from the application's
         * device cache in initView.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, LullabyListActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.Zg))
        // namePrefix must be set before the list and the handler build names from it.
        namePrefix = getString(R.string.Yg) + " "

        val compose = findViewById<ComposeView>(R.id.V4)
        val deviceId = intent.getStringExtra("deviceId")
        this.camera = MainApplication.getInstance().deviceCache[deviceId]
        deviceApiUnit = DeviceApiUnit(this)

        // Registered before the two requests below, so their replies can reach onMsg.
        CallbackService.regIMsg(this)

        // toInt throws if builtinIndexStart is not numeric.
        builtinIndex = (camera.lullabyConfig?.builtinIndexStart ?: "0").toInt()
        // With no cached SoundPlay, one entry is built per builtin name, numbered from
        // builtinIndex. The first entry is marked current, the state is "suspend" and the mode is
        // "order-loop".
        if (camera.soundPlay == null) {
            val lullabyList = ArrayList<SoundPlayName>().apply {
                camera.lullabyConfig.builtinNames?.forEachIndexed { index, _ ->
                    val soundPlayName = SoundPlayName().apply { name = (builtinIndex + index).toString() }

                    if (index == 0) {
                        soundPlayName.current = 1
                    } else {
                        soundPlayName.current = 0
                    }
                    add(soundPlayName)
                }
            }
            clonePlay = SoundPlay().apply { group = "lullaby"; state = "suspend"; playMode = "order-loop"; names = lullabyList }
        } else {
            // The cached SoundPlay goes through copySoundPlay rather than being assigned directly.
            clonePlay = copySoundPlay(camera.soundPlay)
        }

        // Covers a null or empty name list from either branch: the list is rebuilt from
        // builtinCount instead.
        if (clonePlay.names == null || clonePlay.names.size == 0) {
            clonePlay.names = createDefaultNames()
        }

        // The play mode comes from the working copy and the volume from the camera's speaker
        // volume, until the camera's replies replace them.
        playMode.value = clonePlay.playMode

        volume.intValue = camera.audioConfig.speakerVolume.toInt()

        //获取当前音频
        CameraCmdUtil.getLullabyPlaying(camera.deviceId, "")
        // 同步参数
        CameraCmdUtil.getLullabyPlayInfo(camera.deviceId, "")

        compose.setContent {
            AppTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.f))
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.background(colorResource(id = R.color.f))
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))

                        LazyColumn(
                            modifier = Modifier
                                .background(colorResource(id = R.color.k0))
                                .padding(horizontal = 24.dp)
                        ) {
                            // One row per entry. A row is highlighted when currentName equals
                            // namePrefix plus that entry's name, and tapping it plays that name.
                            items(clonePlay.names?.size ?: 0) { index ->
                                if (clonePlay.names != null) {
                                    val soundPlayName: SoundPlayName = clonePlay.names!![index]
                                    ItemLullaby(
                                        soundPlayName,
                                        TextUtils.equals(
                                            currentName.value,
                                            namePrefix + clonePlay.names!![index].name
                                        )
                                    ) {
                                        playLullaby(it)
                                    }

                                    // Dividers go between rows only, not after the last one.
                                    if (index != clonePlay.names!!.size - 1) {
                                        HorizontalDivider(
                                            modifier = Modifier.fillMaxWidth(),
                                            thickness = 0.5.dp,
                                            color = colorResource(R.color.S)
                                        )
                                    }
                                }
                            }
                        }

                        // The weighted spacer takes up the leftover height, which pushes
                        // PlayBottom to the bottom of the screen.
                        Spacer(modifier = Modifier.weight(1f))

                        PlayBottom()
                    }
                }
            }
        }
    }

    /**
     * The layout must contain the ComposeView with id V4 that initView looks up.
     */
    override fun getLayoutId() = R.layout.E0

    @Composable
    fun ItemLullaby(name: SoundPlayName, playingNow: Boolean, onItemClick: (String) -> Unit) {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("record_playing.json"))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(colorResource(id = R.color.k0))
                .clickable { onItemClick(name.name.toString()) }
        ) {
            Text(
                text = namePrefix + name.name,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.N),
                fontSize = 14.sp
            )
            // loops while this item is the one playing
            LottieAnimation(
                composition,
                Modifier.size(28.dp),
                isPlaying = playingNow,
                restartOnPlay = true,
                iterations = Int.MAX_VALUE,
                reverseOnRepeat = true
            )
        }
    }

    /**
     * Wraps the library's animation state so that a caller's isPlaying both drives and gates
     * progress. ItemLullaby passes Int.MAX_VALUE iterations with reverseOnRepeat, so the animation
     * plays back and forth, and with restartOnPlay it starts over each time isPlaying turns true.
     */
    @Composable
    fun LottieAnimation(
        composition: LottieComposition?,
        modifier: Modifier = Modifier,
        isPlaying: Boolean = true,
        restartOnPlay: Boolean = true,
        clipSpec: LottieClipSpec? = null,
        speed: Float = 1f,
        iterations: Int = 1,
        outlineMasksAndMattes: Boolean = false,
        applyOpacityToLayers: Boolean = false,
        enableMergePaths: Boolean = false,
        renderMode: RenderMode = RenderMode.AUTOMATIC,
        reverseOnRepeat: Boolean = false,
        maintainOriginalImageBounds: Boolean = false,
        dynamicProperties: LottieDynamicProperties? = null,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        clipToCompositionBounds: Boolean = true,
        fontMap: Map<String, Typeface>? = null,
        asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
    ) {
        // The arguments are positional, so reordering them changes which parameter each one binds
        // to.
        val progress by animateLottieCompositionAsState(
            composition,
            isPlaying,
            restartOnPlay,
            reverseOnRepeat,
            clipSpec,
            speed,
            iterations,
        )
        // a stopped animation is drawn at its first frame
        LottieAnimation(
            composition = composition,
            progress = { if (isPlaying) progress else 0f },
            modifier = modifier,
            outlineMasksAndMattes = outlineMasksAndMattes,
            applyOpacityToLayers = applyOpacityToLayers,
            enableMergePaths = enableMergePaths,
            renderMode = renderMode,
            maintainOriginalImageBounds = maintainOriginalImageBounds,
            dynamicProperties = dynamicProperties,
            alignment = alignment,
            contentScale = contentScale,
            clipToCompositionBounds = clipToCompositionBounds,
            fontMap = fontMap,
            asyncUpdates = asyncUpdates,
        )
    }

    @Composable
    fun PlayBottom() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .height(140.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.k0))
        ) {
            Spacer(modifier = Modifier.height(18.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // 播放方式
                Image(
                    painter = painterResource(
                        id = when (getPlayMode()) {
                            "single-loop" -> R.drawable.R6
                            "random-loop" -> R.drawable.P6
                            "once" -> R.drawable.H3
                            "order-loop" -> R.drawable.o6
                            else -> R.drawable.H3
                        }
                    ),
                    contentDescription = "play mode",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // [ 'single-loop','random-loop','order-loop','once']
                            val mode = getPlayMode()
                            // Each tap steps order-loop, random-loop, single-loop, once, then back
                            // to order-loop; an unknown mode resets to order-loop. For example,
                            // tapping at "once" gives "order-loop".
                            val playMode = when (mode) {
                                "single-loop" -> "once"
                                "random-loop" -> "single-loop"
                                "once" -> "order-loop"
                                "order-loop" -> "random-loop"
                                else -> "order-loop"
                            }
                            setPlayMode(playMode)
                            // While stopped, the new mode is only kept locally; sendPlayRequest
                            // copies it into clonePlay on the next play.
                            if (isPlaying()) {
                                sendPlayRequest()
                            }
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.W))
                )

                // 上一首
                Image(
                    painter = painterResource(id = R.drawable.a3),
                    contentDescription = "last ",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { CameraCmdUtil.setLullabyPre(camera.deviceId, "") }
                )

                // 暂停 播放
                Image(
                    painter = painterResource(id = if (isPlaying()) R.drawable.L5 else R.drawable.U5),
                    contentDescription = "play ",
                    modifier = Modifier
                        .size(48.dp)
                        .clickable {
                            // Pausing sends a camera command, not a server request.
                            // clonePlay.state becomes "suspend" but is only sent with a later
                            // sendPlayRequest.
                            if (isPlaying()) {
                                clonePlay.state = "suspend"
                                CameraCmdUtil.setLullabyPause(camera.deviceId, "")
                                setPlaying(false)
                            } else {
                                setPlaying(true)
                                clonePlay.state = "play"
                                // Resumes the entry marked current; if none is marked, it uses
                                // builtinIndex as the name. For example, builtinIndex 1 with no
                                // current entry plays "1".
                                val name = clonePlay.names?.firstOrNull { entry ->
                                    entry.current == 1
                                }?.name ?: builtinIndex.toString()
                                playLullaby(name)
                            }
                        }
                )

                // 下一首
                Image(
                    painter = painterResource(id = R.drawable.F3),
                    contentDescription = "next ",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { CameraCmdUtil.setLullabyNext(camera.deviceId, "") }
                )

                Spacer(modifier = Modifier.size(24.dp))
            }

            Spacer(modifier = Modifier.height(18.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.B7),
                    contentDescription = "volume",
                    modifier = Modifier.size(24.dp)
                )

                // The slider updates local volume on every move, and toInt truncates, so 42.7
                // shows as 42%. Only the value at release is sent to the camera.
                Slider(
                    value = getVolume().toFloat(),
                    onValueChange = { setVolume(it.toInt()) },
                    modifier = Modifier.weight(1f),
                    valueRange = 0f..100f,
                    onValueChangeFinished = {
                        Logger.debug("", "onValueChangeFinished----->")
                        CameraCmdUtil.setLullabyVoice(camera.deviceId, "", getVolume())
                    }
                )

                // 音量
                Text(
                    text = "${volume.intValue}%",
                    color = colorResource(id = R.color.W),
                    fontSize = 14.sp
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Writing these states redraws any composable that read them.
     */
    fun setPlayMode(playMode: String) {
        this.playMode.value = playMode
    }

    fun setPlaying(playing: Boolean) {
        this.playing.value = playing
    }

    fun setCurrentName(currentName: String) {
        this.currentName.value = currentName
    }

    fun setVolume(volume: Int) {
        this.volume.intValue = volume
    }

    /**
     * Builds builtinCount entries numbered from builtinIndex, with the first marked current. For
     * example, an index start of 1 and a count of 3 give "1" (current), "2" and "3"; a count of 0
     * gives an empty list. toInt throws on a non-numeric count.
     */
    fun createDefaultNames(): ArrayList<SoundPlayName> {
        val builtinCount = camera.lullabyConfig.builtinCount.toInt()
        val lullabyList = ArrayList<SoundPlayName>()
        for (index in 0 until builtinCount) {
            val soundPlayName = SoundPlayName().apply { name = (builtinIndex + index).toString() }

            if (index == 0) {
                soundPlayName.current = 1
            } else {
                soundPlayName.current = 0
            }
            lullabyList.add(soundPlayName)
        }
        return lullabyList
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Read inside composition (the mode icon and play/pause image), so those images follow state
     * changes.
     */
    fun getPlayMode() = playMode.value

    fun isPlaying() = playing.value

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops new callbacks, but messages already posted to the handler are not
        // removed.
        CallbackService.unregIMsg(this)
    }

    fun getVolume() = volume.intValue

    fun getCurrentName() = currentName.value

    /**
     * Passes on only messages whose serial equals this camera's id, and hands them to the handler
     * with their raw payload under "data".
     */
    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        Logger.debug(TAG, "=======LullabyMusic=========接收到数据了============ $nMsgType")
        // TextUtils.equals accepts null, so a null serial is simply dropped.
        if (!TextUtils.equals(sSN, camera.deviceId)) return
        val message = Message()
        message.what = nMsgType
        pMsg?.let {
            val bundle = Bundle()
            bundle.putByteArray("data", pMsg)
            message.data = bundle
        }
        handler.sendMessage(message)
    }

    fun sendPlayRequest() {
        // The LOADING dialog is dismissed in both callbacks, so it stays up until setSoundPlay
        // answers.
        DialogManager.getInstance().show("LOADING", this)
        // Copies the current mode just before sending, so the request reflects the latest tap even
        // if clonePlay was not updated since.
        clonePlay.playMode = getPlayMode()

        // An empty or null group is set to "lullaby" before the request.
        if (TextUtils.isEmpty(clonePlay.group)) {
            clonePlay.group = "lullaby"
        }

        deviceApiUnit.setSoundPlay(
            camera.gatewayUrl,
            camera.deviceId,
            clonePlay,
            object : ApiCallback<Any?> {
                override fun onFail(code: Int, msg: String?) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                }

                override fun onSuccess(result: Any?) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    // Only a successful call updates the cached SoundPlay; on failure clonePlay
                    // keeps its edits and the UI is not rolled back.
                    camera.soundPlay = copySoundPlay(clonePlay)
                }
            })
    }

    /**
     * The result of CloneUtils.deepCopy is cast to SoundPlay.
     */
    private fun copySoundPlay(src: SoundPlay): SoundPlay = CloneUtils.deepCopy(src) as SoundPlay

    /**
     * Exact string match on entry names. For example, "3" against "1", "2", "3" sets current only
     * on the third entry; a name not in the list leaves every entry at 0.
     */
    fun markCurrent(index: String) {
        clonePlay.names?.forEach {
            if (it.name == index) {
                it.current = 1
            } else {
                it.current = 0
            }
        }
    }

    /**
     * Updates the UI first, then posts the bare name on the default EventBus, marks the entry
     * current, sets the state to "play" and sends the request. A failed request does not undo any
     * of these local changes.
     */
    fun playLullaby(name: String) {
        setCurrentName(namePrefix + name)
        EventBus.getDefault().post(name)
        markCurrent(name)
        clonePlay.state = "play"
        setPlaying(true)

        Logger.debug(TAG, "currentName:${getCurrentName()}      currentName:${name}   ")
        sendPlayRequest()
    }
}
