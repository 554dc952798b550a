/*
 * Rebuilds a zbu from a Parcel in the safe-parcelable layout. It reads the object's end position,
 * then walks field headers until that end. Field 1 is kept as a Credential and every other id is
 * skipped.
 */
package app.auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zbu;

public final class CredentialRequestCreator implements Parcelable.Creator<zbu> {

    @Override
    public zbu createFromParcel(Parcel in) {
        // The returned value is compared with dataPosition, so it acts as an end position in the
        // parcel, not as a size.
        int length = ParcelReader.readObjectEnd(in);

        Credential credential = null;

        while (in.dataPosition() < length) {
            int head = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(head)) {
                case 1:
                    credential = (Credential) ParcelReader.readParcelable(in, head, Credential.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(in, head);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, length);

        return new zbu(credential);
    }

    @Override
    public zbu[] newArray(int size) {
        return new zbu[size];
    }
}
