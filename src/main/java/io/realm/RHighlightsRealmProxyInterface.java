/*
 * Declares realmGet$ and realmSet$ accessor pairs for five fields: a creation Date, a boxed
 * Integer guest id, and strings for the highlight text, guest name and guest image URL.
 */
package io.realm;


public interface RHighlightsRealmProxyInterface {
    public java.util.Date realmGet$creationDate();
    public void realmSet$creationDate(java.util.Date value);
    public Integer realmGet$guestId();
    public void realmSet$guestId(Integer value);
    public String realmGet$highlightText();
    public void realmSet$highlightText(String value);
    public String realmGet$guestName();
    public void realmSet$guestName(String value);
    public String realmGet$guestImageURL();
    public void realmSet$guestImageURL(String value);
}
