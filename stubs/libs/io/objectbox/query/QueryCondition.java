// Stand-in for ObjectBox's query condition (ObjectBox's store is native code): a test on one object
// of the box, combined with and/or.
package io.objectbox.query;

public interface QueryCondition<T> {
    boolean matches(T object);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return object -> matches(object) && other.matches(object);
    }

    default QueryCondition<T> or(QueryCondition<T> other) {
        return object -> matches(object) || other.matches(object);
    }
}
