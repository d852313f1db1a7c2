/*
 * Shows a single push message passed as the "push" Parcelable extra and closes at once when it is
 * missing or its content is empty. Plain-text messages are shown as they are; all others are
 * rendered as HTML with clickable links and images loaded by UILImageGetter. Both buttons finish
 * the activity, but only the confirm button is made visible. KamusApp.isNotificationOpen stays
 * true from onStart to onStop.
 */
package com.belbetor.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.model.PushDataResponseModel;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.UILImageGetter;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    public SettingData settings;
    public AppCompatButton confirmButton, dismissButton;

    public PushDataResponseModel pushData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                finish();
                break;
            case R.id.btn2:
                finish();
                break;
        }
    }

    @Override
    public void onStart() {
        // The flag is raised on every start and cleared on every stop, so it tracks visibility
        // rather than creation.
        KamusApp.isNotificationOpen = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        KamusApp.isNotificationOpen = false;
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        settings = KamusApp.getSettings(this);

        final Bundle extras = getIntent().getExtras();
        pushData = null;
        if(extras != null) pushData = extras.getParcelable("push");
        // finish() does not return early, so the else branch is what keeps the views from being
        // set up for an empty message.
        if (pushData == null || pushData.content == null || pushData.content.equals("")) finish();
        else {
            // The receiving account's email is stored on the message as its username.
            pushData.username = settings.email;
            final TextView lblTitle = (TextView) findViewById(R.id.lblTitle);
            TextView lblContent = (TextView) findViewById(R.id.lblMessage);
            if (pushData.title != null && !pushData.title.equals(""))
                lblTitle.setText(pushData.title);
            // message id 2000 carries plain text, everything else is HTML
            if (pushData.message_id == PushDataResponseModel.NOTIFICATION_PLAIN_TEXT)
                lblContent.setText(pushData.content);
            else {
                lblContent.setLinksClickable(true);
                lblContent.setMovementMethod(LinkMovementMethod.getInstance());
                // The image getter takes the TextView so images fetched for img tags can be drawn
                // into it; no custom tag handler is passed.
                lblContent.setText(Html.fromHtml(pushData.content, new UILImageGetter(lblContent, this), null));
            }

            confirmButton = (AppCompatButton) findViewById(R.id.btn1);
            confirmButton.setOnClickListener(this);
            dismissButton = (AppCompatButton) findViewById(R.id.btn2);
            dismissButton.setOnClickListener(this);
            // Only one OK button is offered; the dismiss button stays wired but hidden.
            confirmButton.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.GONE);
            confirmButton.setText(getString(R.string.ok));

        }
    }
}
