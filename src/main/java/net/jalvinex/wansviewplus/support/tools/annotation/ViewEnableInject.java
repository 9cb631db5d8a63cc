package net.jalvinex.wansviewplus.support.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that ViewInjector fills from resId. With supportEnable the view is also
 * disabled while the device is offline.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewEnableInject {
    int resId();

    boolean supportEnable() default false;
}
