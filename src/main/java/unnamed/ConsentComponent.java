/*
 * Builds a fixed graph of consent_sdk objects from an Application and exposes two of them through
 * zzb and zzc. Each held provider is wrapped by zzdm.zzb and yields its object through zza when
 * asked, so the two getters read the resultProvider and callbackProvider objects and cast them to
 * zzj and zzbn. The construction order matters because each object takes the providers built above
 * it. For example, zzv needs applicationProvider, callbackProvider, executorProvider, stateReader
 * and the logger, and zzk then needs zzv.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzau;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzo;
import com.google.android.gms.internal.consent_sdk.zzv;

public final class ConsentComponent
    extends zza
{
    public final ConsentComponent self;
    public final zzdn context;
    public final zzdq applicationProvider;
    public final zzdq supplierProvider;
    public final zzdq callbackProvider;
    public final zzdq executorProvider;
    public final zzao applicationLoader;
    public final zzdq resultProvider;

    public ConsentComponent(Application context)
    {
        self = this;
        this.context = zzdo.zzb(context);
        applicationProvider = zzdm.zzb(new zzaq(this.context));
        supplierProvider = zzdm.zzb(ConsentSupplier.INSTANCE);
        // The binder receives this component while resultProvider is still unassigned, because
        // that field is only set on the last line.
        ConsentCallbackBinder consentCallbackBinder = new ConsentCallbackBinder(26, this);
        zzau executor  = ConsentExecutor.INSTANCE;
        callbackProvider = zzdm.zzb(new zzbo(consentCallbackBinder, executor));
        // stateReader and applicationLoader are built directly rather than through zzdm.zzb, and
        // only applicationLoader is kept in a field.
        zzo stateReader = new zzo(this.context, applicationProvider);
        executorProvider = zzdm.zzb(new zzf(executor));
        applicationLoader = new zzao(this.context, applicationProvider, executor);
        zzaa logger = new zzaa(executorProvider, applicationLoader, applicationProvider);
        zzas scheduler = ConsentSchedulerExecutor.INSTANCE;
        zzv consentManager = new zzv(this.context, supplierProvider, scheduler, executor, applicationProvider, callbackProvider, stateReader, logger, executorProvider);
        resultProvider = zzdm.zzb(new zzk(applicationProvider, consentManager, callbackProvider));
    }

    @Override
    public final zzj zzb()
    {
        return (zzj) resultProvider.zza();
    }

    @Override
    public final zzbn zzc() {
        return (zzbn)callbackProvider.zza();
    }
}
