// Stand-in for ObjectBox's query (ObjectBox's store is native code): filters and orders the box's
// objects each time it is run.
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.objectbox.Box;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<T> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<T> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition == null || condition.matches(object)) {
                result.add(object);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(from + limit, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public T findUnique() {
        List<T> all = find();
        if (all.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (" + all.size() + " results)");
        }
        return all.isEmpty() ? null : all.get(0);
    }

    @Override
    public void close() {
    }
}
