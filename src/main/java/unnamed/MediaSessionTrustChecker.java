/*
 * Decides media-control trust by asking the platform MediaSessionManager about the wrapped remote
 * user. Any user info that is not a PlatformRemoteUserInfo is treated as untrusted.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSessionManager;

public final class MediaSessionTrustChecker extends MediaTrustCheckerBase {
    public MediaSessionManager sessionManager;

    public MediaSessionTrustChecker(Context context) {
        super(context);
    }

    @Override // unnamed.MediaTrustCheckerBase
    public final boolean isTrusted(RemoteUserInfoWrapper userInfo) {
        if (userInfo instanceof PlatformRemoteUserInfo) {
            return this.sessionManager.isTrustedForMediaControl(((PlatformRemoteUserInfo) userInfo).info);
        }
        return false;
    }
}
