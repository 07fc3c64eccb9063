/*
 * Maps each consent group to the fixed consent types it covers; both accessors return the stored
 * array itself, not a copy.
 */
package app.adapter;

public enum ConsentGroup {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    private final ConsentType[] grantedTypes;

    ConsentGroup(ConsentType... types) {
        this.grantedTypes = types;
    }

    public final ConsentType[] getTypes() {
        return this.grantedTypes;
    }

    public static ConsentType[] typesOf(ConsentGroup group) {
        return group.grantedTypes;
    }
}
