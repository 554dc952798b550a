/*
 * Builds and edits a pipe-separated tracking code. buildCode joins a flag prefix, made from seven
 * booleans, with a site segment, a "quick" segment and a "PD GB TD" segment. The has* readers and
 * extractSegment parse a code back into buildCode's nine inputs. Each buildCodeInvert* method
 * reads all nine from an existing code, negates exactly one, and rebuilds the code. applyRegion
 * replaces only the text between the first two pipes. Site names come from the contents site code
 * in AppInitializer.resourceInfo.
 */
package app.util2;

import android.text.TextUtils;

import net.sytador.common.AppInitializer;

public abstract class TrackingCodeUtil {

    /**
     * Header(Y,N,N,N,N)
     */
    private static String codeHeader(boolean b) {
        // Gives the five-character start of every code; hasYnnnn reads it back.
        String ret = "NNNNN";
        if (b) {
            ret = "YNNNN";
        }
        return ret;
    }

    private static String codeAn() {
        return "AN";
    }

    /**
     * Fills index 7 of a built code; hasFlag7 reads it back.
     */
    private static String codeYN(boolean b) {
        String ret = "N";
        if (b) {
            ret = "Y";
        }
        return ret;
    }

    /**
     * Fills the third pipe segment; hasQuick finds it anywhere in the code.
     */
    private static String codeQuick(boolean b) {
        String ret = "";
        if (b) {
            ret = "quick";
        }
        return ret;
    }

    /**
     * Fills index 10 with "Y" or "A"; hasFlag10 reads it back.
     */
    private static String codeAOrY(boolean b) {
        String ret = "A";
        if (b) {
            ret = "Y";
        }
        return ret;
    }

    /**
     * Adds "Y" at index 11 or nothing. When it adds nothing, index 11 holds the first "|", so
     * hasFlag11 reads false.
     */
    private static String codeY(boolean b) {
        String ret = "";
        if (b) {
            ret = "Y";
        }
        return ret;
    }

    /**
     * Fills indexes 8 and 9; hasFlag9 reads the second character.
     */
    private static String codeNy(boolean b) {
        String ret = "NN";
        if (b) {
            ret = "NY";
        }
        return ret;
    }

    /**
     * Returns "PD GB TD" or "" for the fourth pipe segment.
     */
    private static String codePdGbTd(boolean b) {
        StringBuilder logReferer = new StringBuilder();
        if (b) {
            logReferer.append("PD GB TD");
        }
        String result = logReferer.toString().trim();
        if (TextUtils.isEmpty(result))
            result = "";
        return result;
    }

    /**
     * siteCode must be non-null. "all" in any case becomes "", and siteOverride replaces the value
     * with currentSiteName whatever was passed.
     */
    private static String resolveSite(boolean siteOverride, String siteCode) {
        if (siteCode.equalsIgnoreCase("all")) {
            siteCode = "";
        }

        if (siteOverride) {
            siteCode = currentSiteName();
        }

        return siteCode;
    }

    /**
     * Maps six contents site codes to country names; "us" and any other code give "".
     */
    public static String currentSiteName() {
        String result = "";
        if (AppInitializer.resourceInfo.getContentsSiteCode().equals("sg")) {
            result = "Singapore";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("jp")) {
            result = "Japan";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("my")) {
            result = "Malaysia";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("id")) {
            result = "Indonesia";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("hk")) {
            result = "HongKong";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("cn")) {
            result = "China";
        } else if (AppInitializer.resourceInfo.getContentsSiteCode().equals("us")) {
            result = "";
        }

        return result;
    }

    /**
     * The prefix is 12 characters when y is true and 11 otherwise, followed by four segments and
     * then "|||". Example: (true, false, false, true, false, true, true, false, "Korea") gives
     * "YNNNNANNNNYY|Korea|quick||||".
     */
    public static String buildCode(boolean visibleFlag, boolean yy, boolean siteOverride, boolean local, boolean ny, boolean y, boolean aOrY, boolean pdGbTd, String siteCode) {
        StringBuilder trackingBuilder = new StringBuilder();

        trackingBuilder.append(codeHeader(visibleFlag))
                .append(codeAn())
                .append(codeYN(yy))
                .append(codeNy(ny))
                .append(codeAOrY(aOrY))
                .append(codeY(y))
                .append("|")
                .append(resolveSite(siteOverride, siteCode))
                .append("|")
                .append(codeQuick(local))
                .append("|")
                .append(codePdGbTd(pdGbTd))
                .append("|||");

        return trackingBuilder.toString();
    }

    /**
     * Flips PD GB TD. Because matchesSite feeds siteOverride, a code whose text contains the
     * current site name has its site segment rewritten to that name, as in every buildCodeInvert*
     * method.
     */
    public static String buildCodeInvertPdGbTd(String currentCode) {
        return buildCode(
                hasYnnnn(currentCode),
                hasFlag7(currentCode),
                matchesSite(currentCode),
                hasQuick(currentCode),
                hasFlag9(currentCode),
                hasFlag11(currentCode),
                hasFlag10(currentCode),
                !hasPdGbTd(currentCode),
                extractSegment(currentCode)
        );
    }

    /**
     * Flips the YNNNN header and keeps the other inputs.
     */
    public static String buildCodeInvertX(String currentCode) {
        return buildCode(
                !hasYnnnn(currentCode),
                hasFlag7(currentCode),
                matchesSite(currentCode),
                hasQuick(currentCode),
                hasFlag9(currentCode),
                hasFlag11(currentCode),
                hasFlag10(currentCode),
                hasPdGbTd(currentCode),
                extractSegment(currentCode)
        );
    }

    /**
     * Flips the quick segment and keeps the other inputs.
     */
    public static String buildCodeInvertY(String currentCode) {
        return buildCode(
                hasYnnnn(currentCode),
                hasFlag7(currentCode),
                matchesSite(currentCode),
                !hasQuick(currentCode),
                hasFlag9(currentCode),
                hasFlag11(currentCode),
                hasFlag10(currentCode),
                hasPdGbTd(currentCode),
                extractSegment(currentCode)
        );
    }

    /**
     * Flips index 10 between "Y" and "A" and keeps the other inputs.
     */
    public static String buildCodeInvertZ(String currentCode) {
        return buildCode(
                hasYnnnn(currentCode),
                hasFlag7(currentCode),
                matchesSite(currentCode),
                hasQuick(currentCode),
                hasFlag9(currentCode),
                hasFlag11(currentCode),
                !hasFlag10(currentCode),
                hasPdGbTd(currentCode),
                extractSegment(currentCode)
        );
    }

    /**
     * Flips index 7 and keeps the other inputs.
     */
    public static String buildCodeInvertA(String currentCode) {
        return buildCode(
                hasYnnnn(currentCode),
                !hasFlag7(currentCode),
                matchesSite(currentCode),
                hasQuick(currentCode),
                hasFlag9(currentCode),
                hasFlag11(currentCode),
                hasFlag10(currentCode),
                hasPdGbTd(currentCode),
                extractSegment(currentCode)
        );
    }

    /**
     * Case-insensitive "Y" at index 7; an empty code or one shorter than 8 characters gives false.
     * hasFlag9, hasFlag11 and hasFlag10 follow the same pattern for their index.
     */
    public static boolean hasFlag7(String currentCode) {
        if (!TextUtils.isEmpty(currentCode) && currentCode.length() >= 8)
            return "Y".equalsIgnoreCase(currentCode.substring(7, 8));
        else
            return false;
    }

    public static boolean hasFlag9(String currentCode) {
        if (!TextUtils.isEmpty(currentCode) && currentCode.length() >= 10)
            return "Y".equalsIgnoreCase(currentCode.substring(9, 10));
        else
            return false;
    }

    public static boolean hasFlag11(String currentCode) {
        if (!TextUtils.isEmpty(currentCode) && currentCode.length() >= 12)
            return "Y".equalsIgnoreCase(currentCode.substring(11, 12));
        else
            return false;
    }

    public static boolean hasFlag10(String currentCode) {
        if (!TextUtils.isEmpty(currentCode) && currentCode.length() >= 11)
            return "Y".equalsIgnoreCase(currentCode.substring(10, 11));
        else
            return false;
    }

    public static boolean hasPdGbTd(String currentCode) {
        return containsPattern(currentCode, "PD GB TD");
    }

    /**
     * False for an empty code, and also when currentSiteName is "" (as for "us"), since
     * containsPattern rejects an empty pattern.
     */
    public static boolean matchesSite(String currentCode) {
        if (!TextUtils.isEmpty(currentCode))
            return containsPattern(currentCode, currentSiteName());
        else
            return false;
    }

    // case-insensitive "contains"; the pattern is used as a regex
    private static boolean containsPattern(String currentCode, String pattern) {
        // With a non-empty pattern, currentCode must be non-null. hasPdGbTd, hasYnnnn and hasQuick
        // search the whole code, not one segment.
        if (!TextUtils.isEmpty(pattern))
            return currentCode.matches("(?i).*" + pattern + ".*");
        else
            return false;
    }

    // text between the first and the second '|', or "" if there is no '|'
    public static String extractSegment(String currentCode) {
        String result = "";
        if (TextUtils.isEmpty(currentCode))
            return result;

        // indexOf returns -1 when there is no pipe, so firstIndex is 0 and the result stays "".
        // For "YNNNNANNNNYY|Korea|quick||||", firstIndex is 13 and secondIndex is 18, giving
        // "Korea"; with only one pipe the segment runs to the end.
        final int firstIndex = currentCode.indexOf("|") + 1;
        final int secondIndex = currentCode.indexOf("|", firstIndex);

        int end = secondIndex >= 0 ? secondIndex : currentCode.length();
        if (firstIndex > 0)
            result = currentCode.substring(firstIndex, end);

        return result;
    }

    public static boolean hasYnnnn(String currentCode) {
        return containsPattern(currentCode, "YNNNN");
    }

    public static boolean hasQuick(String currentCode) {
        return containsPattern(currentCode, "quick");
    }

    /**
     * Gives "NNNNNANNNNA||||||".
     */
    public static String buildDefaultCode() {
        return buildCode(false, false, false, false, false, false, false, false, "");
    }

    /**
     * Writes regionText into the site segment. "south korea" in any case becomes "Korea", and
     * "all" becomes "". regionText must be non-null.
     */
    public static String applyRegion(String regionText, String trackingCode) {
        String region = regionText.equalsIgnoreCase("south korea") ? "Korea" : regionText;
        if (region.equalsIgnoreCase("all")) {
            region = "";
        }

        String result = "";
        if (!TextUtils.isEmpty(trackingCode)) {
            final int firstIndex = trackingCode.indexOf("|") + 1;
            final int secondIndex = trackingCode.indexOf("|", firstIndex);

            if (firstIndex > 0) {
                // Keeps everything up to and including the first pipe, then adds the region. For
                // "NNNNNANNNNA||||||" and "South Korea" the final result is
                // "NNNNNANNNNA|Korea|||||".
                result = trackingCode.substring(0, firstIndex) + region;
            } else {
                result = trackingCode;
            }

            if (secondIndex >= 0) {
                // The tail from the second pipe on is kept. A code with only one pipe loses
                // whatever followed it.
                result = result + trackingCode.substring(secondIndex, trackingCode.length());
            } else if (firstIndex == 0) {
                // A code with no pipe gets "|" and the region appended.
                result = result + "|" + region;
            }

        } else if (!TextUtils.isEmpty(region)) {
            // An empty code with a non-empty region gets a fresh code of the default shape; if
            // both are empty the result is "".
            result = "NNNNNANNNNA" + "|" + region + "|||||";
        }

        return result;
    }

}
