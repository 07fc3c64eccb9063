package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * A Runnable that passes its two arguments to a component runtime or event bus callback chosen by its kind.
 */
public final class d_2 implements Runnable {
    public final int l;
    public final Object n;
    public final Object m;
/**
 *
 * @param first The first argument passed to the callback
 * @param kind The kind of action to perform
 * @param second The second argument passed to the callback
 */
    public d_2(Object first, int kind, Object second) {
        this.l = kind;
        this.n = first;
        this.m = second;
    }

    @Override
    public final void run() {
        // Kind 0 and 1 go to the component runtime; every other value, including negatives, falls
        // through to the event bus.
        int kind = this.l;
        Object second = this.m;
        Object first = this.n;
        switch (kind) {
            case 0:
                ComponentRuntime.d((OptionalProvider) first, (Provider) second);
                return;
            case 1:
                ComponentRuntime.c((LazySet) first, (Provider) second);
                return;
            // Any kind other than 0 or 1 lands here, so the arguments must then be a map entry and
            // an event or the casts throw.
            default:
                EventBus.a((Map.Entry) first, (Event) second);
        }
    }
}
