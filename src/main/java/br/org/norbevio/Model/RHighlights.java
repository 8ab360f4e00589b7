package br.org.norbevio.Model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Persisted by Realm; guestId and creationDate are boxed types, so stored values may be null.
 */
public class RHighlights extends RealmObject {
    private String highlightText;
    private Integer guestId;
    private Date creationDate;
    private String guestName;

    /**
     * A null URL makes Utils.shareHighlight fall back to a fixed image and a generic title.
     */
    public String getGuestImageURL() {
        return guestImageURL;
    }

    public void setGuestImageURL(String guestImageURL) {
        this.guestImageURL = guestImageURL;
    }

    private String guestImageURL;

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    /**
     * The parameter is named subTitle but it sets guestName.
     */
    public void setGuestName(String subTitle) {
        this.guestName = subTitle;
    }

    public String getGuestName() {
        return guestName;
    }
}
