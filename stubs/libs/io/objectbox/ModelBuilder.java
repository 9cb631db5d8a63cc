// Stand-in for ObjectBox's model builder (ObjectBox's store is native code): of the model it keeps
// what the in-memory store acts on, the properties that are unique with replace on conflict,
// encoded as "entity<TAB>property id" lines.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private static final int FLAG_UNIQUE = 32;
    private static final int FLAG_UNIQUE_ON_CONFLICT_REPLACE = 32768;

    private final StringBuilder uniqueReplace = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return uniqueReplace.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(this.name);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder(this.name);
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            return this;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String entityName;
        private int id;

        PropertyBuilder(String entityName) {
            this.entityName = entityName;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            if ((flags & FLAG_UNIQUE) != 0 && (flags & FLAG_UNIQUE_ON_CONFLICT_REPLACE) != 0) {
                uniqueReplace.append(entityName).append('\t').append(id).append('\n');
            }
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder secondaryName(String secondaryName) {
            return this;
        }
    }
}
