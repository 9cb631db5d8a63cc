/*
 * Names five pairing steps, declared from CheckToken through PairComplete.
 */
package net.jalvinex.wansviewplus.main.device.add.config

enum class PairStep {
    CheckToken, DeviceList, DeviceUrl, DeviceInfo, PairComplete
}
