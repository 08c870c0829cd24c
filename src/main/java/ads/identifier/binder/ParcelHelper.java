/*
 * Reading counts any nonzero int as true, so only 0 reads as false, even if a sender wrote some
 * other number.
 */
package ads.identifier.binder;

import android.os.Parcel;

/**
 * Booleans cross the binder as an int, 0 or 1.
 */
final class ParcelHelper
{
    private ParcelHelper() {
    }

    static boolean readBoolean(final Parcel parcel) {
        return parcel.readInt() != 0;
    }

    static void writeBoolean(final Parcel parcel, final boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
