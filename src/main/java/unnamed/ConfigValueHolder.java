/*
 * Pairs a value with a config that is taken once from the zzvj through zzC at construction, and
 * exposes both through ConfigValueSource.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzvj;

public final class ConfigValueHolder<T> implements ConfigValueSource {
    public zzdc config;
    public final T value;

    public ConfigValueHolder(T t, zzvj zzvj) {
        this.value = t;
        this.config = zzvj.zzC();
    }

    @Override // unnamed.ConfigValueSource
    public final zzdc getConfig() {
        return this.config;
    }

    @Override // unnamed.ConfigValueSource
    public final T getValue() {
        return this.value;
    }
}
