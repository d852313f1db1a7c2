/*
 * Callback contract that reports a remote call's JSON result or exception, tagged by operation
 * code.
 */
package com.belbetor.android.listener;

public interface HttpConnListener {
    void onRemoteCallComplete(String jsonString, int op);
    void onException(Exception e, int op);
}
