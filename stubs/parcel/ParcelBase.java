// Stand-in for AndroidX VersionedParcel: only the members this app's parcel writer uses.
package parcel;

import androidx.collection.b_2;

public abstract class ParcelBase {
    public final b_2 readers;
    public final b_2 writers;
    public final b_2 sizers;

    public ParcelBase(b_2 readers, b_2 writers, b_2 sizers) {
        this.readers = readers;
        this.writers = writers;
        this.sizers = sizers;
    }

    public abstract boolean containsField(int fieldId);

    public abstract void beginField(int id);

    public abstract ParcelBase copy();
}
