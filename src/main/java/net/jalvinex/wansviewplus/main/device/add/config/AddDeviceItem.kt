package net.jalvinex.wansviewplus.main.device.add.config

/**
 * A row of the add-device list: a section title (item null) or an add type of the pairing table,
 * marked when the model is new.
 */
class AddDeviceItem(private val titleRes: Int, val item: PairConfigItem? = null, private val new: Boolean = false) {
    fun isTitle() = item == null
    fun getIconRes() = item?.getIconRes() ?: 0
    fun isNew() = new
    /** The vendor of the row's add type, blank when the table names none. */
    fun getBrand() = item?.vendor() ?: ""
    fun getProdName() = item?.getProdName()
    fun getTitleRes() = if (item == null) titleRes else item.getTitleRes()
}
