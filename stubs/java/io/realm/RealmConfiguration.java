// Stand-in for Realm's library (io.realm:realm-android): where a Realm's file lives and what to do on a schema mismatch.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    /**
     * Realm gives the canonical path, and this stub gives the absolute one. Realm.getInstance keys
     * its schemas and instances on this path.
     */
    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private File directory;
        private String fileName;
        private boolean deleteRealmIfMigrationNeeded;

        /** The Realm file is "default.realm" in the context's files directory. */
        public Builder(Context context) {
            this.directory = context.getFilesDir();
            this.fileName = DEFAULT_REALM_NAME;
        }

        /** A schema that does not match the models empties the Realm instead of failing. */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
