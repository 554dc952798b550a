package app.lookup;

import app.curves.CurveParameters;
import app.curves.NamedCurves;
import app.curvespec.NamedCurveSpec;
import app.customcurves.CustomCurves;
import app.identifiers.ObjectIdentifier;

public abstract class LookupUtils {

    /**
     * Tries custom curves by name, then by OID, then named curves by name, then by OID; the first
     * hit wins. An identifier that is not a valid OID just skips the OID step. Returns null if
     * nothing matches, and the spec keeps the caller's identifier.
     */
    public static NamedCurveSpec lookup(String identifier) {
        CurveParameters result = CustomCurves.getByName(identifier);

        if (result == null) {
            try {
                result = CustomCurves.getByOid(new ObjectIdentifier(identifier));
            } catch (IllegalArgumentException ignore) {
            }

            if (result == null) {
                result = NamedCurves.getByName(identifier);

                if (result == null) {
                    try {
                        result = NamedCurves.getByOid(new ObjectIdentifier(identifier));
                    } catch (IllegalArgumentException ignore) {
                    }
                }
            }
        }

        if (result == null) {
            return null;
        }

        return new NamedCurveSpec(
            identifier,
            result.getCurve(),
            result.getGenerator(),
            result.getOrder(),
            result.getCofactor(),
            result.getSeed()
        );
    }
}
