// Stand-in for ObjectBox's to-one relation (ObjectBox's store is native code): holds the related
// object.
package io.objectbox.relation;

public class ToOne<TARGET> {
    private TARGET target;

    public TARGET getTarget() {
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
    }
}
