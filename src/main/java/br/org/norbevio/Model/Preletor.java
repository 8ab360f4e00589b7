/*
 * A plain holder filled through setters. Only the drawable id can be read back; the name and image
 * URL can only be set.
 */
package br.org.norbevio.Model;

/**
 * A speaker or band named by a schedule session; the drawable id is its picture.
 */
public class Preletor {
    private String name;
    private String imageURL;
    /**
     * Defaults to 0 until setDrawableId is called.
     */
    private int drawableId;

    public Preletor() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
