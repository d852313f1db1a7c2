/*
 * Callback contract asking an implementer to change theme or reload data.
 */
package com.belbetor.android;

public interface KamusInterface {
    void changeTheme();
    void reloadData();
}
