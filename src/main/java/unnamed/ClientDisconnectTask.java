/*
 * A queued task that, when run, passes null to zab on an object reached through the held client;
 * the owner goes to the superclass.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class ClientDisconnectTask extends ApiClientTask {
	public final zaaj apiClient;

	public ClientDisconnectTask(zaaj apiClient, zabf owner) {
		super(owner);
		this.apiClient = apiClient;
	}

	@Override
	public final void execute() {
		this.apiClient.a.o.zab(null);
	}
}
