/*
 * Declares a tree of ASN.1 object identifiers from the BouncyCastle library, all under one ROOT
 * arc. Each constant is built with branch, which appends the given dot-separated arcs to its
 * parent, and each name spells the arcs it adds, so OID_104_100 is ROOT followed by 104.100.
 * Interface fields are implicitly public static final and are initialised in declaration order, so
 * a parent must be declared before any constant derived from it.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {
    /**
     * Every other constant descends from ROOT, so changing it moves the whole tree.
     */
    ASN1ObjectIdentifier ROOT = new ASN1ObjectIdentifier("1.2.156.10197.1");
    /**
     * One branch argument can add several arcs: "101.1" yields ROOT.101.1, which is
     * 1.2.156.10197.1.101.1.
     */
    ASN1ObjectIdentifier OID_101_1 = ROOT.branch("101.1");
    ASN1ObjectIdentifier OID_101_2 = ROOT.branch("101.2");
    ASN1ObjectIdentifier OID_101_3 = ROOT.branch("101.3");
    ASN1ObjectIdentifier OID_101_4 = ROOT.branch("101.4");
    ASN1ObjectIdentifier OID_102_1 = ROOT.branch("102.1");
    ASN1ObjectIdentifier OID_102_2 = ROOT.branch("102.2");
    ASN1ObjectIdentifier OID_102_3 = ROOT.branch("102.3");
    ASN1ObjectIdentifier OID_102_4 = ROOT.branch("102.4");
    ASN1ObjectIdentifier OID_102_5 = ROOT.branch("102.5");
    ASN1ObjectIdentifier OID_102_6 = ROOT.branch("102.6");
    ASN1ObjectIdentifier OID_103_1 = ROOT.branch("103.1");
    ASN1ObjectIdentifier OID_103_2 = ROOT.branch("103.2");
    ASN1ObjectIdentifier OID_103_3 = ROOT.branch("103.3");
    ASN1ObjectIdentifier OID_103_4 = ROOT.branch("103.4");
    ASN1ObjectIdentifier OID_103_5 = ROOT.branch("103.5");
    ASN1ObjectIdentifier OID_103_6 = ROOT.branch("103.6");
    ASN1ObjectIdentifier OID_104_1 = ROOT.branch("104.1");
    ASN1ObjectIdentifier OID_104_2 = ROOT.branch("104.2");
    ASN1ObjectIdentifier OID_104_3 = ROOT.branch("104.3");
    ASN1ObjectIdentifier OID_104_4 = ROOT.branch("104.4");
    ASN1ObjectIdentifier OID_104_5 = ROOT.branch("104.5");
    ASN1ObjectIdentifier OID_104_6 = ROOT.branch("104.6");
    ASN1ObjectIdentifier OID_104_7 = ROOT.branch("104.7");
    ASN1ObjectIdentifier OID_104_8 = ROOT.branch("104.8");
    ASN1ObjectIdentifier OID_104_9 = ROOT.branch("104.9");
    ASN1ObjectIdentifier OID_104_10 = ROOT.branch("104.10");
    ASN1ObjectIdentifier OID_104_11 = ROOT.branch("104.11");
    ASN1ObjectIdentifier OID_104_12 = ROOT.branch("104.12");
    ASN1ObjectIdentifier OID_104_100 = ROOT.branch("104.100");
    /**
     * OID_201 and OID_301 are single-arc children of ROOT; OID_301_1 and its siblings repeat 301
     * in their branch string instead of deriving from OID_301.
     */
    ASN1ObjectIdentifier OID_201 = ROOT.branch("201");
    ASN1ObjectIdentifier OID_301 = ROOT.branch("301");
    ASN1ObjectIdentifier OID_301_1 = ROOT.branch("301.1");
    ASN1ObjectIdentifier OID_301_2 = ROOT.branch("301.2");
    ASN1ObjectIdentifier OID_301_3 = ROOT.branch("301.3");
    ASN1ObjectIdentifier OID_301_101 = ROOT.branch("301.101");
    /**
     * These constants branch off OID_301_3 instead of ROOT; OID_301_3_1 is ROOT.301.3.1, the same
     * value that ROOT.branch("301.3.1") would give.
     */
    ASN1ObjectIdentifier OID_301_3_1 = OID_301_3.branch("1");
    ASN1ObjectIdentifier OID_301_3_2 = OID_301_3.branch("2");
    /**
     * Two arcs are appended to OID_301_3: "2.1" yields ROOT.301.3.2.1, which by value is a child
     * of OID_301_3_2 even though it is built from OID_301_3.
     */
    ASN1ObjectIdentifier OID_301_3_2_1 = OID_301_3.branch("2.1");
    ASN1ObjectIdentifier OID_301_3_2_2 = OID_301_3.branch("2.2");
    ASN1ObjectIdentifier OID_301_3_2_3 = OID_301_3.branch("2.3");
    ASN1ObjectIdentifier OID_301_3_2_4 = OID_301_3.branch("2.4");
    ASN1ObjectIdentifier OID_301_3_2_5 = OID_301_3.branch("2.5");
    ASN1ObjectIdentifier OID_301_3_2_6 = OID_301_3.branch("2.6");
    ASN1ObjectIdentifier OID_301_3_2_7 = OID_301_3.branch("2.7");
    ASN1ObjectIdentifier OID_301_3_2_8 = OID_301_3.branch("2.8");
    ASN1ObjectIdentifier OID_301_3_2_9 = OID_301_3.branch("2.9");
    ASN1ObjectIdentifier OID_301_3_2_10 = OID_301_3.branch("2.10");
    ASN1ObjectIdentifier OID_301_3_2_11 = OID_301_3.branch("2.11");
    ASN1ObjectIdentifier OID_302 = ROOT.branch("302");
    ASN1ObjectIdentifier OID_302_1 = ROOT.branch("302.1");
    ASN1ObjectIdentifier OID_302_2 = ROOT.branch("302.2");
    ASN1ObjectIdentifier OID_302_3 = ROOT.branch("302.3");
    ASN1ObjectIdentifier OID_401 = ROOT.branch("401");
    /**
     * Built from OID_401, which gives ROOT.401.2.
     */
    ASN1ObjectIdentifier OID_401_2 = OID_401.branch("2");
    ASN1ObjectIdentifier OID_501 = ROOT.branch("501");
    ASN1ObjectIdentifier OID_502 = ROOT.branch("502");
    ASN1ObjectIdentifier OID_503 = ROOT.branch("503");
    ASN1ObjectIdentifier OID_504 = ROOT.branch("504");
    ASN1ObjectIdentifier OID_505 = ROOT.branch("505");
    ASN1ObjectIdentifier OID_506 = ROOT.branch("506");
    ASN1ObjectIdentifier OID_507 = ROOT.branch("507");
    ASN1ObjectIdentifier OID_520 = ROOT.branch("520");
    ASN1ObjectIdentifier OID_521 = ROOT.branch("521");
    ASN1ObjectIdentifier OID_522 = ROOT.branch("522");
}
