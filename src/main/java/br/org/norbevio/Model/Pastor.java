/*
 * Parcelable holder for a name, a role string, an image URL, a resource id and a band flag, filled
 * through setters after the no-argument constructor.
 */
package br.org.norbevio.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Pastor implements Parcelable{
    /**
     * Android uses CREATOR to rebuild instances from a parcel through the private constructor, and
     * to allocate arrays of them.
     */
    public static final Creator<Pastor> CREATOR = new Creator<Pastor>() {
        @Override
        public Pastor createFromParcel(Parcel source) {
            return new Pastor(source);
        }

        @Override
        public Pastor[] newArray(int size) {
            return new Pastor[size];
        }
    };
    private String mName;
    private String mCargo;
    /**
     * Boxed, so it stays null until a drawable id is set.
     */
    private Integer mResourceId;

    public String getmName() {
        return mName;
    }
    private String mImageUrl;

    public String getmCargo() {
        return mCargo;
    }

    public Pastor() {
    }

    public void setmCargo(String mCargo) {
        this.mCargo = mCargo;
    }
    private boolean isBanda;

    public void setmName(String mName) {
        this.mName = mName;
    }

    public Integer getmResourceId() {
        return mResourceId;
    }

    public void setmResourceId(Integer mResourceId) {
        this.mResourceId = mResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only the name, image URL and band flag, in that order, with the flag
        // as one byte. The private constructor must read them back in the same order, so change
        // both together. A copy rebuilt from a parcel has a null role and resource id.
        dest.writeString(this.mName);
        dest.writeString(this.mImageUrl);
        dest.writeByte(this.isBanda ? (byte) 1 : (byte) 0);
    }

    private Pastor(Parcel in) {
        this.mName = in.readString();
        this.mImageUrl = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.isBanda = in.readByte() != 0;
    }

    public boolean isBanda() {
        return isBanda;
    }

    public void setBanda(boolean banda) {
        isBanda = banda;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }
}
