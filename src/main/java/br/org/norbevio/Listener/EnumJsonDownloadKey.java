/*
 * Binds each constant to a fixed string key, set in the constructor and returned unchanged by
 * getKey; FAQ is the only key in uppercase.
 */
package br.org.norbevio.Listener;

public enum EnumJsonDownloadKey {
    SCHEDULE("sessions"), GUEST("speakers"), FAQ("FAQ"),BANDAS("bandas"),PRELETORES("preletores"),BANDAS_E_PRELETORES("bandas_e_preletores"),WORKSHOP_DATAS("workshops_datas"),SCHEDULES("schedules");

    private final String mKey;

    EnumJsonDownloadKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

}
