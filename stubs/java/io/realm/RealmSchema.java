// Stand-in for Realm's library (io.realm:realm-android): the tables and column indices of the model classes used on one Realm file.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * One per Realm file, shared by that file's Realm instances. A model class's table is set up the
 * first time the class is used: its proxy's initTable, then validateTable.
 */
public final class RealmSchema {

    private final RealmConfiguration configuration;
    final ImplicitTransaction transaction;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();
    private final Map<Class<? extends RealmModel>, Table> tables = new HashMap<Class<? extends RealmModel>, Table>();

    RealmSchema(RealmConfiguration configuration, ImplicitTransaction transaction) {
        this.configuration = configuration;
        this.transaction = transaction;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        prepare(clazz);
        return columnInfos.get(clazz);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        prepare(clazz);
        return tables.get(clazz);
    }

    /** Forgets every table; the next use of a model class sets it up again. */
    void reset() {
        columnInfos.clear();
        tables.clear();
    }

    private void prepare(Class<? extends RealmModel> clazz) {
        if (columnInfos.containsKey(clazz)) {
            return;
        }
        Class<?> proxyClass = Realm.getProxyClass(clazz);
        boolean ownTransaction = !transaction.isInWriteTransaction();
        if (ownTransaction) {
            transaction.promoteToWrite();
        }
        try {
            Table table;
            ColumnInfo columnInfo;
            try {
                table = (Table) Realm.invokeStatic(proxyClass, "initTable", transaction);
                columnInfo = (ColumnInfo) Realm.invokeStatic(proxyClass, "validateTable", transaction);
            } catch (RealmMigrationNeededException e) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw e;
                }
                transaction.clear();
                reset();
                table = (Table) Realm.invokeStatic(proxyClass, "initTable", transaction);
                columnInfo = (ColumnInfo) Realm.invokeStatic(proxyClass, "validateTable", transaction);
            }
            tables.put(clazz, table);
            columnInfos.put(clazz, columnInfo);
        } catch (RuntimeException | Error e) {
            if (ownTransaction) {
                transaction.rollbackAndContinueAsRead();
            }
            throw e;
        }
        if (ownTransaction) {
            transaction.commitAndContinueAsRead();
        }
    }
}
