// Stand-in for the Play services argument checks: only the member this app calls.
package common;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
