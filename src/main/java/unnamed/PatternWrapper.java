/*
 * Adapts a java.util.regex Pattern to the zzs base type. Construction rejects null, and each call
 * to zza wraps a fresh Matcher for the given text in a RegexMatcher.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzr;
import com.google.android.gms.internal.firebase_auth_api.zzs;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternWrapper extends zzs implements Serializable {
    public final Pattern pattern;

    public PatternWrapper(Pattern pattern) {
        if (pattern == null) {
            throw new NullPointerException();
        }
        this.pattern = pattern;
    }

    public final String toString() {
        return this.pattern.toString();
    }

    public final zzr zza(CharSequence charSequence) {
        return new RegexMatcher(this.pattern.matcher(charSequence));
    }
}
