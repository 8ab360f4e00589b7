// Stand-in for Realm's library (io.realm:realm-android): the tables of one Realm file, its write transaction and the file itself.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    private static final int FILE_MAGIC = 0x524c4d31; // "RLM1"

    private final String path;
    /**
     * Every thread's instance of this file reads these same tables without the lock, so changes
     * show before they are committed. In Realm, each thread sees only committed data.
     */
    private Map<String, Table> tables = new LinkedHashMap<String, Table>();
    /** Held by the thread that is in the write transaction; other writers wait for it. */
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<String, Table> savedTables;
    private Map<Table, Table.State> savedStates;
    private boolean changed;

    /** Opens the Realm file at path, reading its tables back when the file exists. */
    public ImplicitTransaction(String path) {
        this.path = path;
        File file = new File(path);
        if (file.exists()) {
            try {
                readFile(file);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read the Realm file " + path, e);
            }
        }
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the named table, creating it (a write) when it does not exist yet. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkWritable();
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /** Starts the write transaction; waits while another thread holds it. */
    public void promoteToWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        saveState();
        changed = false;
    }

    /** Ends the write transaction, writing every table to the file when anything changed. */
    public void commitAndContinueAsRead() {
        checkInWrite("commit");
        try {
            if (changed) {
                writeFile();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the Realm file " + path, e);
        } finally {
            savedTables = null;
            savedStates = null;
            writeLock.unlock();
        }
    }

    /** Ends the write transaction, undoing every change made in it. */
    public void rollbackAndContinueAsRead() {
        checkInWrite("cancel");
        try {
            for (Table table : tables.values()) {
                if (!savedStates.containsKey(table)) {
                    table.detach();
                }
            }
            tables = savedTables;
            for (Map.Entry<Table, Table.State> entry : savedStates.entrySet()) {
                entry.getKey().restoreState(entry.getValue());
            }
        } finally {
            savedTables = null;
            savedStates = null;
            writeLock.unlock();
        }
    }

    public boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Empties the Realm: every table goes (its rows become invalid) and the file is deleted. */
    public void clear() {
        for (Table table : tables.values()) {
            table.detach();
        }
        tables = new LinkedHashMap<String, Table>();
        new File(path).delete();
        if (writeLock.isHeldByCurrentThread()) {
            // A rollback of the running transaction must not bring the old tables back.
            saveState();
        }
    }

    /** Every change goes through here: it needs the write transaction. */
    void checkWritable() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        changed = true;
    }

    private void checkInWrite(String what) {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't " + what + " a non-existing write transaction");
        }
    }

    private void saveState() {
        savedTables = new LinkedHashMap<String, Table>(tables);
        savedStates = new HashMap<Table, Table.State>();
        for (Table table : tables.values()) {
            savedStates.put(table, table.saveState());
        }
    }

    /**
     * This file layout is the stub's own and not interchangeable with Realm's file format. The
     * whole file is rewritten on every commit that changed anything.
     */
    private void writeFile() throws IOException {
        File file = new File(path);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File temp = new File(path + ".tmp");
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
        try {
            out.writeInt(FILE_MAGIC);
            out.writeInt(tables.size());
            for (Table table : tables.values()) {
                writeString(out, table.getName());
                writeString(out, table.primaryKey);
                int columnCount = table.columnNames.size();
                out.writeInt(columnCount);
                for (int c = 0; c < columnCount; c++) {
                    writeString(out, table.columnNames.get(c));
                    writeString(out, table.columnTypes.get(c).name());
                    out.writeBoolean(table.columnNullable.get(c));
                }
                out.writeInt(table.rows.size());
                for (Row row : table.rows) {
                    for (int c = 0; c < columnCount; c++) {
                        Object value = row.values.get(c);
                        out.writeBoolean(value != null);
                        if (value instanceof Long) {
                            out.writeLong((Long) value);
                        } else if (value != null) {
                            writeString(out, (String) value);
                        }
                    }
                }
            }
        } finally {
            out.close();
        }
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private void readFile(File file) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            if (in.readInt() != FILE_MAGIC) {
                throw new IOException("Not a Realm file: " + path);
            }
            int tableCount = in.readInt();
            for (int t = 0; t < tableCount; t++) {
                Table table = new Table(this, readString(in));
                table.primaryKey = readString(in);
                int columnCount = in.readInt();
                for (int c = 0; c < columnCount; c++) {
                    table.columnNames.add(readString(in));
                    table.columnTypes.add(RealmFieldType.valueOf(readString(in)));
                    table.columnNullable.add(in.readBoolean());
                }
                int rowCount = in.readInt();
                for (int r = 0; r < rowCount; r++) {
                    List<Object> values = new ArrayList<Object>(columnCount);
                    for (int c = 0; c < columnCount; c++) {
                        if (!in.readBoolean()) {
                            values.add(null);
                        } else if (table.columnTypes.get(c) == RealmFieldType.STRING) {
                            values.add(readString(in));
                        } else {
                            values.add(in.readLong());
                        }
                    }
                    table.rows.add(new Row(table, values));
                }
                tables.put(table.getName(), table);
            }
        } finally {
            in.close();
        }
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
