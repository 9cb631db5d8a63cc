// Stand-in for ObjectBox's store (its native library is not served for every host): keeps each
// entity's box in memory for the life of the process.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Set<String> uniqueReplace;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        uniqueReplace = builder.uniqueReplace;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    boolean isUniqueReplace(EntityInfo<?> info, Property<?> property) {
        return uniqueReplace.contains(info.getEntityName() + "\t" + property.id);
    }

    @Override
    public void close() {
    }
}
