// Stand-in for the base of the first commit's ContentWrapper: holds the wrapped object.
package app.wrapper;

public class BaseWrapper {
    public final Wrapped wrapped;

    public BaseWrapper(Wrapped wrapped) {
        this.wrapped = wrapped;
    }
}
