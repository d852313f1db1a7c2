/*
 * Click handler that opens the store page held in a string resource, through an ACTION_VIEW intent
 * started from the About activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.AboutActivity;

/**
 * The About screen's "more apps" button: opens the developer's page of the store.
 */
public final class MoreButtonListener implements View.OnClickListener {
    public final AboutActivity activity;

    public MoreButtonListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.more_apps_developer_id))));
    }
}
