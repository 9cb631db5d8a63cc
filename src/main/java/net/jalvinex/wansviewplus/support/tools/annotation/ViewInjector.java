package net.jalvinex.wansviewplus.support.tools.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * Fills the @ViewEnableInject fields of an activity and binds its @OnClick methods. Views marked
 * supportEnable are disabled (and dimmed) while the device is not online.
 */
public final class ViewInjector {
    private ViewInjector() {
    }

    public static void injectViews(Activity activity, String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        boolean online = camera != null && camera.isOnline();
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewEnableInject inject = field.getAnnotation(ViewEnableInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.resId());
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (inject.supportEnable() && view != null) {
                    view.setEnabled(online);
                    view.setAlpha(online ? 1f : 0.4f);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                final Activity target = activity;
                for (int id : onClick.value()) {
                    View view = activity.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(v -> {
                            try {
                                method.invoke(target, v);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                }
            }
        }
    }
}
