package app.adapter;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

import common.Preconditions;

/**
 * Runnable with two modes chosen by kind; target and argument hold different types per mode, so
 * casts in run must match the constructor that set kind.
 */
public final class UserPropertiesTask implements Runnable {
    // 0: started from the frontend, otherwise from the service client
    public final int kind;
    public final Object target;
    public final String origin;
    public final String name;
    public final Object argument;
    public final boolean includeInternal;
    public final WorkerComponent component;

    /**
     * Frontend mode: target is the reference the result lands in, argument is a string filter,
     * origin stays null.
     */
    public UserPropertiesTask(MeasurementFrontend frontend, AtomicReference reference, String name, String argument, boolean includeInternal) {
        this.kind = 0;
        this.target = reference;
        this.origin = null;
        this.name = name;
        this.argument = argument;
        this.includeInternal = includeInternal;
        this.component = frontend;
    }

    /**
     * Service mode: target is the app metadata, argument is the receiver that gets the result
     * bundle.
     */
    public UserPropertiesTask(MeasurementService measurementService, String origin, String name, zzo appMetadata, boolean includeInternal, com.google.android.gms.internal.measurement.c1_2 receiver) {
        this.kind = 1;
        this.origin = origin;
        this.name = name;
        this.target = appMetadata;
        this.includeInternal = includeInternal;
        this.argument = receiver;
        this.component = measurementService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MeasurementService service = ((AppRuntime) ((MeasurementFrontend) this.component).runtime).measurementService();
                AtomicReference reference = (AtomicReference) this.target;
                // Must run on the worker thread after initialization, since app metadata is built
                // here before the service call is queued.
                service.checkOnWorkerThread();
                service.checkInitialized();
                zzo appMetadata = service.createAppMetadata(false);
                service.runOnService(new androidx.fragment.app.g1_2(service, reference, this.name, (String) this.argument, appMetadata, this.includeInternal));
                return;
            }
            default: {
                MeasurementService measurementService = (MeasurementService) this.component;
                Bundle bundle = new Bundle();
                try {
                    RemoteService service = measurementService.service;
                    // Without a connection nothing is fetched, but the finally block still sends
                    // the empty bundle so the receiver is answered.
                    if (service == null) {
                        measurementService.logger().error.logValues(this.origin, "Failed to get user properties; not connected to service", this.name);
                        return;
                    }
                    // Fails before the remote call if app metadata is null; the finally block
                    // still delivers the empty bundle.
                    Preconditions.checkNotNull((zzo) this.target);
                    bundle = BundleUtils.toBundle(service.getUserProperties(this.origin, this.name, this.includeInternal, (zzo) this.target));
                    // Only reached when the remote call did not throw.
                    measurementService.onServiceCallSucceeded();
                } catch (RemoteException e) {
                    measurementService.logger().error.logValues(this.origin, "Failed to get user properties; remote exception", e);
                } finally {
                    // the receiver always gets a bundle, empty on failure
                    measurementService.utils().sendBundle((com.google.android.gms.internal.measurement.c1_2) this.argument, bundle);
                }
                return;
            }
        }
    }
}
