package net.jalvinex.wansviewplus.main.mine.bird

/** Sort mode toggles between most recent detections and highest frequency. */
enum class BirdSortType { TIME, FREQ }
