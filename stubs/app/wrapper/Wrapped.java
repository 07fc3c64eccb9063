// Stand-in for the wrapped object type of the first commit's ContentWrapper.
package app.wrapper;

public interface Wrapped {
}
