/*
 * Holds a format together with the start and end times, in microseconds, over which it applies.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcl;

public final class FormatRange {
    public final zzcl format;
    public final long startUs;
    public final long endUs;

    public FormatRange(zzcl format, long startUs, long endUs) {
        this.format = format;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
