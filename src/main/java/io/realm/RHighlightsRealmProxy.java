/*
 * Binds an RHighlights model object to a row of the "class_RHighlights" table in a Realm database.
 * The table has five nullable columns: a date, an integer and three strings. Column positions are
 * resolved once into RHighlightsColumnInfo, by validateTable against an existing file, and each
 * proxy instance then reads and writes its own row through ProxyState using those indices. Static
 * helpers fill rows from a JSONObject or a JsonReader stream, copy unmanaged objects into the
 * Realm, bulk insert through native table calls, and build detached copies back out. Every field
 * accessor checks the owning Realm first, so a proxy can only be used while that Realm is still
 * valid.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose field accessors are overridden to go to the database row instead of
 * Java fields. Identity in equals and hashCode comes from the Realm path, the table name and the
 * row index, not from field values.
 */
public class RHighlightsRealmProxy extends br.org.norbevio.Model.RHighlights
    implements RealmObjectProxy, RHighlightsRealmProxyInterface {

    /**
     * Column index of each of the five fields in one opened table. validateTable builds it once,
     * and the constructor of each proxy receives it, so every proxy for the same table shares the
     * same indices.
     */
    static final class RHighlightsColumnInfo extends ColumnInfo {
        public final long creationDateIndex;
        public final long guestIdIndex;
        public final long highlightTextIndex;
        public final long guestNameIndex;
        public final long guestImageURLIndex;

        /**
         * Resolves each field name to its column index in table. The same indices also go into a
         * name-to-index map handed to the base class through setIndicesMap, so columns can be
         * found by field name as well as through the typed fields below.
         */
        RHighlightsColumnInfo(String path, Table table) {
            // Capacity 5 matches the five fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.creationDateIndex = getValidColumnIndex(path, table, "RHighlights", "creationDate");
            indicesMap.put("creationDate", this.creationDateIndex);

            this.guestIdIndex = getValidColumnIndex(path, table, "RHighlights", "guestId");
            indicesMap.put("guestId", this.guestIdIndex);

            this.highlightTextIndex = getValidColumnIndex(path, table, "RHighlights", "highlightText");
            indicesMap.put("highlightText", this.highlightTextIndex);

            this.guestNameIndex = getValidColumnIndex(path, table, "RHighlights", "guestName");
            indicesMap.put("guestName", this.guestNameIndex);

            this.guestImageURLIndex = getValidColumnIndex(path, table, "RHighlights", "guestImageURL");
            indicesMap.put("guestImageURL", this.guestImageURLIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Field names in declaration order. The list is wrapped unmodifiable, so getFieldNames can
     * hand out this one shared instance and no caller can change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("creationDate");
        fieldNames.add("guestId");
        fieldNames.add("highlightText");
        fieldNames.add("guestName");
        fieldNames.add("guestImageURL");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stored already cast to the concrete type, so the accessors can read the typed index fields
     * directly.
     */
    private final RHighlightsColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. Every accessor, toString, hashCode and
     * equals reads it.
     */
    private final ProxyState proxyState;

    /**
     * The cast runs at construction, so a ColumnInfo built for another class fails here with
     * ClassCastException rather than at the first field access.
     */
    RHighlightsRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RHighlightsColumnInfo) columnInfo;
        this.proxyState = new ProxyState(br.org.norbevio.Model.RHighlights.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$creationDate() {
        // The Realm is checked before the row is touched, so any access after the Realm has become
        // invalid fails before data is read.
        proxyState.getRealm$realm().checkIfValid();
        // A null cell yields null; otherwise the stored date is returned.
        return proxyState.getRow$realm().isNull(columnInfo.creationDateIndex) ? null : (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.creationDateIndex);
    }

    @Override
    public void realmSet$creationDate(java.util.Date value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null goes through setNull because setDate is only reached with a real Date. The column
        // was created nullable in initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.creationDateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$guestId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit long, which is narrowed to int. A stored 4294967297 (2^32 + 1)
        // would come back as 1.
        return (Integer) (proxyState.getRow$realm().isNull(columnInfo.guestIdIndex) ? null : (int) proxyState.getRow$realm().getLong(columnInfo.guestIdIndex));
    }

    @Override
    public void realmSet$guestId(Integer value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guestIdIndex);
        } else {
            // Widened to long for the 64-bit integer column. Any int value fits, so nothing is
            // lost on the way in.
            proxyState.getRow$realm().setLong(columnInfo.guestIdIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$highlightText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.highlightTextIndex);
    }

    @Override
    public void realmSet$highlightText(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same pattern as the other setters: null clears the cell with setNull, and any other
        // string is stored as is, including an empty one.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highlightTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.highlightTextIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$guestName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guestNameIndex);
    }

    @Override
    public void realmSet$guestName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guestNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.guestNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$guestImageURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guestImageURLIndex);
    }

    @Override
    public void realmSet$guestImageURL(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guestImageURLIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.guestImageURLIndex, value);
        }
    }

    /**
     * Creates the table with all five columns nullable (third argument true), but only when it
     * does not exist yet. An existing table is returned as is without any check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RHighlights")) {
            Table table = transaction.getTable("class_RHighlights");
            // On a freshly created table, the order of these calls fixes the column positions
            // later resolved by name in RHighlightsColumnInfo.
            table.addColumn(RealmFieldType.DATE, "creationDate", true);
            table.addColumn(RealmFieldType.INTEGER, "guestId", true);
            table.addColumn(RealmFieldType.STRING, "highlightText", true);
            table.addColumn(RealmFieldType.STRING, "guestName", true);
            table.addColumn(RealmFieldType.STRING, "guestImageURL", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RHighlights");
    }

    /**
     * Checks an existing file against the model before use. It throws
     * RealmMigrationNeededException on the first mismatch: a missing table, a column count other
     * than five, a missing field, a wrong type, or a non-nullable column. On success it returns
     * the column info that proxies for this table are built with.
     */
    public static RHighlightsColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RHighlights")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'RHighlights' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RHighlights");
        // The count must be exact. An extra column fails here even if all five expected ones are
        // present; six columns gives "expected 5 but was 6".
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading columns 0 through 4 covers the whole table, because the check just above has
        // already fixed the count at five.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability checks below need the column
        // indices it resolves.
        final RHighlightsColumnInfo columnInfo = new RHighlightsColumnInfo(transaction.getPath(), table);

        // Each field is checked in the same order: present, then of the right type, then nullable.
        // isColumnNullable is only reached once the column is known to exist with the expected
        // type.
        if (!columnTypes.containsKey("creationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'creationDate' in existing Realm file.");
        }
        // Every field of this model is nullable, so a column that forbids null in the file is
        // rejected rather than accepted.
        if (!table.isColumnNullable(columnInfo.creationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guestId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'guestId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guestId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'guestId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guestIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'guestId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'guestId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("highlightText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'highlightText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("highlightText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'highlightText' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.highlightTextIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'highlightText' is required. Either set @Required to field 'highlightText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guestName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'guestName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guestName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'guestName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guestNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'guestName' is required. Either set @Required to field 'guestName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guestImageURL")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'guestImageURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guestImageURL") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'guestImageURL' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guestImageURLIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'guestImageURL' is required. Either set @Required to field 'guestImageURL' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Must match the literal used in initTable and validateTable; the three places name the same
     * table.
     */
    public static String getTableName() {
        return "class_RHighlights";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row first, then sets only the keys present in json. An absent key leaves that
     * column at the new row's default, and a JSON null sets the column to null.
     */
    @SuppressWarnings("cast")
    public static br.org.norbevio.Model.RHighlights createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // createObject needs an open write transaction. Because the row exists before any JSON is
        // read, a JSONException thrown midway leaves a partly filled row in that transaction.
        br.org.norbevio.Model.RHighlights obj = realm.createObject(br.org.norbevio.Model.RHighlights.class);
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Any other non-null value is
                // read with getLong as milliseconds, so 1000 gives a Date 1000 ms after the epoch.
                Object timestamp = json.get("creationDate");
                if (timestamp instanceof String) {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(new Date(json.getLong("creationDate")));
                }
            }
        }
        // org.json's getInt also accepts numeric strings, so "42" sets 42. A value that cannot be
        // read as a number throws JSONException.
        if (json.has("guestId")) {
            if (json.isNull("guestId")) {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestId(null);
            } else {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestId((int) json.getInt("guestId"));
            }
        }
        if (json.has("highlightText")) {
            if (json.isNull("highlightText")) {
                ((RHighlightsRealmProxyInterface) obj).realmSet$highlightText(null);
            } else {
                ((RHighlightsRealmProxyInterface) obj).realmSet$highlightText((String) json.getString("highlightText"));
            }
        }
        if (json.has("guestName")) {
            if (json.isNull("guestName")) {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestName(null);
            } else {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestName((String) json.getString("guestName"));
            }
        }
        if (json.has("guestImageURL")) {
            if (json.isNull("guestImageURL")) {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestImageURL(null);
            } else {
                ((RHighlightsRealmProxyInterface) obj).realmSet$guestImageURL((String) json.getString("guestImageURL"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token. Each known key sets its column, and any other key is
     * skipped with skipValue, so the reader stays on the next name. Keys missing from the stream
     * leave the new row's defaults.
     */
    @SuppressWarnings("cast")
    public static br.org.norbevio.Model.RHighlights createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        br.org.norbevio.Model.RHighlights obj = realm.createObject(br.org.norbevio.Model.RHighlights.class);
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop over its names.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("creationDate")) {
                // creationDate takes one of three branches: a null token clears it, a number is
                // taken as milliseconds, and anything else is read as a string and parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token. Without it the next nextName would land
                    // on a value instead of a name.
                    reader.skipValue();
                    ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Timestamps of -1 or below are dropped and creationDate keeps its default. So
                    // -5 sets nothing, while 0 sets a Date at the epoch.
                    if (timestamp > -1) {
                        ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(new Date(timestamp));
                    }
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$creationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("guestId")) {
                // nextInt throws if the number is not an integer or does not fit in an int,
                // leaving the row partly filled.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestId(null);
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestId((int) reader.nextInt());
                }
            } else if (name.equals("highlightText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RHighlightsRealmProxyInterface) obj).realmSet$highlightText(null);
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$highlightText((String) reader.nextString());
                }
            } else if (name.equals("guestName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestName(null);
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestName((String) reader.nextString());
                }
            } else if (name.equals("guestImageURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestImageURL(null);
                } else {
                    ((RHighlightsRealmProxyInterface) obj).realmSet$guestImageURL((String) reader.nextString());
                }
            } else {
                // skipValue drops the whole value of an unknown key, including any nested object
                // or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when a Realm at the same path already manages it. Otherwise it
     * reuses a copy already made during this call tree, or makes a new one. cache maps each source
     * object to its managed copy, so an object reached twice is copied once.
     */
    public static br.org.norbevio.Model.RHighlights copyOrUpdate(Realm realm, br.org.norbevio.Model.RHighlights object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes before the path check. An object from the same file, but held by
        // another thread's instance, still throws.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this Realm, so no copy is made and the
        // caller gets the same instance back.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        br.org.norbevio.Model.RHighlights realmObject = null;
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (br.org.norbevio.Model.RHighlights) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates a new managed row and copies each of the five fields through the getters and
     * setters. It returns the cached copy instead when newObject was already copied.
     */
    public static br.org.norbevio.Model.RHighlights copy(Realm realm, br.org.norbevio.Model.RHighlights newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (br.org.norbevio.Model.RHighlights) cachedRealmObject;
        } else {
            br.org.norbevio.Model.RHighlights realmObject = realm.createObject(br.org.norbevio.Model.RHighlights.class);
            // Registered before the fields are set, so any lookup of newObject during the copy
            // finds this row rather than creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RHighlightsRealmProxyInterface) realmObject).realmSet$creationDate(((RHighlightsRealmProxyInterface) newObject).realmGet$creationDate());
            ((RHighlightsRealmProxyInterface) realmObject).realmSet$guestId(((RHighlightsRealmProxyInterface) newObject).realmGet$guestId());
            ((RHighlightsRealmProxyInterface) realmObject).realmSet$highlightText(((RHighlightsRealmProxyInterface) newObject).realmGet$highlightText());
            ((RHighlightsRealmProxyInterface) realmObject).realmSet$guestName(((RHighlightsRealmProxyInterface) newObject).realmGet$guestName());
            ((RHighlightsRealmProxyInterface) realmObject).realmSet$guestImageURL(((RHighlightsRealmProxyInterface) newObject).realmGet$guestImageURL());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table through native calls and returns its row index. No
     * proxy object is created. An object already managed by a Realm at the same path returns its
     * existing row index, and nothing is written.
     */
    public static long insert(Realm realm, br.org.norbevio.Model.RHighlights object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(br.org.norbevio.Model.RHighlights.class);
        // The native pointer is read once and reused for every column write below.
        long tableNativePtr = table.getNativeTablePointer();
        RHighlightsColumnInfo columnInfo = (RHighlightsColumnInfo) realm.schema.getColumnInfo(br.org.norbevio.Model.RHighlights.class);
        // Adds exactly one empty row. The index it returns addresses all the column writes that
        // follow and is the method's result.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The object-to-row entry is recorded before any column is written, so the caller's map
        // holds the row even though fields are set afterwards.
        cache.put(object, rowIndex);
        java.util.Date realmGet$creationDate = ((RHighlightsRealmProxyInterface)object).realmGet$creationDate();
        // Null fields are skipped and keep the fresh row's default. insertOrUpdate writes an
        // explicit null instead.
        if (realmGet$creationDate != null) {
            // Stored as the Date's millisecond value from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime());
        }
        // The Integer is read as a Number and widened with longValue for the 64-bit column.
        Number realmGet$guestId = ((RHighlightsRealmProxyInterface)object).realmGet$guestId();
        if (realmGet$guestId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.guestIdIndex, rowIndex, realmGet$guestId.longValue());
        }
        String realmGet$highlightText = ((RHighlightsRealmProxyInterface)object).realmGet$highlightText();
        if (realmGet$highlightText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highlightTextIndex, rowIndex, realmGet$highlightText);
        }
        String realmGet$guestName = ((RHighlightsRealmProxyInterface)object).realmGet$guestName();
        if (realmGet$guestName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guestNameIndex, rowIndex, realmGet$guestName);
        }
        String realmGet$guestImageURL = ((RHighlightsRealmProxyInterface)object).realmGet$guestImageURL();
        if (realmGet$guestImageURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex, realmGet$guestImageURL);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are resolved once for
     * the whole iterator. An object already in cache is skipped, so an object repeated in the
     * iterator gets one row. An object managed by a Realm at the same path is recorded with its
     * existing row index instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(br.org.norbevio.Model.RHighlights.class);
        long tableNativePtr = table.getNativeTablePointer();
        RHighlightsColumnInfo columnInfo = (RHighlightsColumnInfo) realm.schema.getColumnInfo(br.org.norbevio.Model.RHighlights.class);
        br.org.norbevio.Model.RHighlights object = null;
        while (objects.hasNext()) {
            // Every element must be an RHighlights; any other model type fails here with
            // ClassCastException.
            object = (br.org.norbevio.Model.RHighlights) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already-managed objects are mapped to their current row, so later lookups in
                    // cache resolve them without a new row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);
                    java.util.Date realmGet$creationDate = ((RHighlightsRealmProxyInterface)object).realmGet$creationDate();
                    if (realmGet$creationDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime());
                    }
                    Number realmGet$guestId = ((RHighlightsRealmProxyInterface)object).realmGet$guestId();
                    if (realmGet$guestId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.guestIdIndex, rowIndex, realmGet$guestId.longValue());
                    }
                    String realmGet$highlightText = ((RHighlightsRealmProxyInterface)object).realmGet$highlightText();
                    if (realmGet$highlightText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.highlightTextIndex, rowIndex, realmGet$highlightText);
                    }
                    String realmGet$guestName = ((RHighlightsRealmProxyInterface)object).realmGet$guestName();
                    if (realmGet$guestName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guestNameIndex, rowIndex, realmGet$guestName);
                    }
                    String realmGet$guestImageURL = ((RHighlightsRealmProxyInterface)object).realmGet$guestImageURL();
                    if (realmGet$guestImageURL != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex, realmGet$guestImageURL);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the single insert, except that a null field is written as an explicit null.
     * Every column of the new row is therefore set. An unmanaged object always gets a newly added
     * row.
     */
    public static long insertOrUpdate(Realm realm, br.org.norbevio.Model.RHighlights object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(br.org.norbevio.Model.RHighlights.class);
        long tableNativePtr = table.getNativeTablePointer();
        RHighlightsColumnInfo columnInfo = (RHighlightsColumnInfo) realm.schema.getColumnInfo(br.org.norbevio.Model.RHighlights.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.util.Date realmGet$creationDate = ((RHighlightsRealmProxyInterface)object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime());
        } else {
            // The explicit null makes the stored cell match the object's null field, rather than
            // relying on the new row's default.
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex);
        }
        Number realmGet$guestId = ((RHighlightsRealmProxyInterface)object).realmGet$guestId();
        if (realmGet$guestId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.guestIdIndex, rowIndex, realmGet$guestId.longValue());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guestIdIndex, rowIndex);
        }
        String realmGet$highlightText = ((RHighlightsRealmProxyInterface)object).realmGet$highlightText();
        if (realmGet$highlightText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highlightTextIndex, rowIndex, realmGet$highlightText);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.highlightTextIndex, rowIndex);
        }
        String realmGet$guestName = ((RHighlightsRealmProxyInterface)object).realmGet$guestName();
        if (realmGet$guestName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guestNameIndex, rowIndex, realmGet$guestName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guestNameIndex, rowIndex);
        }
        String realmGet$guestImageURL = ((RHighlightsRealmProxyInterface)object).realmGet$guestImageURL();
        if (realmGet$guestImageURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex, realmGet$guestImageURL);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Lookups are hoisted out of the loop, and the same cache
     * skipping applies as in the bulk insert. A null field is written as an explicit null, as in
     * the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(br.org.norbevio.Model.RHighlights.class);
        long tableNativePtr = table.getNativeTablePointer();
        RHighlightsColumnInfo columnInfo = (RHighlightsColumnInfo) realm.schema.getColumnInfo(br.org.norbevio.Model.RHighlights.class);
        br.org.norbevio.Model.RHighlights object = null;
        while (objects.hasNext()) {
            // Any element that is not an RHighlights fails with ClassCastException.
            object = (br.org.norbevio.Model.RHighlights) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);
                    java.util.Date realmGet$creationDate = ((RHighlightsRealmProxyInterface)object).realmGet$creationDate();
                    if (realmGet$creationDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime());
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex);
                    }
                    Number realmGet$guestId = ((RHighlightsRealmProxyInterface)object).realmGet$guestId();
                    if (realmGet$guestId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.guestIdIndex, rowIndex, realmGet$guestId.longValue());
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.guestIdIndex, rowIndex);
                    }
                    String realmGet$highlightText = ((RHighlightsRealmProxyInterface)object).realmGet$highlightText();
                    if (realmGet$highlightText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.highlightTextIndex, rowIndex, realmGet$highlightText);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.highlightTextIndex, rowIndex);
                    }
                    String realmGet$guestName = ((RHighlightsRealmProxyInterface)object).realmGet$guestName();
                    if (realmGet$guestName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guestNameIndex, rowIndex, realmGet$guestName);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.guestNameIndex, rowIndex);
                    }
                    String realmGet$guestImageURL = ((RHighlightsRealmProxyInterface)object).realmGet$guestImageURL();
                    if (realmGet$guestImageURL != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex, realmGet$guestImageURL);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.guestImageURLIndex, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged RHighlights holding this row's field values. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth. cache maps each managed object to its
     * unmanaged copy and to the shallowest depth at which it was seen, so one row reached along
     * several paths yields one copy.
     */
    public static br.org.norbevio.Model.RHighlights createDetachedCopy(br.org.norbevio.Model.RHighlights realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        br.org.norbevio.Model.RHighlights unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (br.org.norbevio.Model.RHighlights) cachedObject.object;
            } else {
                unmanagedObject = (br.org.norbevio.Model.RHighlights) cachedObject.object;
                // With the object cached at depth 2: reaching it again at depth 3 returns the
                // cached copy unchanged, while reaching it at depth 1 lowers minDepth to 1 and
                // copies the fields again into the same instance.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new copy is cached before its fields are filled, recording the depth at which it
            // was first reached.
            unmanagedObject = new br.org.norbevio.Model.RHighlights();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RHighlightsRealmProxyInterface) unmanagedObject).realmSet$creationDate(((RHighlightsRealmProxyInterface) realmObject).realmGet$creationDate());
        ((RHighlightsRealmProxyInterface) unmanagedObject).realmSet$guestId(((RHighlightsRealmProxyInterface) realmObject).realmGet$guestId());
        ((RHighlightsRealmProxyInterface) unmanagedObject).realmSet$highlightText(((RHighlightsRealmProxyInterface) realmObject).realmGet$highlightText());
        ((RHighlightsRealmProxyInterface) unmanagedObject).realmSet$guestName(((RHighlightsRealmProxyInterface) realmObject).realmGet$guestName());
        ((RHighlightsRealmProxyInterface) unmanagedObject).realmSet$guestImageURL(((RHighlightsRealmProxyInterface) realmObject).realmGet$guestImageURL());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked before any getter runs, because each getter calls checkIfValid and would throw
        // on an invalid Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With guestId 7 and all other fields null, the result is "RHighlights =
        // [{creationDate:null},{guestId:7},{highlightText:null},{guestName:null},{guestImageURL:null}]".
        StringBuilder stringBuilder = new StringBuilder("RHighlights = [");
        stringBuilder.append("{creationDate:");
        // A non-null field is read twice, once for the test and once for the append; a null one is
        // printed as the text null.
        stringBuilder.append(realmGet$creationDate() != null ? realmGet$creationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guestId:");
        stringBuilder.append(realmGet$guestId() != null ? realmGet$guestId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{highlightText:");
        stringBuilder.append(realmGet$highlightText() != null ? realmGet$highlightText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guestName:");
        stringBuilder.append(realmGet$guestName() != null ? realmGet$guestName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guestImageURL:");
        stringBuilder.append(realmGet$guestImageURL() != null ? realmGet$guestImageURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, the table name and the row index with the 17/31 scheme. These
        // are the same three values equals compares, so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For rowIndex 5 this adds 5. For 4294967301 (2^32 +
        // 5), the shift gives 1, the XOR gives 4294967300, and the cast leaves 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class. A plain unmanaged RHighlights is never equal to a
        // proxy, even when its field values match.
        if (o == null || getClass() != o.getClass()) return false;

        RHighlightsRealmProxy aRHighlights = (RHighlightsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRHighlights.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRHighlights.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on the same file and table but on different rows are unequal, even when
        // every field value matches.
        if (proxyState.getRow$realm().getIndex() != aRHighlights.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
