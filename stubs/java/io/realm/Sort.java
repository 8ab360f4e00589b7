// Stand-in for Realm's library (io.realm:realm-android): the order of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
