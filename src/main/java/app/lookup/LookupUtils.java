/*
 * Resolves an elliptic-curve name or OID string to Bouncy Castle parameters. It tries custom
 * curves by name, then by OID, then the general table by name, then by OID, and wraps the first
 * hit in a spec named with the caller's identifier. It returns null when all four miss.
 */
package app.lookup;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public abstract class LookupUtils {

    public static ECNamedCurveParameterSpec lookup(String identifier) {
        X9ECParameters result = CustomNamedCurves.getByName(identifier);

        if (result == null) {
            try {
                // A string that is not a valid OID makes the constructor throw, which just moves
                // on to the next lookup.
                result = CustomNamedCurves.getByOID(new ASN1ObjectIdentifier(identifier));
            } catch (IllegalArgumentException ignore) {
            }

            if (result == null) {
                result = ECNamedCurveTable.getByName(identifier);

                if (result == null) {
                    try {
                        result = ECNamedCurveTable.getByOID(new ASN1ObjectIdentifier(identifier));
                    } catch (IllegalArgumentException ignore) {
                    }
                }
            }
        }

        if (result == null) {
            return null;
        }

        return new ECNamedCurveParameterSpec(
            identifier,
            result.getCurve(),
            result.getG(),
            result.getN(),
            result.getH(),
            result.getSeed()
        );
    }
}
