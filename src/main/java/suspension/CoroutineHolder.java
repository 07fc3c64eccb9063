/*
 * Shares two static h3_2 references, one fixed and built from nulls, one reassignable.
 */
package suspension;

import androidx.appcompat.widget.h3_2;

public abstract class CoroutineHolder{
    public static final h3_2 defaultState = new h3_2(null, null, null);
    /**
     * Starts null because nothing here assigns it.
     */
    public static h3_2 instance;
}
