/*
 * Realm-stored record of a highlight text linked to a guest by id, name and image URL, with a
 * creation time. Each public getter and setter goes through the matching realmGet$ or realmSet$
 * method instead of the field. A Realm-managed proxy that overrides those methods therefore reads
 * and writes the database, while an unmanaged instance uses the plain fields.
 */
package br.org.norbevio.Model;

import io.realm.RealmObject;

import java.util.Date;

public class RHighlights extends RealmObject implements io.realm.RHighlightsRealmProxyInterface {
    private String highlightText;
    /**
     * Boxed, so a highlight may have no guest id, and getGuestId may return null.
     */
    private Integer guestId;
    private Date creationDate;
    private String guestName;

    public String getGuestImageURL() {
        return realmGet$guestImageURL();
    }

    public void setGuestImageURL(String guestImageURL) {
        realmSet$guestImageURL(guestImageURL);
    }

    /**
     * Utils.shareHighlight reads this value; when it is null, the shared post switches to a fixed
     * image and title.
     */
    private String guestImageURL;

    public Date getCreationDate() {
        return realmGet$creationDate();
    }

    public void setCreationDate(Date creationDate) {
        realmSet$creationDate(creationDate);
    }

    public Integer getGuestId() {
        return realmGet$guestId();
    }

    public void setGuestId(Integer guestId) {
        realmSet$guestId(guestId);
    }

    public String getHighlightText() {
        return realmGet$highlightText();
    }

    public void setHighlightText(String highlightText) {
        realmSet$highlightText(highlightText);
    }

    public void setGuestName(String guestName) {
        realmSet$guestName(guestName);
    }

    public String getGuestName() {
        return realmGet$guestName();
    }

    /**
     * The accessor pairs below are the only code that touches the fields directly, so the public
     * methods above must keep calling them.
     */
    public Date realmGet$creationDate() {
        return creationDate;
    }

    public void realmSet$creationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Integer realmGet$guestId() {
        return guestId;
    }

    public void realmSet$guestId(Integer guestId) {
        this.guestId = guestId;
    }

    public String realmGet$highlightText() {
        return highlightText;
    }

    public void realmSet$highlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public String realmGet$guestName() {
        return guestName;
    }

    public void realmSet$guestName(String guestName) {
        this.guestName = guestName;
    }

    public String realmGet$guestImageURL() {
        return guestImageURL;
    }

    public void realmSet$guestImageURL(String guestImageURL) {
        this.guestImageURL = guestImageURL;
    }
}
