/*
 * Robolectric test of the login screen's forgot-password link: it fills the input dialog with a
 * known user's e-mail, confirms, and waits until the newest dialog shows the server's reply.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void forgotPasswordDialogShowsServerReply() {
        AppHost.newProcess();
        AppHost.server().addUser("forgot+1@mail.test", "secret", "Forgot One");
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        login.findViewById(R.id.textLinkForgotPassword).performClick();
        // The newest dialog is the e-mail prompt the link opened.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("forgot+1@mail.test");
        input.getActionButton(DialogAction.POSITIVE).performClick();

        // The expected text contains the entered address, so it also checks that the e-mail
        // reached the server.
        String expected = "Password reset instructions were sent to forgot+1@mail.test.";
        // The test passes once this holds; after 10 seconds idleUntil fails it, so no assert
        // follows.
        AppHost.idleUntil(() -> expected.equals(String.valueOf(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())), 10000);
    }
}
