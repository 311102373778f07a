package com.Telnelio.EnUES.model.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji from typed or pasted text.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        // null keeps the source unchanged
        return kept;
    }

    static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF) // miscellaneous symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF) // technical symbols (watch, hourglass...)
                || (cp >= 0x2B00 && cp <= 0x2BFF) // arrows, stars, circles
                || cp == 0x200D                   // zero-width joiner
                || (cp >= 0xFE00 && cp <= 0xFE0F) // variation selectors
                || cp == 0x20E3                   // combining keycap
                || (cp >= 0xE0020 && cp <= 0xE007F); // tag characters
    }
}
