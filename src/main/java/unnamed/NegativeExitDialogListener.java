/*
 * Keeps one flag from construction and passes it to Utils.killApp on click; the dialog and the
 * pressed action are ignored, so any button wired to this callback ends the app the same way.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.utils.Utils;

/**
 * The exit dialog's "yes" (its negative button): ends the app, running finalizers first when
 * finalizeOnExit is set.
 */
public final class NegativeExitDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Fixed when the dialog is built and read only at click time.
     */
    public final boolean finalizeOnExit;

    public NegativeExitDialogListener(boolean finalizeOnExit) {
        this.finalizeOnExit = finalizeOnExit;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        Utils.killApp(finalizeOnExit);
    }
}
