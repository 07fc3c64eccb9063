package suspension;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Base for continuations with restricted suspension, which only run in the empty coroutine context.
 */
public abstract class RestrictedSuspensionImpl extends ContinuationBase {

    public  RestrictedSuspensionImpl(
            Continuation completion) {
        // Java forces this call first, so the base constructor receives the completion before the
        // check runs.
        super(completion);

        // A completion must not carry any context other than the empty one.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            // A null completion passes, and contexts are compared by identity with the singleton.
            throw new IllegalArgumentException(
                    "Coroutines with restricted suspension must have EmptyCoroutineContext"
            );
        }
    }

    // Always the empty context.
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

}
