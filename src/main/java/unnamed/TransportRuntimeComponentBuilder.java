/*
 * Two roles share one context field. build() wires the transport runtime's dependency graph from
 * generated factories and returns it as a component. zza and zzb are failure and success callbacks
 * that call zzbdz.zze with the stored context when their zzbgc flags read true. The context must
 * be set before build() is called.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzebi;
import com.google.android.gms.internal.ads.zzgfp;

import javax.inject.Provider;

public final class TransportRuntimeComponentBuilder implements zzgfp {
    public Context context;

    public TransportRuntimeComponent build() {
        // Throws IllegalStateException naming Context when no context was set, so a missing
        // context fails here and not later inside a factory.
        Preconditions.checkBuilderRequirement(this.context, Context.class);
        Context context = this.context;
        TransportRuntimeComponent component = new TransportRuntimeComponent();
        // DoubleCheck.provider creates its value on first request and returns that same instance
        // afterward. The executor, backend registry, event store and runtime are cached this way;
        // the other factories are not cached here.
        component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
        // Wraps the given context as a provider that always returns that one instance.
        component.contextFactory = InstanceFactory.create(context);
        CreationContextFactory_Factory creationContextFactory = CreationContextFactory_Factory.create(component.contextFactory,
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
        // Order matters: each factory is built from providers made above it. The context, clocks
        // and executor come first, and the runtime comes last because it takes the scheduler,
        // uploader and work initializer.
        component.backendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(component.contextFactory, creationContextFactory));
        component.schemaManagerFactory = SchemaManager_Factory.create(component.contextFactory, EventStoreModule_DbNameFactory.create(),
                EventStoreModule_SchemaVersionFactory.create());
        // The event store is built on the schema manager, which takes the database name and schema
        // version factories.
        component.eventStoreProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), component.schemaManagerFactory));
        SchedulingConfigModule_ConfigFactory configFactory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
        SchedulingModule_WorkSchedulerFactory workSchedulerFactory = component.workSchedulerFactory = SchedulingModule_WorkSchedulerFactory.create(component.contextFactory,
                component.eventStoreProvider, configFactory, TimeModule_UptimeClockFactory.create());
        // The event store provider is passed twice, once for each of two parameters of the
        // scheduler factory.
        component.schedulerFactory = DefaultScheduler_Factory.create(component.executorProvider, component.backendRegistryProvider,
                workSchedulerFactory, component.eventStoreProvider, component.eventStoreProvider);
        component.uploaderFactory = Uploader_Factory.create(component.contextFactory, component.backendRegistryProvider, component.eventStoreProvider,
                component.workSchedulerFactory, component.executorProvider, component.eventStoreProvider, TimeModule_EventClockFactory.create());
        component.workInitializerFactory = WorkInitializer_Factory.create(component.executorProvider, component.eventStoreProvider,
                component.workSchedulerFactory, component.eventStoreProvider);
        component.transportRuntimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(), (Provider) component.schedulerFactory, component.uploaderFactory, component.workInitializerFactory));
        return component;
    }

    @Override // com.google.android.gms.internal.ads.zzgfp
    public void zza(Throwable th) {
        // The failure callback acts only when the zzbgc.zzh flag reads true and the throwable is a
        // zzba.
        if (((Boolean) zzbgc.zzh.zze()).booleanValue() && (th instanceof zzba)) {
            zzbdz.zze(this.context);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgfp
    public void zzb(Object obj) {
        // The result must be a zzebi or null, or the cast throws ClassCastException. Whether
        // zzbdz.zze runs depends only on the zzbgc.zzj flag.
        zzebi zzebi = (zzebi) obj;
        if (((Boolean) zzbgc.zzj.zze()).booleanValue()) {
            zzbdz.zze(this.context);
        }
    }
}
