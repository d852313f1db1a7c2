/*
 * Adapts the Custom Tabs binder callback interface to a CustomTabsCallback. Each one-way event is
 * wrapped in a runnable and posted to a main-looper Handler, so the callback runs on the main
 * thread rather than the thread that delivered the call. Events are dropped silently when the
 * callback is null.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CustomTabsCallbackBridge extends ICustomTabsCallback.Stub {
	public final CustomTabsCallback callback;

	public final Handler handler;

	public CustomTabsCallbackBridge(CustomTabsCallback callback) {
		// Bound to the main looper here, so posted runnables run on the main thread whichever
		// thread builds the bridge.
		this.handler = new Handler(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public final void extraCallback(String name, Bundle args) {
		if (this.callback == null) {
		} else {
			// Mode 0 of the shared runnable class; onPostMessage posts mode 1 of the same class.
			this.handler.post(new StringCallbackRunnable(this, name, args, 0));
		}
	}

	@Override
	public final Bundle extraCallbackWithResult(String name, Bundle args) {
		CustomTabsCallback callback = this.callback;
		// Runs directly on the calling thread because the Bundle must be returned; with no
		// callback the caller gets null.
		return callback == null ? null : callback.extraCallbackWithResult(name, args);
	}

	@Override
	public final void onMessageChannelReady(Bundle extras) {
		if (this.callback == null) {
		} else {
			this.handler.post(new IndexedRunnable(5, this, extras));
		}
	}

	@Override
	public final void onNavigationEvent(int navigationEvent, Bundle extras) {
		if (this.callback == null) {
		} else {
			this.handler.post(new DispatchRunnable(this, navigationEvent, extras, 0));
		}
	}

	@Override
	public final void onPostMessage(String message, Bundle extras) {
		if (this.callback == null) {
		} else {
			this.handler.post(new StringCallbackRunnable(this, message, extras, 1));
		}
	}

	@Override
	public final void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
		if (this.callback == null) {
		} else {
			this.handler.post(new RelationshipResultRunnable(this, relation, origin, result, extras));
		}
	}
}
