// Stand-in for ObjectBox's @Unique annotation (ObjectBox's store is native code): marks the model only.
package io.objectbox.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Unique {
}
