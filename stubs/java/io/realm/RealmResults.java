// Stand-in for Realm's library (io.realm:realm-android): the managed objects a query found.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The rows a query found; a row deleted from the Realm (here or elsewhere) drops out of it.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, liveRows().get(location));
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return liveRows().size();
    }

    /**
     * These results ordered by the field's column (null first when ascending, last when
     * descending; equal values keep their order).
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        Table table = realm.getTable(clazz);
        final long columnIndex = table.getColumnIndex(fieldName);
        if (columnIndex == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        final RealmFieldType type = table.getColumnType(columnIndex);
        Comparator<Row> ascending = new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                Comparable<Object> x = sortKey(a, columnIndex, type);
                Comparable<Object> y = sortKey(b, columnIndex, type);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        List<Row> sorted = new ArrayList<Row>(liveRows());
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(ascending) : ascending);
        return new RealmResults<E>(realm, clazz, sorted);
    }

    /** Deletes the object at that position from the Realm (in a write transaction) and from these results. */
    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        Row row = liveRows().get(location);
        row.getTable().remove(row.getIndex());
        rows.remove(location);
    }

    private List<Row> liveRows() {
        for (Iterator<Row> iterator = rows.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().isAttached()) {
                iterator.remove();
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static Comparable<Object> sortKey(Row row, long columnIndex, RealmFieldType type) {
        if (row.isNull(columnIndex)) {
            return null;
        }
        switch (type) {
            case INTEGER:
                return (Comparable<Object>) (Comparable<?>) row.getLong(columnIndex);
            case DATE:
                return (Comparable<Object>) (Comparable<?>) row.getDate(columnIndex);
            case STRING:
                return (Comparable<Object>) (Comparable<?>) row.getString(columnIndex);
            default:
                throw new IllegalArgumentException("Sorting on a " + type + " field is not supported.");
        }
    }
}
