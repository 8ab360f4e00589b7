// Stand-in for Realm's library (io.realm:realm-android): binds a model proxy to its Realm and row.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState {

    private final Class<? extends RealmModel> clazzName;
    private final RealmModel model;
    private BaseRealm realm;
    private Row row;

    public ProxyState(Class<? extends RealmModel> clazzName, RealmModel model) {
        this.clazzName = clazzName;
        this.model = model;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
