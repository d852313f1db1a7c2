/*
 * Sets inset values on a platform insets builder held by the base class. Each setter passes the
 * compat type through androidx.core.view.p.a and, where insets are given, converts them with
 * toPlatformInsets before delegating to InsetsBuilderCalls.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class PlatformInsetsSetter extends InsetsBuilderBase {
	public PlatformInsetsSetter() {
	}

	@Override
	public void setInsets(int type, @NonNull Insets insets) {
		InsetsBuilderCalls.setInsets(this.platformBuilder, androidx.core.view.p.a(type), insets.toPlatformInsets());
	}

	@Override
	public void setInsetsIgnoringVisibility(int type, @NonNull Insets insets) {
		InsetsBuilderCalls.setInsetsIgnoringVisibility(this.platformBuilder, androidx.core.view.p.a(type), insets.toPlatformInsets());
	}

	@Override
	public void setVisible(int type, boolean visible) {
		InsetsBuilderCalls.setVisible(this.platformBuilder, androidx.core.view.p.a(type), visible);
	}

	public PlatformInsetsSetter(@NonNull WindowInsetsCompat compat) {
		super(compat);
	}
}
