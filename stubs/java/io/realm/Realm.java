// Stand-in for Realm's library (io.realm:realm-android): a Realm file opened on one thread, kept in memory and written to its file on commit.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm extends BaseRealm {

    /** The schema (and so the tables) of every Realm file opened in this process, by path. */
    private static final Map<String, RealmSchema> SCHEMAS = new HashMap<String, RealmSchema>();
    /** The instances of every Realm file, one per thread, by path. */
    private static final Map<String, Map<Thread, Realm>> INSTANCES = new HashMap<String, Map<Thread, Realm>>();
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration, RealmSchema schema) {
        super(configuration, schema);
    }

    /**
     * A null configuration is stored as it is here. Realm throws IllegalArgumentException for
     * null.
     */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the configuration's Realm file (reading it the first time it is opened in this
     * process). Every call on one thread for one file returns the same instance.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        RealmSchema schema = SCHEMAS.get(path);
        if (schema == null) {
            schema = new RealmSchema(configuration, new ImplicitTransaction(path));
            SCHEMAS.put(path, schema);
        }
        Map<Thread, Realm> instances = INSTANCES.get(path);
        if (instances == null) {
            instances = new WeakHashMap<Thread, Realm>();
            INSTANCES.put(path, instances);
        }
        Realm realm = instances.get(Thread.currentThread());
        if (realm == null) {
            realm = new Realm(configuration, schema);
            instances.put(Thread.currentThread(), realm);
        }
        return realm;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Begins a write transaction, runs the transaction and commits it; cancels it if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        getTable(clazz);
        return new RealmQuery<E>(this, clazz);
    }

    /** Adds an empty row to the class's table and returns the managed object bound to it. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        checkIfInTransaction();
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    /**
     * Copies an unmanaged object into this Realm (through its proxy's copyOrUpdate) and returns
     * the managed copy. An object already managed by this Realm is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        checkIfInTransaction();
        // A null object fails here with NullPointerException at getClass. Realm throws
        // IllegalArgumentException for a null object.
        Class<? extends RealmModel> clazz = getModelClass(object.getClass());
        schema.getColumnInfo(clazz);
        return (E) invokeStatic(getProxyClass(clazz), "copyOrUpdate",
                this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    /** A new managed object of the class, bound to the row. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E get(Class<E> clazz, Row row) {
        ColumnInfo columnInfo = schema.getColumnInfo(clazz);
        try {
            Constructor<?> constructor = getProxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            E object = (E) constructor.newInstance(columnInfo);
            ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            proxyState.setRealm$realm(this);
            proxyState.setRow$realm(row);
            return object;
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the proxy of " + clazz.getName(), e);
        }
    }

    /** The model class of a model object's class (a proxy's superclass). */
    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> getModelClass(Class<?> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        return (Class<? extends RealmModel>) clazz;
    }

    /** For model class X the proxy is io.realm.XRealmProxy. */
    static Class<?> getProxyClass(Class<? extends RealmModel> clazz) {
        String proxyName = "io.realm." + clazz.getSimpleName() + "RealmProxy";
        try {
            return Class.forName(proxyName, true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm (no " + proxyName + ")", e);
        }
    }

    /** Calls the proxy class's public static method of that name, passing on what it throws. */
    static Object invokeStatic(Class<?> proxyClass, String methodName, Object... args) {
        for (Method method : proxyClass.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length
                    && Modifier.isStatic(method.getModifiers()) && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw rethrow(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not call " + proxyClass.getName() + "." + methodName, e);
                }
            }
        }
        throw new IllegalStateException(proxyClass.getName() + " has no static method " + methodName);
    }

    private static boolean accepts(Class<?>[] parameterTypes, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Class<?> type = parameterTypes[i];
            if (type == boolean.class) {
                type = Boolean.class;
            }
            if (args[i] != null && !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(cause);
    }
}
