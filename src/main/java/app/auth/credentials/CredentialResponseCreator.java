/*
 * Unpacks a zbp from a Parcel one field header at a time until the object's end position. Field 1
 * becomes the Credential and unknown ids are skipped, so a parcel without field 1 builds zbp with
 * a null credential.
 */
package app.auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zbp;

public final class CredentialResponseCreator implements Parcelable.Creator<zbp> {

    @Override
    public zbp createFromParcel(Parcel in) {
        int length = ParcelReader.readObjectEnd(in);

        // Stays null unless a field with id 1 is read.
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

        return new zbp(credential);
    }

    @Override
    public zbp[] newArray(int size) {
        return new zbp[size];
    }
}
