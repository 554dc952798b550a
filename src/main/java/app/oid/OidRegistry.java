package app.oid;

import ud.f_2;

public interface OidRegistry {
    /**
     * Every constant below is derived from ROOT, directly or through another constant, using a
     * relative suffix.
     */
    f_2 ROOT = new f_2("1.2.156.10197.1");
    f_2 OID_101_1 = ROOT.o("101.1");
    f_2 OID_101_2 = ROOT.o("101.2");
    f_2 OID_101_3 = ROOT.o("101.3");
    f_2 OID_101_4 = ROOT.o("101.4");
    f_2 OID_102_1 = ROOT.o("102.1");
    f_2 OID_102_2 = ROOT.o("102.2");
    f_2 OID_102_3 = ROOT.o("102.3");
    f_2 OID_102_4 = ROOT.o("102.4");
    f_2 OID_102_5 = ROOT.o("102.5");
    f_2 OID_102_6 = ROOT.o("102.6");
    f_2 OID_103_1 = ROOT.o("103.1");
    f_2 OID_103_2 = ROOT.o("103.2");
    f_2 OID_103_3 = ROOT.o("103.3");
    f_2 OID_103_4 = ROOT.o("103.4");
    f_2 OID_103_5 = ROOT.o("103.5");
    f_2 OID_103_6 = ROOT.o("103.6");
    f_2 OID_104_1 = ROOT.o("104.1");
    f_2 OID_104_2 = ROOT.o("104.2");
    f_2 OID_104_3 = ROOT.o("104.3");
    f_2 OID_104_4 = ROOT.o("104.4");
    f_2 OID_104_5 = ROOT.o("104.5");
    f_2 OID_104_6 = ROOT.o("104.6");
    f_2 OID_104_7 = ROOT.o("104.7");
    f_2 OID_104_8 = ROOT.o("104.8");
    f_2 OID_104_9 = ROOT.o("104.9");
    f_2 OID_104_10 = ROOT.o("104.10");
    f_2 OID_104_11 = ROOT.o("104.11");
    f_2 OID_104_12 = ROOT.o("104.12");
    f_2 OID_104_100 = ROOT.o("104.100");
    f_2 OID_201 = ROOT.o("201");
    f_2 OID_301 = ROOT.o("301");
    f_2 OID_301_1 = ROOT.o("301.1");
    f_2 OID_301_2 = ROOT.o("301.2");
    f_2 OID_301_3 = ROOT.o("301.3");
    f_2 OID_301_101 = ROOT.o("301.101");
    /**
     * The constant name is the parent's name plus the suffix: OID_301_3 with "2.1" gives
     * OID_301_3_2_1. Interface fields initialise in declaration order, and a parent must be
     * declared before any constant built from it.
     */
    f_2 OID_301_3_1 = OID_301_3.o("1");
    f_2 OID_301_3_2 = OID_301_3.o("2");
    f_2 OID_301_3_2_1 = OID_301_3.o("2.1");
    f_2 OID_301_3_2_2 = OID_301_3.o("2.2");
    f_2 OID_301_3_2_3 = OID_301_3.o("2.3");
    f_2 OID_301_3_2_4 = OID_301_3.o("2.4");
    f_2 OID_301_3_2_5 = OID_301_3.o("2.5");
    f_2 OID_301_3_2_6 = OID_301_3.o("2.6");
    f_2 OID_301_3_2_7 = OID_301_3.o("2.7");
    f_2 OID_301_3_2_8 = OID_301_3.o("2.8");
    f_2 OID_301_3_2_9 = OID_301_3.o("2.9");
    f_2 OID_301_3_2_10 = OID_301_3.o("2.10");
    f_2 OID_301_3_2_11 = OID_301_3.o("2.11");
    f_2 OID_302 = ROOT.o("302");
    f_2 OID_302_1 = ROOT.o("302.1");
    f_2 OID_302_2 = ROOT.o("302.2");
    f_2 OID_302_3 = ROOT.o("302.3");
    f_2 OID_401 = ROOT.o("401");
    /**
     * Derived from OID_401 rather than ROOT, so OID_401 must stay above it.
     */
    f_2 OID_401_2 = OID_401.o("2");
    f_2 OID_501 = ROOT.o("501");
    f_2 OID_502 = ROOT.o("502");
    f_2 OID_503 = ROOT.o("503");
    f_2 OID_504 = ROOT.o("504");
    f_2 OID_505 = ROOT.o("505");
    f_2 OID_506 = ROOT.o("506");
    f_2 OID_507 = ROOT.o("507");
    f_2 OID_520 = ROOT.o("520");
    f_2 OID_521 = ROOT.o("521");
    f_2 OID_522 = ROOT.o("522");
}
