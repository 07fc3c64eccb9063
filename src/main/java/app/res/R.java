package app.res;

/**
 * The R.layout.x / R.id.x names some screens use: the same fields as LayoutIds and ViewIds.
 */
public final class R {
    public static final class layout extends LayoutIds {}
    public static final class id extends ViewIds {}
}
