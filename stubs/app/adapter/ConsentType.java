// Stand-in for the measurement library's consent type: only the constants this app names.
package app.adapter;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
