/*
 * Decodes references in a single regex pass over the text. Hex and decimal references become the
 * characters of that code point; names are looked up in a small fixed table.
 */
package net.sytador.qlibrary.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the character references of a contents text (&amp;amp;, &amp;#39;, &amp;#x27;, ...) back
 * into their characters; an unknown name is left as it is.
 */
public final class HtmlEntities {

    /**
     * A reference counts only with its closing ';', so "&amp" without one stays as written. Hex
     * digits may be in either case.
     */
    private static final Pattern REFERENCE = Pattern.compile("&(#[xX][0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");
    private static final Map<String, String> NAMED = new HashMap<>();

    static {
        NAMED.put("amp", "&");
        NAMED.put("lt", "<");
        NAMED.put("gt", ">");
        NAMED.put("quot", "\"");
        NAMED.put("apos", "'");
        NAMED.put("nbsp", "\u00a0");
        NAMED.put("yen", "\u00a5");
        NAMED.put("copy", "\u00a9");
        NAMED.put("reg", "\u00ae");
    }

    private HtmlEntities() {
    }

    public static String decode(String text) {
        // Null, or text with no '&', is returned as the same object without scanning.
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        Matcher matcher = REFERENCE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String replacement;
            if (name.startsWith("#x") || name.startsWith("#X")) {
                // For example, "&#x27;" parses 27 as hex (39) and yields "'". A number past the
                // int range or past U+10FFFF makes decode throw instead of keeping the text.
                replacement = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
            } else if (name.startsWith("#")) {
                replacement = new String(Character.toChars(Integer.parseInt(name.substring(1))));
            } else {
                // An unknown name such as "&foo;" is replaced by the whole match, which leaves it
                // unchanged.
                replacement = NAMED.getOrDefault(name, matcher.group());
            }
            // Quoting is needed because a decoded "$" or "\" (for example from "&#36;") would
            // otherwise be read as a group reference by appendReplacement.
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
