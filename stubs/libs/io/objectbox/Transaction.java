// Stand-in for ObjectBox's transaction (ObjectBox's store is native code): the in-memory boxes apply
// each put at once, so a transaction carries nothing.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
