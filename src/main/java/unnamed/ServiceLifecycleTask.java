/*
 * Runs one lifecycle step of an AbstractIdleService for its delegate. Mode 0 calls startUp, and
 * any other mode calls shutDown. The outcome is reported back to the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractIdleService;

public final class ServiceLifecycleTask implements Runnable {
    public final int mode;
    public final ServiceDelegate service;

    public ServiceLifecycleTask(ServiceDelegate delegate, int taskMode) {
        this.mode = taskMode;
        this.service = delegate;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServiceDelegate service = this.service;
                try {
                    AbstractIdleService abstractIdleService = (AbstractIdleService) service.owner;
                    abstractIdleService.startUp();
                    // Started is reported only after startUp returns normally.
                    service.notifyStarted();
                    break;
                } catch (Throwable failure) {
                    // Any Throwable is reported as a failure instead of escaping run, including a
                    // failed cast of the owner.
                    service.notifyFailed(failure);
                    break;
                }
            default:
                ServiceDelegate serviceToStop = this.service;
                try {
                    AbstractIdleService abstractIdleService2 = (AbstractIdleService) serviceToStop.owner;
                    abstractIdleService2.shutDown();
                    // Stopped is likewise reported only after shutDown returns normally.
                    serviceToStop.notifyStopped();
                    break;
                } catch (Throwable failure) {
                    serviceToStop.notifyFailed(failure);
                    break;
                }
        }
    }
}
