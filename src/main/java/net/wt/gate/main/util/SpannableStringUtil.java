/*
 * Wraps a string in a SpannableString with one foreground color span. The span is placed either by
 * index or by the first occurrences of two marker substrings. A null msg gives null.
 */
package net.wt.gate.main.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

    /**
     * 文字变色
     * @param color      0XFF31C1F8
     */
    public static SpannableString setColor(String msg, int begin, int end, int color) {
        if (msg == null)
            return null;
        SpannableString ss = new SpannableString(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // INCLUSIVE_EXCLUSIVE colors from begin up to but not including end; setSpan throws for
        // indices that are out of range or reversed.
        ss.setSpan(colorSpan, begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 文字变色
     * @param color      0XFF31C1F8
     */
    public static SpannableString setColor(String msg, String begin, String end, int color) {
        if (msg == null)
            return null;
        if (begin == null) //必须要两个都要
            return null;
        if (end == null) //必须要两个都要
            return null;
        SpannableString ss = new SpannableString(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span runs from the start of begin's first occurrence to the start of end's, so the
        // end marker itself stays uncolored. For example, msg "pay 5 now" with begin "5" and end "
        // now" colors only "5". If either marker is missing or end comes first, the text is
        // returned uncolored.
        if (msg.indexOf(begin) >= 0 && msg.indexOf(end) >= msg.indexOf(begin))
            ss.setSpan(colorSpan, msg.indexOf(begin), msg.indexOf(end), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
