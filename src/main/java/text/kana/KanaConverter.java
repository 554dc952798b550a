/*
 * Static helpers that rewrite katakana text. normalizeKana runs only when the first character
 * passes KanaChecks.startsWithHalfWidthKana. It then passes each character through
 * KanaChecks.toFullWidthChar and hands the result to enlargeSmallKana, which swaps characters
 * using two parallel arrays. toFullWidthKana is a separate route: it converts only the characters
 * that KanaChecks.isHalfWidthKana accepts, through the mapHalfWidthChar switch, and returns its
 * input untouched if anything throws. No state is kept between calls.
 */
package text.kana;

import logging.Logger;

import java.util.Arrays;
import java.util.List;

public abstract class KanaConverter {

    /**
     * 先頭文字が KanaChecks.startsWithHalfWidthKana を満たす場合のみ、各文字を変換した上で
     * 小書きカタカナを大文字カタカナに変換する。それ以外の場合は str をそのまま返す。
     */
    public static String normalizeKana(String str) {
        // null and empty input both give an empty string, never null; this guard also makes the
        // charAt(0) below safe.
        if (str == null || str.length() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Only the first character decides. A string that starts with anything else is returned
        // unchanged, even if later characters are half-width.
        if (KanaChecks.startsWithHalfWidthKana(str.charAt(0))) {
            for (int i = 0; i < str.length(); i++) {
                builder.append(KanaChecks.toFullWidthChar(str.charAt(i)));
            }
            // str is reassigned so that the converted text is what gets returned; otherwise the
            // original argument falls through to the return.
            str = enlargeSmallKana(builder.toString());
        }

        return str;
    }

    /**
     * 小書きカタカナを大文字カタカナに変換
     *
     * @return 変換後の文字列 対象外の文字はそのまま残す
     */
    public static String enlargeSmallKana(String parse) {
        // miniKana and bigKana are parallel: the character at index i of miniKana becomes the one
        // at index i of bigKana, so both must keep 27 entries in matching order. They are boxed
        // Character arrays so that Arrays.asList yields a List<Character>, whose contains and
        // indexOf compare against the autoboxed charAt value.
        Character[] miniKana = {'\u30A1','\u30A3','\u30A5','\u30A7','\u30A9','\u30F5','\u30F6','\u31F1','\u31F2',
                '\u30C3','\u31F3','\u31F4','\u31F5','\u31F6','\u31F7','\u31F8','\u31F9','\u31FA','\u30E3',
                '\u30E5','\u30E7','\u31FB','\u31FC','\u31FD','\u31FE','\u31FF','\u30EE'};
        Character[] bigKana = {'\u30A2','\u30A4','\u30A6','\u30A8','\u30AA','\u30AB','\u30B1','\u30B7','\u30B9',
                '\u30C4','\u30C8','\u30CC','\u30CF','\u30D2','\u30D5','\u30D8','\u30DB','\u30E0','\u30E4',
                '\u30E6','\u30E8','\u30E9','\u30EA','\u30EB','\u30EC','\u30ED','\u30EF'};

        String result = "";
        for(int i = 0; i< parse.length(); i++){
            List<Character> miniKanaList = Arrays.asList(miniKana);

            // contains succeeding guarantees that indexOf returns a valid slot, not -1. For
            // example, miniKana[0] followed by 'A' becomes bigKana[0] followed by 'A', and any
            // character outside miniKana is copied as is.
            if(miniKanaList.contains(parse.charAt(i))){
                result += bigKana[miniKanaList.indexOf(parse.charAt(i))];
            }else {
                result += parse.charAt(i);
            }
        }
        return result;
    }

    /**
     * 半角カタカナを全角カタカナに変換した文字列を取得します。
     *
     * @return 変換後の文字列 null または空の場合は空文字、例外時は parse のまま返却
     */
    public static String toFullWidthKana(String parse) {
        try {
            // Like normalizeKana, this returns empty rather than null for null or empty input.
            // Unlike normalizeKana, it tests every character, not only the first.
            if (parse == null || parse.length() == 0) {
                return "";
            }

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < parse.length(); i++) {
                char h = parse.charAt(i);
                // Characters that isHalfWidthKana rejects bypass the switch entirely. Exactly one
                // character is appended per input character, so the output is the same length as
                // the input.
                if (KanaChecks.isHalfWidthKana(h)) {
                    char w = mapHalfWidthChar(h);
                    builder.append(w);
                } else {
                    builder.append(h);
                }
            }

            return builder.toString();
        } catch (Exception e) {
            // On any exception the partly built text is discarded and the original parse is
            // returned, so the caller gets either a full conversion or none.
            Logger.d(e);
            return parse;
        }
    }

    /**
     * 半角カタカナを全角カタカナに変換
     *
     * @param c 変換対象半角文字
     * @return 全角文字 対象外の場合は c のまま
     */
    private static char mapHalfWidthChar(final char c) {
        // Each case maps one half-width character to one full-width character. A character
        // accepted by isHalfWidthKana but without a case here falls to default and comes back
        // unchanged.
        switch (c) {
            case 'ｰ':
                return 'ー';
            case 'ｳ':
                return 'ウ';
            case 'ｧ':
                return 'ァ';
            case 'ｨ':
                return 'ィ';
            case 'ｩ':
                return 'ゥ';
            case 'ｪ':
                return 'ェ';
            case 'ｫ':
                return 'ォ';
            case 'ｯ':
                return 'ッ';
            case 'ｬ':
                return 'ャ';
            case 'ｭ':
                return 'ュ';
            case 'ｮ':
                return 'ョ';
            case 'ｶ':
                return 'カ';
            case 'ｷ':
                return 'キ';
            case 'ｸ':
                return 'ク';
            case 'ｹ':
                return 'ケ';
            case 'ｺ':
                return 'コ';
            case 'ｻ':
                return 'サ';
            case 'ｼ':
                return 'シ';
            case 'ｽ':
                return 'ス';
            case 'ｾ':
                return 'セ';
            case 'ｿ':
                return 'ソ';
            case 'ﾀ':
                return 'タ';
            case 'ﾁ':
                return 'チ';
            case 'ﾂ':
                return 'ツ';
            case 'ﾃ':
                return 'テ';
            case 'ﾄ':
                return 'ト';
            case 'ﾅ':
                return 'ナ';
            case 'ﾆ':
                return 'ニ';
            case 'ﾇ':
                return 'ヌ';
            case 'ﾈ':
                return 'ネ';
            case 'ﾉ':
                return 'ノ';
            case 'ﾊ':
                return 'ハ';
            case 'ﾋ':
                return 'ヒ';
            case 'ﾌ':
                return 'フ';
            case 'ﾍ':
                return 'ヘ';
            case 'ﾎ':
                return 'ホ';
            case 'ﾏ':
                return 'マ';
            case 'ﾐ':
                return 'ミ';
            case 'ﾑ':
                return 'ム';
            case 'ﾒ':
                return 'メ';
            case 'ﾓ':
                return 'モ';
            case 'ﾔ':
                return 'ヤ';
            case 'ﾕ':
                return 'ユ';
            case 'ﾖ':
                return 'ヨ';
            case 'ﾗ':
                return 'ラ';
            case 'ﾘ':
                return 'リ';
            case 'ﾙ':
                return 'ル';
            case 'ﾚ':
                return 'レ';
            case 'ﾛ':
                return 'ロ';
            case 'ﾜ':
                return 'ワ';
            case 'ｦ':
                return 'ヲ';
            case 'ﾝ':
                return 'ン';
            case 'ｱ':
                return 'ア';
            case 'ｲ':
                return 'イ';
            case 'ｴ':
                return 'エ';
            case 'ｵ':
                return 'オ';
            default:
                // Breaking out leads to the return of c below, the same result as returning c
                // here.
                break;
        }
        return c;
    }

}
