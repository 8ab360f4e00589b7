/*
 * A plain holder for a guest, filled through setters after the no-argument constructor. The name,
 * description and picture id can be read back; the picture name and image URL can only be set.
 */
package br.org.norbevio.Model;

/**
 * A guest read from the speakers array: name, description and picture.
 */
public class Guest {
    private String mName;
    private String mDescription;
    private String mPictureName;
    private String mImageUrl;
    /**
     * Defaults to 0 until setmPictureId is called.
     */
    private int mPictureId;

    public Guest() {
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setmPictureName(String mPictureName) {
        this.mPictureName = mPictureName;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public int getmPictureId() {
        return mPictureId;
    }

    public void setmPictureId(int mPictureId) {
        this.mPictureId = mPictureId;
    }
}
