// Stand-in for ObjectBox's to-many relation (ObjectBox's store is native code): a plain list of the
// related objects; a put of the owner also puts its unsaved related objects.
package io.objectbox.relation;

import java.util.ArrayList;

public class ToMany<TARGET> extends ArrayList<TARGET> {
    /** Drops a cached copy of the relation; here the list itself is what the box holds, so it stays. */
    public void reset() {
    }
}
