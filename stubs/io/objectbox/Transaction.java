/* Stand-in for ObjectBox 2.9 io.objectbox.Transaction: the in-memory store applies each put at once, so a transaction only names its store. */
package io.objectbox;

public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    public void commit() {
    }

    public void close() {
    }
}
