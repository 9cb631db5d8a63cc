// Stand-in for ObjectBox's query builder (ObjectBox's store is native code): a condition and the
// order of the results.
package io.objectbox.query;

import java.util.Comparator;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Comparator<T> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> orderDesc(Property<T> property) {
        Comparator<T> byProperty = Comparator.comparing(object -> (Comparable) property.valueOf(object),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<T> descending = byProperty.reversed();
        order = order == null ? descending : order.thenComparing(descending);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
