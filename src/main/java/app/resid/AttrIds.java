/*
 * Collects integer attribute resource IDs, mostly font-provider and font settings, as named static
 * fields.
 */
package app.resid;

/**
 * The fields are static but not final, so they are not compile-time constants and any code can
 * reassign them.
 */
public abstract class AttrIds {

    public static int alpha = 0x7f03002f;

    public static int drawerLayoutStyle = 0x7f030193;

    public static int elevation = 0x7f0301c3;

    public static int font = 0x7f030224;

    public static int fontProviderAuthority = 0x7f030226;

    public static int fontProviderCerts = 0x7f030227;

    public static int fontProviderFetchStrategy = 0x7f030228;

    public static int fontProviderFetchTimeout = 0x7f030229;

    public static int fontProviderPackage = 0x7f03022a;

    public static int fontProviderQuery = 0x7f03022b;

    public static int fontStyle = 0x7f03022d;

    public static int fontVariationSettings = 0x7f03022e;

    public static int fontWeight = 0x7f03022f;

    public static int ttcIndex = 0x7f0304c3;
}
