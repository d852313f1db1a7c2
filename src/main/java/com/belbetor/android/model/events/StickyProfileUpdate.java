/*
 * Event object that carries only an int action code for a profile update.
 */
package com.belbetor.android.model.events;

public class StickyProfileUpdate {
    public int action;
    
    public StickyProfileUpdate(int action) {
        super();
        this.action = action;
    }
}
