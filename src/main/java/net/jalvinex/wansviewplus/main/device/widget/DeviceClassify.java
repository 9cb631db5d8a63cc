package net.jalvinex.wansviewplus.main.device.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The device models (Camera.deviceMode) a device-list row adapter draws. CameraItemDelegate reads
 * it to pick the adapter of each camera.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeviceClassify {
    String[] devTypes();
}
