// Stand-in for Realm's library (io.realm:realm-android): the marker interface of model classes.
package io.realm;

public interface RealmModel {
}
