// Stand-in for ObjectBox's id getter (ObjectBox's store is native code).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
