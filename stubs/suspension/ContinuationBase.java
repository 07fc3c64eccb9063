// Stand-in for Kotlin's BaseContinuationImpl: keeps the continuation to resume on completion.
package suspension;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase implements Continuation<Object> {
    public final Continuation<Object> completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }
}
