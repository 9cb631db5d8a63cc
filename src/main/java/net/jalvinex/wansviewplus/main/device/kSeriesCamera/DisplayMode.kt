/*
 * Three display modes, Normal, HalfImmersive and Immersive, with ordinals 0 to 2.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

enum class DisplayMode {
    Normal,
    HalfImmersive,
    Immersive,
}
