// Stand-in for the camera's Bluetooth LE identifiers. The real camera's service UUID is not known to
// the project: the value below belongs to the stand-in device (a made-up UUID), not to any real
// camera, so a scan finds only a device that advertises this stand-in service.
package blescan;

import java.util.UUID;

public final class BleUuids {
    private static final UUID SERVICE = UUID.fromString("f16e2afb-e0af-4be6-bad4-09b6ebb7ae2b");

    private BleUuids() {
    }

    /** The service the camera advertises while it waits to be paired over Bluetooth. */
    public static UUID serviceUuid() {
        return SERVICE;
    }
}
