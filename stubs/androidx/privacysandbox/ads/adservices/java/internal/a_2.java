// Stand-in for a string helper in AndroidX privacysandbox (a_2): only the members this app calls.
package androidx.privacysandbox.ads.adservices.java.internal;

public final class a_2 {

    private a_2() {
    }

    // Joins the four parts, e.g. ("index: ", 3, ", size: ", 2) gives "index: 3, size: 2".
    public static String e(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
