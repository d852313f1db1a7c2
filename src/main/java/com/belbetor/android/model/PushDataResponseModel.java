/*
 * Holds one push message and lets Android pass it between components as a Parcel. Three groups of
 * int constants sit in separate ranges: message kinds from 10000, notification text formats from
 * 2000, and version-download actions from 1000. writeToParcel and readFromParcel move the nine
 * fields in one fixed order. The CREATOR rebuilds an instance through the private Parcel
 * constructor.
 */
package com.belbetor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushDataResponseModel implements Parcelable {
    
    public static final int MESSAGE_PROFILE_UPDATE = 10000;
    public static final int MESSAGE_SYNC_BOOKMARK = 10001;
    public static final int MESSAGE_RELOAD_DAILY_DEVOTIONAL = 10002;
    public static final int MESSAGE_RELOAD_VOTD = 10003;
    public static final int MESSAGE_NEW_BOOKMARK = 10004;
    public static final int MESSAGE_NEW_DAILY_DEVOTIONAL = 10005;
    public static final int MESSAGE_NEW_VOTD = 10006;
    public static final int MESSAGE_SET_FONT = 10007;
    public static final int MESSAGE_SET_LANGUAGE = 10008;
    public static final int MESSAGE_CHANGE_NOTIFICATION = 10009;
    public static final int MESSAGE_RELOAD_SHERMON_NOTE = 10010;
    
    public static final int NOTIFICATION_PLAIN_TEXT = 2000;
    public static final int NOTIFICATION_HTML_TEXT = 2001;
    
        
    public static final int DOWNLOAD_NEW_VERSION_FORCE = 1000;
    public static final int DOWNLOAD_NEW_VERSION = 1001;
    public static final int CANCEL_NEW_VERSION = 1002;
    
    public String title;
    public String message;
    public String content;
    public int message_id;
    public String data;
    public String image_url;
    
    public long timestamp;
    public String username;
    public int status_read;
    
    /**
     * timestamp and status_read are not set here, so they stay 0 until assigned.
     */
    public PushDataResponseModel(int message_id, String title, String image_url, String message,
            String content, String data, String username) {
        super();
        this.message_id = message_id;
        this.title = title;
        this.image_url = image_url;
        this.message = message;
        this.content = content;
        this.data = data;
        this.username = username;
    }

    public PushDataResponseModel() {
        super();
    }

    /**
     * The flags argument is ignored; this only forwards to the private Parcel constructor.
     */
    public PushDataResponseModel(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types written here must match readFromParcel exactly; moving or adding a
        // field on one side only shifts every later value on read.
        dest.writeInt(message_id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(message);
        dest.writeString(content);
        dest.writeString(data);
        dest.writeString(username);
        dest.writeInt(status_read);
        dest.writeLong(timestamp);
    }

    private PushDataResponseModel(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        message_id = in.readInt();
        title = in.readString();
        image_url = in.readString();
        message = in.readString();
        content = in.readString();
        data = in.readString();
        username = in.readString();
        status_read = in.readInt();
        timestamp = in.readLong();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel; it always passes 0 as
     * flags, which are unused anyway.
     */
    public static final Parcelable.Creator<PushDataResponseModel> CREATOR = new Parcelable.Creator<PushDataResponseModel>() {
        public PushDataResponseModel createFromParcel(Parcel in) {
            return new PushDataResponseModel(in, 0);
        }

        public PushDataResponseModel[] newArray(int size) {
            return new PushDataResponseModel[size];
        }
    };
}
