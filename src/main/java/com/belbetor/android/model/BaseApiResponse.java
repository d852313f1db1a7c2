/*
 * Common status and message fields shared by API response models.
 */
package com.belbetor.android.model;

public class BaseApiResponse {
    public int status;
    public String message;
}
