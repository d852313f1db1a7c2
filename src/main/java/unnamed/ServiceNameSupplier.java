/*
 * Supplies the owning AbstractExecutionThreadService's serviceName on each call to get. An owner
 * of any other type makes get throw ClassCastException.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;

public final class ServiceNameSupplier implements Supplier {
    public final ServiceDelegate delegate;

    public ServiceNameSupplier(ServiceDelegate fragment) {
        delegate = fragment;
    }

    @Override
    public final Object get() {
        return ((AbstractExecutionThreadService)delegate.owner).serviceName();
    }
}
