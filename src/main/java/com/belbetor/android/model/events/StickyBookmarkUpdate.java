/*
 * Event object that carries only an int action code for a bookmark update.
 */
package com.belbetor.android.model.events;

public class StickyBookmarkUpdate {
    public int action;
    
    public StickyBookmarkUpdate(int action) {
        super();
        this.action = action;
    }
}
