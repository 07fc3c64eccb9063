/*
 * Adapts the LogCallback interface to LogDispatcher: each event is passed on as a handled result
 * carrying the message and tags fixed at construction.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LogEventCallback implements LogCallback {
    public final String message;
    public final List tags;
    public final LogDispatcher logger;
    public final int kind;

    public LogEventCallback(LogDispatcher logger, String message, ArrayList tags, int kind) {
        this.kind = kind;
        this.message = message;
        this.tags = tags;
        this.logger = logger;
    }

    @Override
    public final void onEvent(String s, int level, Throwable t, byte[] bytes, Map map) {
        // Every kind value takes the default branch, so kind never changes the outcome, and the
        // string and map arguments are not used.
        switch (this.kind) {
            default:
                this.logger.handleResult(true, level, t, bytes, this.message, this.tags);
                return;
        }
    }
}
