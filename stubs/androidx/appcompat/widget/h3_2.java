// Stand-in for an AndroidX AppCompat widget internal: only the constructor this app calls.
package androidx.appcompat.widget;

public final class h3_2 {

    public h3_2(Object first, Object second, Object third) {
    }
}
