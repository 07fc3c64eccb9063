// Stand-in for AndroidX collection's ArrayMap (obfuscated b_2): only the members this app calls.
package androidx.collection;

import java.util.HashMap;

public class b_2<K, V> extends HashMap<K, V> {
}
