// Stand-in for Realm's library (io.realm:realm-android): the column types that the model's proxy uses.
package io.realm;

/**
 * Realm has more column types than these, such as BOOLEAN and FLOAT.
 */
public enum RealmFieldType {
    INTEGER,
    STRING,
    DATE
}
