// Stand-in for Material's AnimationUtils: only the member this app calls.
package i3;

public final class Interpolation {
    private Interpolation() {
    }

    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
