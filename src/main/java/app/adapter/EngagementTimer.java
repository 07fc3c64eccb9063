package app.adapter;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {
    public final Measurement measurement;
    public long lastUpdateTime;
    public final ScreenTrackerTask task;
    public long startTime;

    public EngagementTimer(Measurement measurement) {
        this.measurement = measurement;
        this.task = new ScreenTrackerTask(this, (AppRuntime) measurement.runtime, 0);
        this.lastUpdateTime = this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Logs an engagement event once at least 1000 ms have passed since startTime, or always when
     * force is set; returns whether it recorded.
     */
    public final boolean recordEngagement(boolean force, boolean skipEvent, long now) {
        this.measurement.checkOnWorkerThread();
        this.measurement.checkInitialized();
        if (((AppRuntime) this.measurement.runtime).isEnabled()) {
            this.measurement.prefs().engagementTimestamp.set(System.currentTimeMillis());
        }
        // Example: startTime 5000, now 5600 gives 600, below 1000, so nothing is sent unless
        // forced.
        long elapsed = now - this.startTime;
        if (force || elapsed >= 1000) {
            if (!skipEvent) {
                // When an event will be sent, the reported time is measured from the last sent
                // update, not from startTime.
                elapsed = now - this.lastUpdateTime;
                this.lastUpdateTime = now;
            }
            this.measurement.logger().verbose.logValue(Long.valueOf(elapsed), "Recording user engagement, ms");
            Bundle bundle = new Bundle();
            bundle.putLong("_et", elapsed);
            boolean screenFlag = !this.measurement.config().isFlagEnabled();
            BundleUtils.putScreenInfo(this.measurement.screenService().getCurrentScreen(screenFlag), bundle, true);
            if (!skipEvent) {
                this.measurement.eventLogger().logEvent("auto", "_e", bundle);
            }
            // Resetting startTime and rescheduling the task restarts the interval after every
            // recording, forced or not.
            this.startTime = now;
            this.task.cancel();
            this.task.schedule((Long) ConfigKeys.engagementInterval.get(null));
            return true;
        }
        this.measurement.logger().verbose.logValue(Long.valueOf(elapsed), "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }
}
