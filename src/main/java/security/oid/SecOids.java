package security.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/** 1.3.132.0 と 1.3.132.1 配下のOID定数 */
public interface SecOids {

  /**
   * Declared without public but still public, since interface fields always are. Every certicomArc
   * constant below derives from it, so it must stay first; otherwise the branch calls would run on
   * a null field during initialization.
   */
  static final ASN1ObjectIdentifier certicomArc = new ASN1ObjectIdentifier("1.3.132.0");
  /**
   * The number in each name equals the component it appends, so certicomArc1 is 1.3.132.0.1 and
   * certicomArc15 is 1.3.132.0.15.
   */
  public static final ASN1ObjectIdentifier certicomArc1 = certicomArc.branch("1");
  public static final ASN1ObjectIdentifier certicomArc2 = certicomArc.branch("2");
  public static final ASN1ObjectIdentifier certicomArc3 = certicomArc.branch("3");
  public static final ASN1ObjectIdentifier certicomArc4 = certicomArc.branch("4");
  public static final ASN1ObjectIdentifier certicomArc5 = certicomArc.branch("5");
  public static final ASN1ObjectIdentifier certicomArc6 = certicomArc.branch("6");
  public static final ASN1ObjectIdentifier certicomArc7 = certicomArc.branch("7");
  public static final ASN1ObjectIdentifier certicomArc8 = certicomArc.branch("8");
  public static final ASN1ObjectIdentifier certicomArc9 = certicomArc.branch("9");
  public static final ASN1ObjectIdentifier certicomArc10 = certicomArc.branch("10");

  public static final ASN1ObjectIdentifier certicomArc15 = certicomArc.branch("15");
  public static final ASN1ObjectIdentifier certicomArc16 = certicomArc.branch("16");
  public static final ASN1ObjectIdentifier certicomArc17 = certicomArc.branch("17");

  public static final ASN1ObjectIdentifier certicomArc22 = certicomArc.branch("22");
  public static final ASN1ObjectIdentifier certicomArc23 = certicomArc.branch("23");
  public static final ASN1ObjectIdentifier certicomArc24 = certicomArc.branch("24");
  public static final ASN1ObjectIdentifier certicomArc25 = certicomArc.branch("25");
  public static final ASN1ObjectIdentifier certicomArc26 = certicomArc.branch("26");
  public static final ASN1ObjectIdentifier certicomArc27 = certicomArc.branch("27");
  public static final ASN1ObjectIdentifier certicomArc28 = certicomArc.branch("28");
  public static final ASN1ObjectIdentifier certicomArc29 = certicomArc.branch("29");
  public static final ASN1ObjectIdentifier certicomArc30 = certicomArc.branch("30");
  public static final ASN1ObjectIdentifier certicomArc31 = certicomArc.branch("31");
  public static final ASN1ObjectIdentifier certicomArc32 = certicomArc.branch("32");
  public static final ASN1ObjectIdentifier certicomArc33 = certicomArc.branch("33");
  public static final ASN1ObjectIdentifier certicomArc34 = certicomArc.branch("34");
  public static final ASN1ObjectIdentifier certicomArc35 = certicomArc.branch("35");
  public static final ASN1ObjectIdentifier certicomArc36 = certicomArc.branch("36");
  public static final ASN1ObjectIdentifier certicomArc37 = certicomArc.branch("37");
  public static final ASN1ObjectIdentifier certicomArc38 = certicomArc.branch("38");
  public static final ASN1ObjectIdentifier certicomArc39 = certicomArc.branch("39");

  /**
   * These reuse the instances held by X9ObjectIdentifiers, so both names refer to the same object. Reading
   * them initializes X9ObjectIdentifiers.
   */
  public static final ASN1ObjectIdentifier firstSharedCurve = X9ObjectIdentifiers.prime192v1;
  public static final ASN1ObjectIdentifier secondSharedCurve = X9ObjectIdentifiers.prime256v1;

  /**
   * Second root, with the same access as certicomArc despite the explicit public. It must precede
   * the secArc constants below for the same initialization-order reason.
   */
  public static final ASN1ObjectIdentifier secArc = new ASN1ObjectIdentifier("1.3.132.1");
  /**
   * branch accepts a dotted suffix, so "11.0" appends two components and secArc11_0 is
   * 1.3.132.1.11.0. The underscore in each name stands for that dot.
   */
  public static final ASN1ObjectIdentifier secArc11_0 = secArc.branch("11.0");
  public static final ASN1ObjectIdentifier secArc11_1 = secArc.branch("11.1");
  public static final ASN1ObjectIdentifier secArc11_2 = secArc.branch("11.2");
  public static final ASN1ObjectIdentifier secArc11_3 = secArc.branch("11.3");
  /**
   * Each of the groups 11, 14, 15 and 16 defines exactly the second components 0 through 3.
   */
  public static final ASN1ObjectIdentifier secArc14_0 = secArc.branch("14.0");
  public static final ASN1ObjectIdentifier secArc14_1 = secArc.branch("14.1");
  public static final ASN1ObjectIdentifier secArc14_2 = secArc.branch("14.2");
  public static final ASN1ObjectIdentifier secArc14_3 = secArc.branch("14.3");
  public static final ASN1ObjectIdentifier secArc15_0 = secArc.branch("15.0");
  public static final ASN1ObjectIdentifier secArc15_1 = secArc.branch("15.1");
  public static final ASN1ObjectIdentifier secArc15_2 = secArc.branch("15.2");
  public static final ASN1ObjectIdentifier secArc15_3 = secArc.branch("15.3");
  public static final ASN1ObjectIdentifier secArc16_0 = secArc.branch("16.0");
  public static final ASN1ObjectIdentifier secArc16_1 = secArc.branch("16.1");
  public static final ASN1ObjectIdentifier secArc16_2 = secArc.branch("16.2");
  public static final ASN1ObjectIdentifier secArc16_3 = secArc.branch("16.3");

}
