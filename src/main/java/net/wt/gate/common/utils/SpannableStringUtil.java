/*
 * Builds a SpannableString from a text with a single foreground-color span, placed by explicit
 * indices, between the first occurrences of two marker substrings, or from one marker's first
 * occurrence to the end. Each overload returns null when content, or a marker it needs, is null.
 */
package net.wt.gate.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

//可变字符串，改变部分颜色
public class SpannableStringUtil {

    /**
     * Colors characters from index "from" up to but not including "to"; text inserted at the start
     * later joins the span, text inserted at the end does not.
     */
    public static SpannableString setColor(String content, int from, int to, int color) {
        SpannableString spannableString = null;
        if (null != content) {
            spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(color), from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Coloring starts at the start marker and stops just before the end marker; e.g. content "Tel:
     * 123 ok", start "Tel", end "ok" gives span 0..9, coloring "Tel: 123 ".
     */
    public static SpannableString setColor(String content, String start, String end, int color) {
        SpannableString spannableString = null;
        if (null != content) {
            if (null != start && null != end) {
                spannableString = new SpannableString(content);
                int startIndex = content.indexOf(start);
                int endIndex = content.indexOf(end);
                // When a marker is missing or the end marker comes first, the string is returned
                // uncolored rather than null.
                if (startIndex >= 0 && endIndex >= startIndex) {
                    spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Colors from the first occurrence of start through the last character; e.g. "Total: 42" with
     * start "42" colors "42".
     */
    public static SpannableString setColor(String content, String start, int color) {
        SpannableString spannableString = null;
        if (null != content) {
            if (null != start) {
                spannableString = new SpannableString(content);
                int startIndex = content.indexOf(start);
                int endIndex = content.length();
                if (startIndex >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

  }
