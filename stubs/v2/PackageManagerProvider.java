// Stand-in for the Play services wrapper factory: only the member this app calls.
package v2;

import android.content.Context;

import common.ContextWrappers;
import i.PackageManagerHelper;

public final class PackageManagerProvider {
    private PackageManagerProvider() {
    }

    public static PackageManagerHelper get(Context context) {
        return ContextWrappers.of(context);
    }
}
