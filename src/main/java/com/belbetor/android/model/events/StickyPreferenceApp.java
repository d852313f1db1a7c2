/*
 * Event object that carries only an int action code for an app preference change.
 */
package com.belbetor.android.model.events;

public class StickyPreferenceApp {
    public int action;

    public StickyPreferenceApp(int action) {
        super();
        this.action = action;
    }
}
