package security.oid;

import asn1.ObjectIdentifier;

import ecc.CurveOids;

/** 1.3.132.0 と 1.3.132.1 配下のOID定数 */
public interface SecOids {

  /**
   * Interface fields are implicitly public static final, so this field is public like the rest. It
   * must stay above every constant built from it, because initializers run in textual order and a
   * forward reference will not compile.
   */
  static final ObjectIdentifier certicomArc = new ObjectIdentifier("1.3.132.0");
  /**
   * Each constant below is derived from certicomArc through branch rather than parsed from a full
   * string.
   */
  public static final ObjectIdentifier certicomArc1 = certicomArc.branch("1");
  public static final ObjectIdentifier certicomArc2 = certicomArc.branch("2");
  public static final ObjectIdentifier certicomArc3 = certicomArc.branch("3");
  public static final ObjectIdentifier certicomArc4 = certicomArc.branch("4");
  public static final ObjectIdentifier certicomArc5 = certicomArc.branch("5");
  public static final ObjectIdentifier certicomArc6 = certicomArc.branch("6");
  public static final ObjectIdentifier certicomArc7 = certicomArc.branch("7");
  public static final ObjectIdentifier certicomArc8 = certicomArc.branch("8");
  public static final ObjectIdentifier certicomArc9 = certicomArc.branch("9");
  public static final ObjectIdentifier certicomArc10 = certicomArc.branch("10");

  public static final ObjectIdentifier certicomArc15 = certicomArc.branch("15");
  public static final ObjectIdentifier certicomArc16 = certicomArc.branch("16");
  public static final ObjectIdentifier certicomArc17 = certicomArc.branch("17");

  public static final ObjectIdentifier certicomArc22 = certicomArc.branch("22");
  public static final ObjectIdentifier certicomArc23 = certicomArc.branch("23");
  public static final ObjectIdentifier certicomArc24 = certicomArc.branch("24");
  public static final ObjectIdentifier certicomArc25 = certicomArc.branch("25");
  public static final ObjectIdentifier certicomArc26 = certicomArc.branch("26");
  public static final ObjectIdentifier certicomArc27 = certicomArc.branch("27");
  public static final ObjectIdentifier certicomArc28 = certicomArc.branch("28");
  public static final ObjectIdentifier certicomArc29 = certicomArc.branch("29");
  public static final ObjectIdentifier certicomArc30 = certicomArc.branch("30");
  public static final ObjectIdentifier certicomArc31 = certicomArc.branch("31");
  public static final ObjectIdentifier certicomArc32 = certicomArc.branch("32");
  public static final ObjectIdentifier certicomArc33 = certicomArc.branch("33");
  public static final ObjectIdentifier certicomArc34 = certicomArc.branch("34");
  public static final ObjectIdentifier certicomArc35 = certicomArc.branch("35");
  public static final ObjectIdentifier certicomArc36 = certicomArc.branch("36");
  public static final ObjectIdentifier certicomArc37 = certicomArc.branch("37");
  public static final ObjectIdentifier certicomArc38 = certicomArc.branch("38");
  public static final ObjectIdentifier certicomArc39 = certicomArc.branch("39");

  /**
   * These reuse the instances held by CurveOids, so both names refer to the same object. Reading
   * them initializes CurveOids.
   */
  public static final ObjectIdentifier firstSharedCurve = CurveOids.firstCurve;
  public static final ObjectIdentifier secondSharedCurve = CurveOids.secondCurve;

  /**
   * This is a second root, and its constants must follow it for the same ordering reason as
   * certicomArc.
   */
  public static final ObjectIdentifier secArc = new ObjectIdentifier("1.3.132.1");
  /**
   * Unlike the branches above, each argument here holds two dot-separated numbers.
   */
  public static final ObjectIdentifier secArc11_0 = secArc.branch("11.0");
  public static final ObjectIdentifier secArc11_1 = secArc.branch("11.1");
  public static final ObjectIdentifier secArc11_2 = secArc.branch("11.2");
  public static final ObjectIdentifier secArc11_3 = secArc.branch("11.3");
  public static final ObjectIdentifier secArc14_0 = secArc.branch("14.0");
  public static final ObjectIdentifier secArc14_1 = secArc.branch("14.1");
  public static final ObjectIdentifier secArc14_2 = secArc.branch("14.2");
  public static final ObjectIdentifier secArc14_3 = secArc.branch("14.3");
  public static final ObjectIdentifier secArc15_0 = secArc.branch("15.0");
  public static final ObjectIdentifier secArc15_1 = secArc.branch("15.1");
  public static final ObjectIdentifier secArc15_2 = secArc.branch("15.2");
  public static final ObjectIdentifier secArc15_3 = secArc.branch("15.3");
  public static final ObjectIdentifier secArc16_0 = secArc.branch("16.0");
  public static final ObjectIdentifier secArc16_1 = secArc.branch("16.1");
  public static final ObjectIdentifier secArc16_2 = secArc.branch("16.2");
  public static final ObjectIdentifier secArc16_3 = secArc.branch("16.3");

}
