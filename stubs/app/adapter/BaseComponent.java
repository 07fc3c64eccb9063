// Stand-in for the measurement library's component base: initialises a component once, on first use.
package app.adapter;

public abstract class BaseComponent {
    public final AppRuntime runtime;
    private boolean initialized;

    public BaseComponent(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public abstract boolean onInitialize();

    public final synchronized void ensureInitialized() {
        if (!initialized) {
            onInitialize();
            initialized = true;
        }
    }
}
