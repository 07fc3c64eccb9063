/*
 * Adds nothing to BaseWrapper; its only constructor hands the wrapped object straight up.
 */
package app.wrapper;

public final class ContentWrapper extends BaseWrapper {
  public ContentWrapper(final Wrapped wrapped) {
    super(wrapped);
  }
}
