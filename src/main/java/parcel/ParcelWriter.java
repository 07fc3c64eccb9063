/*
 * Writes and scans length-prefixed fields in a Parcel. Each field starts with an int size
 * placeholder and an int id. beginField fills in the previous field's size once the next field
 * begins, using the start offset recorded for each id. containsField walks the headers forward
 * from position toward endPosition and keeps its progress in position and currentId, so lookups
 * must come in ascending order because the scan never rewinds. copy makes a nested writer over the
 * same parcel and the same b_2 objects.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.b_2;

public final class ParcelWriter extends ParcelBase {

    public final Parcel parcel;
    public int position;
    public final String prefix;
    public final int startPosition;
    public final int endPosition;
    public final SparseIntArray offsets = new SparseIntArray();
    public int currentField = -1;

    public ParcelWriter(Parcel parcel){
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b_2(), new b_2(), new b_2());
    }
    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String prefix, b_2 readers, b_2 writers, b_2 sizers){
        super(readers, writers, sizers);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    public int currentId = -1;
    @Override
    public final boolean containsField(int fieldId) {
        while (position < endPosition) {
            if (currentId == fieldId) {
                return true;
            } else if (String.valueOf(currentId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            int length = parcel.readInt();
            currentId = parcel.readInt();
            // The stored size includes the 8-byte header, so adding it to the header's offset
            // lands on the next header.
            position += length;
        }
        return currentId == fieldId;
    }
    @Override
    public final void beginField(int id) {
        // The first call has no earlier field to patch, and a field's size is filled in only when
        // the next beginField runs.
        if (currentField >= 0) {
            // Update the header with the field size
            int startPos = offsets.get(currentField);
            int endPos = parcel.dataPosition();

            // Example: a header written at offset 100 followed by 12 payload bytes leaves
            // dataPosition at 120, so the stored size is 20.
            int fieldSize = endPos - startPos;
            parcel.setDataPosition(startPos);
            parcel.writeInt(fieldSize);
            parcel.setDataPosition(endPos);
        }

        currentField = id;

        offsets.put(id, parcel.dataPosition());
        parcel.writeInt(0); // Size placeholder

        parcel.writeInt(id);
    }

    @Override
    public final ParcelWriter copy() {
        // The child starts at the current write position. It ends where this writer's scan has
        // reached, or at this writer's own end if no scan has run yet.
        return new ParcelWriter(parcel, parcel.dataPosition(), position == startPosition ? endPosition : position, prefix + "  ", readers, writers, sizers);
    }
}
