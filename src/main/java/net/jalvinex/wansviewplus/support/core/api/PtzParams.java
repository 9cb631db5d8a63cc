package net.jalvinex.wansviewplus.support.core.api;

import java.util.Collections;
import java.util.List;

/**
 * The lenses a PTZ command turns.
 */
public class PtzParams {

    public final List<Integer> sensorIdxes;

    private PtzParams(List<Integer> sensorIdxes) {
        this.sensorIdxes = sensorIdxes;
    }

    public static PtzParams ofSensor(int sensorIdx) {
        return new PtzParams(Collections.singletonList(sensorIdx));
    }
}
