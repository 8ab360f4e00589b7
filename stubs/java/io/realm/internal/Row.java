// Stand-in for Realm's library (io.realm:realm-android): one row of a Table, addressed by column index.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;
import java.util.List;

/**
 * Realm declares Row as an interface whose implementations read native storage; this stub is a
 * concrete class that keeps each value in a Java list.
 */
public class Row {

    private final Table table;
    /** One value per column: Long for INTEGER and DATE (milliseconds), String for STRING, or null. */
    List<Object> values;

    Row(Table table, List<Object> values) {
        this.table = table;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    /** The row's current position in its table, or -1 once it has been removed. */
    public long getIndex() {
        // The index comes from a linear search of the table's row list, where Realm asks the
        // native row for it.
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() != -1;
    }

    public boolean isNull(long columnIndex) {
        return value(columnIndex) == null;
    }

    public Date getDate(long columnIndex) {
        Long millis = (Long) typedValue(columnIndex, RealmFieldType.DATE);
        return millis == null ? null : new Date(millis);
    }

    public long getLong(long columnIndex) {
        Long value = (Long) typedValue(columnIndex, RealmFieldType.INTEGER);
        return value == null ? 0 : value;
    }

    public String getString(long columnIndex) {
        return (String) typedValue(columnIndex, RealmFieldType.STRING);
    }

    public void setDate(long columnIndex, Date date) {
        set(columnIndex, RealmFieldType.DATE, date == null ? null : (Object) date.getTime());
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, RealmFieldType.INTEGER, value);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, RealmFieldType.STRING, value);
    }

    public void setNull(long columnIndex) {
        set(columnIndex, table.getColumnType(columnIndex), null);
    }

    private Object value(long columnIndex) {
        if (!isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        return values.get((int) columnIndex);
    }

    private Object typedValue(long columnIndex, RealmFieldType type) {
        checkType(columnIndex, type);
        return value(columnIndex);
    }

    private void set(long columnIndex, RealmFieldType type, Object value) {
        table.getTransaction().checkWritable();
        if (!isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        checkType(columnIndex, type);
        if (value == null && !table.isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Column '" + table.getColumnName(columnIndex) + "' is not nullable.");
        }
        values.set((int) columnIndex, value);
    }

    private void checkType(long columnIndex, RealmFieldType type) {
        if (table.getColumnType(columnIndex) != type) {
            throw new IllegalArgumentException("Column '" + table.getColumnName(columnIndex) + "' is of type "
                    + table.getColumnType(columnIndex) + ", not " + type);
        }
    }
}
