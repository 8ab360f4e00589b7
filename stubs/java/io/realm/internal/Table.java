// Stand-in for Realm's library (io.realm:realm-android): a table of typed, nullable columns and rows, kept in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Realm keeps a table's data in native storage behind its pointer; this stub keeps columns and
 * rows in Java lists and adds state snapshots so a rollback can restore them.
 */
public class Table {

    /** Live tables by their "native pointer", which here is just a number handed out in order. */
    private static final Map<Long, Table> LIVE_TABLES = new ConcurrentHashMap<Long, Table>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    private final ImplicitTransaction transaction;
    private final String name;
    private final long nativePtr;

    List<String> columnNames = new ArrayList<String>();
    List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    List<Boolean> columnNullable = new ArrayList<Boolean>();
    String primaryKey = "";
    /** A row's index is its position in this list, so later rows move up when one is removed. */
    List<Row> rows = new ArrayList<Row>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
        this.nativePtr = NEXT_POINTER.getAndIncrement();
        LIVE_TABLES.put(nativePtr, this);
    }

    public String getName() {
        return name;
    }

    public long getNativeTablePointer() {
        return nativePtr;
    }

    /**
     * Adds a column at the end; every existing row gets null (nullable column) or the type's
     * default value. Returns the new column's index.
     */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        transaction.checkWritable();
        if (columnNames.contains(name)) {
            throw new IllegalArgumentException("Column '" + name + "' already exists in " + this.name);
        }
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        Object defaultValue = defaultValue(type, isNullable);
        for (Row row : rows) {
            row.values.add(defaultValue);
        }
        return columnNames.size() - 1;
    }

    /** An empty name removes the primary key. */
    public void setPrimaryKey(String columnName) {
        transaction.checkWritable();
        if (columnName != null && columnName.length() > 0 && getColumnIndex(columnName) == -1) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in " + name);
        }
        primaryKey = columnName == null ? "" : columnName;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    /** Returns -1 when there is no column of that name. */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public long size() {
        return rows.size();
    }

    /**
     * Realm returns an UncheckedRow here without checking the index; in this stub a bad index
     * makes List.get throw IndexOutOfBoundsException.
     */
    public Row getUncheckedRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    /** Appends a row of default values and returns its index. */
    public long addEmptyRow() {
        return addEmptyRows(1);
    }

    /** Removes the row; the rows after it move up by one. */
    public void remove(long rowIndex) {
        transaction.checkWritable();
        rows.remove((int) rowIndex);
    }

    /**
     * In Realm these static methods are JNI calls into native code; here the pointer is looked up
     * in LIVE_TABLES and the call goes through the Row setters, so the write, type and null checks
     * of Row also apply.
     */
    public static long nativeAddEmptyRow(long nativeTablePtr, long rows) {
        return forPointer(nativeTablePtr).addEmptyRows(rows);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value) {
        forPointer(nativeTablePtr).getUncheckedRow(rowIndex).setLong(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value) {
        forPointer(nativeTablePtr).getUncheckedRow(rowIndex).setString(columnIndex, value);
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long dateTimeValue) {
        forPointer(nativeTablePtr).getUncheckedRow(rowIndex).setDate(columnIndex, new Date(dateTimeValue));
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex) {
        forPointer(nativeTablePtr).getUncheckedRow(rowIndex).setNull(columnIndex);
    }

    private static Table forPointer(long nativeTablePtr) {
        Table table = LIVE_TABLES.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalStateException("No live table at " + nativeTablePtr);
        }
        return table;
    }

    /** Returns the index of the first added row. */
    private long addEmptyRows(long count) {
        transaction.checkWritable();
        long first = rows.size();
        for (long i = 0; i < count; i++) {
            List<Object> values = new ArrayList<Object>(columnNames.size());
            for (int c = 0; c < columnNames.size(); c++) {
                values.add(defaultValue(columnTypes.get(c), columnNullable.get(c)));
            }
            rows.add(new Row(this, values));
        }
        return first;
    }

    private static Object defaultValue(RealmFieldType type, boolean isNullable) {
        if (isNullable) {
            return null;
        }
        return type == RealmFieldType.STRING ? "" : (Object) 0L;
    }

    ImplicitTransaction getTransaction() {
        return transaction;
    }

    /** Called when the table leaves its Realm: its rows become invalid and its pointer dies. */
    void detach() {
        rows = new ArrayList<Row>();
        LIVE_TABLES.remove(nativePtr);
    }

    /** Everything a rollback needs to bring this table back to how it is now. */
    State saveState() {
        return new State(this);
    }

    void restoreState(State state) {
        columnNames = new ArrayList<String>(state.columnNames);
        columnTypes = new ArrayList<RealmFieldType>(state.columnTypes);
        columnNullable = new ArrayList<Boolean>(state.columnNullable);
        primaryKey = state.primaryKey;
        rows = new ArrayList<Row>(state.rows);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).values = new ArrayList<Object>(state.rowValues.get(i));
        }
        LIVE_TABLES.put(nativePtr, this);
    }

    static final class State {
        final List<String> columnNames;
        final List<RealmFieldType> columnTypes;
        final List<Boolean> columnNullable;
        final String primaryKey;
        final List<Row> rows;
        final List<List<Object>> rowValues = new ArrayList<List<Object>>();

        State(Table table) {
            columnNames = new ArrayList<String>(table.columnNames);
            columnTypes = new ArrayList<RealmFieldType>(table.columnTypes);
            columnNullable = new ArrayList<Boolean>(table.columnNullable);
            primaryKey = table.primaryKey;
            rows = new ArrayList<Row>(table.rows);
            for (Row row : rows) {
                rowValues.add(new ArrayList<Object>(row.values));
            }
        }
    }
}
