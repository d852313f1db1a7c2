/*
 * Event object that carries only an int action code about push settings.
 */
package com.belbetor.android.model.events;

public class StickyPushChanceUpdate {
    public int action;
    
    public StickyPushChanceUpdate(int action) {
        super();
        this.action = action;
    }
}
