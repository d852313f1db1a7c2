/*
 * API response whose payload is a single user record.
 */
package com.belbetor.android.model;

public class UserResponseModel extends BaseApiResponse {

    public UserModel data;
}
