// Stand-in for Realm's library (io.realm:realm-android): what every Realm instance has (its file, thread, schema and write transaction).
package io.realm;

import io.realm.internal.ImplicitTransaction;

public abstract class BaseRealm {

    /** The thread that opened this instance; it is the only one allowed to use it. */
    final long threadId;
    final RealmConfiguration configuration;
    final RealmSchema schema;
    final ImplicitTransaction transaction;

    BaseRealm(RealmConfiguration configuration, RealmSchema schema) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.schema = schema;
        this.transaction = schema.transaction;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /** Starts a write transaction; a write transaction of another thread on the same file is waited for. */
    public void beginTransaction() {
        checkIfValid();
        transaction.promoteToWrite();
    }

    /** Ends the write transaction and writes the Realm's tables to its file. */
    public void commitTransaction() {
        checkIfValid();
        transaction.commitAndContinueAsRead();
    }

    /** Ends the write transaction, undoing its changes. */
    public void cancelTransaction() {
        checkIfValid();
        transaction.rollbackAndContinueAsRead();
        schema.reset();
    }

    public boolean isInTransaction() {
        return transaction.isInWriteTransaction();
    }

    /**
     * Only the thread is checked here, and this stub has no close(). In Realm this check also
     * throws once the instance has been closed.
     */
    protected void checkIfValid() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkIfInTransaction() {
        if (!transaction.isInWriteTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
