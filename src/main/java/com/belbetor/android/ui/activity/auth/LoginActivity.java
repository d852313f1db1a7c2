/*
 * Runs the login screen: email and password login, registration, password reset, and Google or
 * Facebook sign-in that ends in a server registration call. The social sign-in screens are started
 * for a result, and the user they return is posted to the server by PostUserRegistrationConn;
 * email login goes through PostLoginConn. Both replies arrive in onRemoteCallComplete. On status 0
 * it copies the user into the saved settings, fetches the messaging token, posts sticky profile
 * and bookmark updates, and returns RESULT_OK to the caller. Failures run the dialog task and
 * notify the user.
 */
package com.belbetor.android.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.PostForgotPasswordConn;
import com.belbetor.android.conn.PostLoginConn;
import com.belbetor.android.conn.PostUserRegistrationConn;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.BaseApiResponse;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.UserModel;
import com.belbetor.android.model.UserResponseModel;
import com.belbetor.android.model.events.StickyBookmarkUpdate;
import com.belbetor.android.model.events.StickyProfileUpdate;
import com.belbetor.android.ui.activity.UserRegistrationActivity;
import com.belbetor.android.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityCompleteListener;
import unnamed.DialogRunnable;
import unnamed.ForgotPasswordInputCallback;
import unnamed.ShowProgressRunnable;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, HttpConnListener {

    public static final int LOGIN_ACTIVITY_RESULT_CODE = 1000;
    public MaterialDialog dialog;

    /**
     * Request codes: 3 is the registration screen, 1 is Google, 2 is Facebook and 4 is twitter.
     * Each social code maps to the provider name sent to the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A completed registration needs no further call here, so its success is passed straight
        // to this screen's caller.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        else if (requestCode == 1 ||
                requestCode == 2 ||
                requestCode == 4) {
            // A non-OK result, missing extras or a missing "user" parcel ends here silently, with
            // no progress shown.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        UserModel userModel = bundle.getParcelable("user");
                        if (userModel != null) {
                            // Progress starts before the network call; the reply handlers below
                            // later run DialogRunnable(26, this) on both outcomes.
                            runOnUiThread(new ShowProgressRunnable(this));
                            if (requestCode == 1) {
                                KamusApp.getSettings(this);
                                PostUserRegistrationConn postUserRegistrationConn = new PostUserRegistrationConn(
                                        this,
                                        "google+",
                                        userModel,
                                        this
                                );
                                // The reply comes back to onRemoteCallComplete under
                                // PostUserRegistrationConn.REQUEST_CODE.
                                postUserRegistrationConn.execute();
                            }
                            else if (requestCode == 2) {
                                KamusApp.getSettings(this);
                                PostUserRegistrationConn postUserRegistrationConn = new PostUserRegistrationConn(
                                        this,
                                        "facebook",
                                        userModel,
                                        this
                                );
                                postUserRegistrationConn.execute();
                            } else if (requestCode == 4) {
                                KamusApp.getSettings(this);
                                // Code 4 is handled the same way, with "twitter" as the provider.
                                PostUserRegistrationConn postUserRegistrationConn = new PostUserRegistrationConn(
                                        this,
                                        "twitter",
                                        userModel,
                                        this
                                );
                                postUserRegistrationConn.execute();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Email and password are sent as typed; the reply arrives in onRemoteCallComplete
                // under PostLoginConn.REQUEST_CODE.
                EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
                EditText txtPassword = (EditText) findViewById(R.id.txtPassword);
                String email = txtEmail.getText().toString();
                String password = txtPassword.getText().toString();
                PostLoginConn postLoginConn = new PostLoginConn(
                        this,
                        email,
                        password,
                        this
                );
                postLoginConn.execute();
                break;
            case R.id.textLinkRegister:
                // Code 3 makes onActivityResult finish this screen with RESULT_OK when
                // registration succeeds.
                startActivityForResult(
                        new Intent(this, UserRegistrationActivity.class),
                        3
                );
                break;
            case R.id.textLinkForgotPassword:
                // The false argument forbids an empty email; the entered address goes to
                // ForgotPasswordInputCallback.
                new MaterialDialog.Builder(this)
                        .title(R.string.forgot_password)
                        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .input(getString(R.string.email_address),
                                "",
                                false,
                                new ForgotPasswordInputCallback(this))
                        .show();
                break;
            case R.id.btnGooglePlus:
                Intent intent = new Intent(this, GoogleSignInActivity.class);
                // Code 1 tags the returned user as a "google+" registration in onActivityResult.
                startActivityForResult(
                        intent,
                        1
                );
                break;
            case R.id.btnFacebookConnect:
                Intent fbIntent = new Intent(this, FacebookLoginActivity.class);
                // Code 2 tags the returned user as a "facebook" registration.
                startActivityForResult(
                        fbIntent,
                        2
                );
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built without an action bar,
        // which lets the toolbar below take that role.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow; any menu item, this one included, finishes the screen in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AppCompatButton btnLogin = (AppCompatButton) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        TextView btnRegister = (TextView) findViewById(R.id.textLinkRegister);
        btnRegister.setOnClickListener(this);
        TextView btnForgotPassword = (TextView) findViewById(R.id.textLinkForgotPassword);
        btnForgotPassword.setOnClickListener(this);
        FloatingActionButton btnGooglePlus = (FloatingActionButton) findViewById(R.id.btnGooglePlus);
        btnGooglePlus.setOnClickListener(this);
        FloatingActionButton btnFacebookConnect = (FloatingActionButton) findViewById(R.id.btnFacebookConnect);
        btnFacebookConnect.setOnClickListener(this);
    }

    @Override
    public void onException(Exception e, int requestType) {
        // Runs the same dialog task as the success path, then shows a generic web-service error
        // for any request type.
        runOnUiThread(new DialogRunnable(26, this));
        Utils.notifyTheUserLong(this, this.getString(R.string.webservice_error));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onRemoteCallComplete(String jsonString, int requestType) {
        try {
            // Login and registration replies share one shape, UserResponseModel, so they are
            // parsed together.
            if (requestType == PostLoginConn.REQUEST_CODE ||
                    requestType == PostUserRegistrationConn.REQUEST_CODE) {
                Gson gson = new Gson();
                UserResponseModel userResponseModel = gson.fromJson(
                        jsonString,
                        UserResponseModel.class
                );
                // Status 0 means success for both login and registration replies; any other value
                // shows the server's message and keeps the screen open.
                if (userResponseModel.status == 0) {
                    SettingData settingData = KamusApp.getSettings(this);
                    UserModel userModel = userResponseModel.data;
                    // Without user data nothing is saved and no token is requested, yet the screen
                    // still finishes with RESULT_OK.
                    if (userModel != null) {
                        // Server field names differ from the settings names: username is stored as
                        // email and mobile_number as mobile_phone.
                        settingData.user_id = userModel.user_id;
                        settingData.email = userModel.username;
                        settingData.full_name = userModel.name;
                        settingData.address = userModel.address;
                        settingData.mobile_phone = userModel.mobile_number;
                        settingData.picture_url = userModel.picture_url;
                        settingData.save();

                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                                new ActivityCompleteListener(28, this)
                        );
                    }

                    // These sticky updates are posted even when the reply carries no user data;
                    // because they are sticky, they also reach subscribers that register later.
                    EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                    EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));

                    runOnUiThread(new DialogRunnable(26, this));
                    // RESULT_OK tells the screen that started this one that a user is now logged
                    // in.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    runOnUiThread(new DialogRunnable(26, this));
                    Utils.notifyTheUserLong(this, userResponseModel.message);
                }
            } else if (requestType == PostForgotPasswordConn.REQUEST_CODE) {
                Gson gson = new Gson();
                BaseApiResponse baseApiResponse = gson.fromJson(
                        jsonString,
                        BaseApiResponse.class
                );
                // A forgot-password reply is shown only when it carries a message; its status is
                // not checked.
                if (baseApiResponse.message != null) {
                    Utils.showMaterialDialog(this, baseApiResponse.message);
                }
            }
        } catch (Exception e) {
            // An empty, malformed or field-less reply ends as a failed call does.
            onException(e, requestType);
        }
    }
}
