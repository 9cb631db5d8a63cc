package net.jalvinex.wansviewplus.main.application

/**
 * How a page renders its system bars in edge-to-edge mode.
 */
enum class EdgeToEdgePolicy {
    STANDARD,
    TITLE,
    IMMERSIVE,
    NONE,
}
