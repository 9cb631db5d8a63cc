package net.jalvinex.wansviewplus.main.device.add.config

import android.text.TextUtils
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
