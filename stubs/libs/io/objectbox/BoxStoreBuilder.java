// Stand-in for ObjectBox's store builder (ObjectBox's store is native code): collects the entities
// and the model for an in-memory store.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoxStoreBuilder {
    final Set<String> uniqueReplace = new HashSet<>();
    final List<EntityInfo<?>> entities = new ArrayList<>();
    String name;

    public BoxStoreBuilder(byte[] model) {
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            if (!line.isEmpty()) {
                uniqueReplace.add(line);
            }
        }
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
