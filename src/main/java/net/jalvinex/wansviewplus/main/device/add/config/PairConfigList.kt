package net.jalvinex.wansviewplus.main.device.add.config

import android.content.res.Resources
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

/**
 * One add type of the pairing table, read from the add-device list of DeviceInfoDictionary
 * (type, icon, title, tips, product name). What that list does not hold stays at its plain
 * default: no vendor, no 4G, the default light model, no extra pairing ways.
 */
class PairConfigItem(val info: DeviceInfoDictionary.AddDeviceInfoDataBean) {
    /** Pairing ways ("wifi", "fast", "soft", "cable", "bluetooth") this type offers besides its default. */
    val pairWays = mutableSetOf<String>()
    var vendor: String? = null
    var fourG = false
    var lightModel = DeviceLightConfig.DeviceLightModel.MODEL_DEFAULT

    fun getType() = info.type
    fun deviceType() = info.type
    /** The product name; null for the generic rows. */
    fun getName(): String? = info.prodName
    fun getProdName(): String? = info.prodName
    fun getIconRes() = info.iconRes
    fun getTitleRes() = info.tittle
    fun vendor() = vendor
    fun is4G() = fourG
    fun lightModel() = lightModel
    fun supports(pairWay: String) = pairWays.contains(pairWay)
    fun powerGuide() = PowerGuide.forType(info.type)

    /** Whether the cable step asks the user to tick that the camera is ready before going on. */
    var confirmCheck = false

    /** The cable step's guide: the picture of the camera with its network cable. */
    fun cableGuide() = PowerGuide.forCable(info.type)

    /** The pairing ways the type offers, with their pictures (those of the legacy connection-choice screen). */
    fun configIcons() = ConfigIcons(info.type, pairWays)

    /** The hotspot step's guide: the type's hotspot-way picture (that of the Q type where it has none). */
    fun softGuide() = PowerGuide(configIcons().getSoftApIcon().takeIf { it != Resources.ID_NULL } ?: R.mipmap.ic_pair_way_soft_q)

    /** The Bluetooth step's guide: no type has a picture of its own, so the plain guide art stands in. */
    fun bluetoothGuide() = PowerGuide(R.drawable.pair_guide_bluetooth)

    /** The picture of the legacy not-flashing screen for this type (that of the K type for the others). */
    fun notFlashImage() = when (info.type) {
        1 -> R.mipmap.ic_pair_not_flashing_q
        4 -> R.mipmap.ic_pair_not_flashing_w
        42 -> R.mipmap.ic_pair_not_flashing_w9
        5 -> R.mipmap.ic_pair_not_flashing_b
        else -> R.mipmap.ic_pair_not_flashing_k
    }

    /** The failure picture of the legacy cable fail screen for this type. */
    fun cableFailImage() = when (info.type) {
        3 -> R.mipmap.ic_pair_failure_k
        4 -> R.mipmap.ic_pair_failure_w
        42 -> R.mipmap.ic_pair_failure_w9
        else -> R.mipmap.ic_pair_failure_q
    }
}

/**
 * The power-on guide of an add type: its picture and, where the type has its own, title and
 * explanation (0 when it has none). The pictures and texts are those the legacy confirm-power
 * screen shows for types 5, 17 and 22; the other types take its default picture and no texts.
 */
class PowerGuide(
    private val imageRes: Int,
    private val titleRes: Int = 0,
    private val explainRes: Int = 0,
    private val apngName: String = ""
) {
    fun imageRes() = imageRes
    fun titleRes() = titleRes
    fun explainRes() = explainRes
    /** The animated guide under assets/apng, or "" when the type has none. */
    fun apngName() = apngName

    companion object {
        fun forType(type: Int) = when (type) {
            17 -> PowerGuide(R.mipmap.ic_pair_not_flashing_b3, R.string.add_confirm_camera_power_on, R.string.add_confirm_camera_power_on_detail)
            5 -> PowerGuide(R.mipmap.ic_pair_confirm_b, R.string.add_confirm_camera_power_on, R.string.add_confirm_camera_power_on_detail)
            22 -> PowerGuide(R.mipmap.ic_pair_confirm_d1, R.string.add_confirm_doorbell_power, R.string.add_confirm_doorbell_power_tips)
            else -> PowerGuide(R.mipmap.ic_pair_confirm_d1)
        }

        /** The cable pictures of the legacy cable confirm screen (types 9, 41, 43 and 44 show those of 1, 4 and 42). */
        fun forCable(type: Int) = when (type) {
            3 -> PowerGuide(R.mipmap.ic_pair_power_on_k)
            4, 41 -> PowerGuide(R.mipmap.ic_pair_power_on_w_cable)
            42, 43, 44 -> PowerGuide(R.mipmap.ic_pair_power_on_w9_cable)
            else -> PowerGuide(R.mipmap.ic_pair_power_on_q_cable)
        }
    }
}

/** The pairing table of the add flow: every add type of the add-device list, in its order. */
class PairConfigList {
    val items = ArrayList<PairConfigItem>()
    /** The add type last loaded; its item drives the flow's per-model steps. */
    var addType = 0
        private set

    init {
        val list = DeviceInfoDictionary.getAddDeviceDataList()
        for (i in 0 until list.size()) {
            items.add(PairConfigItem(list.valueAt(i)))
        }
    }

    fun load(type: Int) {
        addType = type
    }

    fun current(): PairConfigItem? = items.firstOrNull { it.getType() == addType }

    /** The row of an add type; a type the list does not hold gets a row with the type alone. */
    fun itemFor(type: Int): PairConfigItem = items.firstOrNull { it.getType() == type }
        ?: PairConfigItem(DeviceInfoDictionary.AddDeviceInfoDataBean(arrayOf<Any?>(type, 0, 0, null, 0, null)))

    /** Whether the loaded type lets the user pick among several pairing ways. */
    fun hasPairDeviceModel() = (current()?.pairWays?.size ?: 0) > 1

    /** Whether the loaded type asks to confirm the power before pairing (the battery models, as in the legacy flow). */
    fun hasConfirmPower() = current()?.getType()?.let {
        it == DeviceInfoDictionary.ADD_B || it == DeviceInfoDictionary.ADD_D1
    } ?: false

    /**
     * The table item for a model named in a device's QR code (e.g. "K3C"): the model's product
     * name in the device table, then the add type of that product. The given item wins when set;
     * null when the model is unknown. The variant is not used by the table.
     */
    fun resolvePairType(item: PairConfigItem?, deviceMode: String?, variant: String?): PairConfigItem? {
        if (item != null) return item
        val type = DeviceInfoDictionary.getAddTypeByMode(deviceMode)
        return items.firstOrNull { it.getType() == type }
    }

    fun findDeviceType(deviceMode: String?): PairConfigItem? = resolvePairType(null, deviceMode, null)
}

/**
 * The picture of each pairing way an add type offers, or Resources.ID_NULL for a way it does not
 * offer. Wi-Fi, cable and hotspot follow the legacy connection-choice screen (type 1 has no
 * hotspot way, type 3 neither cable nor hotspot); fast, Bluetooth, auto Wi-Fi and cable reset are
 * offered where the table row lists them (no picture of theirs is known: plain shapes stand in).
 */
class ConfigIcons(private val type: Int, private val ways: Set<String>) {
    fun getWifiIcon() = when (type) {
        3 -> R.mipmap.ic_pair_way_wifi_k
        4 -> R.mipmap.ic_pair_way_wifi_w
        42 -> R.mipmap.ic_pair_way_wifi_w9
        5 -> R.mipmap.ic_pair_way_wifi_b
        else -> R.mipmap.ic_pair_way_wifi_q
    }

    fun getCableIcon() = when (type) {
        3 -> Resources.ID_NULL
        4 -> R.mipmap.ic_pair_way_cable_w
        42 -> R.mipmap.ic_pair_way_cable_w9
        else -> R.mipmap.ic_pair_way_cable_q
    }

    fun getSoftApIcon() = when (type) {
        1, 3 -> Resources.ID_NULL
        4 -> R.mipmap.ic_pair_way_soft_w
        42 -> R.mipmap.ic_pair_way_soft_w9
        else -> R.mipmap.ic_pair_way_soft_q
    }

    fun getFastIcon() = if ("fast" in ways) R.drawable.pair_way_fast else Resources.ID_NULL
    fun getBluetoothIcon() = if ("bluetooth" in ways) R.drawable.pair_way_bluetooth else Resources.ID_NULL
    fun getWifiAutoIcon() = if ("wifiAuto" in ways) getWifiIcon() else Resources.ID_NULL
    fun getCableSetupIcon() = if ("cableReset" in ways) getCableIcon() else Resources.ID_NULL
}
