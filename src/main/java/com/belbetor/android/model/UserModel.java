/*
 * Holds a user's profile fields and lets Android pass them between components as a Parcel. Ten
 * fields are written and read back in the same fixed order, and CREATOR rebuilds instances through
 * the private Parcel constructor.
 */
package com.belbetor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
    public int user_id;
    public String name;
    public String username;
    public String password;
    public String address;
    public String mobile_number;
    public String birthday;
    public int gender_id;
    public String fb_userid;
    public String picture_url;
    
    public UserModel() {
       super();
    }

    /**
     * The flags value is ignored; this only forwards to the private Parcel constructor.
     */
    public UserModel(Parcel in, int flags) {
        this(in);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {        
        // The order and types here must match readFromParcel one to one, ints and strings
        // included, or later fields will read wrong values.
        dest.writeInt(user_id);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(address);
        dest.writeString(mobile_number);
        dest.writeString(birthday);
        dest.writeInt(gender_id);
        dest.writeString(fb_userid);
        dest.writeString(picture_url);
    }

    private UserModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    private void readFromParcel(Parcel in) {
        user_id = in.readInt();
        name = in.readString();
        username = in.readString();
        password = in.readString();
        address = in.readString();
        mobile_number = in.readString();
        birthday = in.readString();
        gender_id = in.readInt();
        fb_userid = in.readString();
        picture_url = in.readString();
    }

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in, 0);
        }

        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

}
