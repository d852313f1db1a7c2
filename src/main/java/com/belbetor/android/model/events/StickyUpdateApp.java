/*
 * Event carrying a version-update action code plus the title and message text to show.
 */
package com.belbetor.android.model.events;

public class StickyUpdateApp {
    
    /**
     * These values match PushDataResponseModel's download constants, so a push code can be passed
     * through unchanged.
     */
    public static final int DOWNLOAD_NEW_VERSION_FORCE = 1000;
    public static final int DOWNLOAD_NEW_VERSION = 1001;
    public static final int CANCEL_NEW_VERSION = 1002;
    
    public int action;
    public String title;
    public String message;
    
    /**
     * The body argument is stored in the field named message.
     */
    public StickyUpdateApp(int action, String title, String body) {
        super();
        this.action = action;
        this.title = title;
        this.message = body;
    }
}
