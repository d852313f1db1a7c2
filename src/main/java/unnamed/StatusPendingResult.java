/*
 * Abstract API call bound to a GoogleApiClient; on failure it returns a FailedStatusResult
 * wrapping the status, and it owns a CallbackHandler built with mode 3.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusPendingResult extends BaseApiCall {
	public final CallbackHandler resultHandler = new CallbackHandler(3, this);

	public StatusPendingResult(GoogleApiClient client) {
		super(client);
	}

	@Override
	public final Result createFailedResult(Status status) {
		return new FailedStatusResult(status, null);
	}
}
