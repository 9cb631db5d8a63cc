/*
 * Turns a plain string into styled text in which the first occurrence of each given keyword gets a
 * foreground color and, in the builder variants, a ClickableSpan. Each method finds its keywords
 * with indexOf and sets spans over exactly the keyword's characters. An inner try swallows
 * failures while setting spans, so any spans set before the failing one stay and the text is still
 * returned. An outer try falls back to an unstyled copy of html.
 */
package net.jalvinex.wansviewplus.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {
    public static SpannableString buildColorSpan(final String html, final String keyword, final int color) {
        try {
            // SpannableString keeps the text fixed and only takes spans; the other methods return
            // a SpannableStringBuilder.
            SpannableString spannableString = new SpannableString(html);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            try {
                // Only the first occurrence is colored. A keyword absent from html gives start -1,
                // setSpan throws, and the catch leaves the text uncolored; an empty keyword gives
                // an empty range at 0.
                spannableString.setSpan(colorSpan, html.indexOf(keyword), html.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if creating the span objects failed; the returned copy carries no
            // spans.
            return new SpannableString(html);
        }
    }

    public static SpannableStringBuilder buildClickableSpan(final String html, final String keyword,
                                                            final int color, ClickableSpan clickableSpan) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            try {
                // The color and the click span share one range; with SPAN_INCLUSIVE_EXCLUSIVE,
                // text later inserted into the builder at the keyword's start is covered, while
                // text at its end is not.
                spannableStringBuilder.setSpan(colorSpan, html.indexOf(keyword), html.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // If the color span threw, this line is skipped too, so a missing keyword leaves
                // neither span.
                spannableStringBuilder.setSpan(clickableSpan, html.indexOf(keyword), html.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(html);
        }
    }

    public static SpannableStringBuilder buildTwoClickableSpans(final String html, final String keyword1,
                                                                final String keyword2,
                                                                final int color, ClickableSpan clickableSpan1,
                                                                ClickableSpan clickableSpan2) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            try {
                // A failure on keyword2 still returns keyword1 styled, since its two spans are
                // already set.
                spannableStringBuilder.setSpan(colorSpan, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan1, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // A new ForegroundColorSpan is needed here: setting the same span object again
                // moves it, which would strip the color from keyword1.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan2, html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(html);
        }
    }

    public static SpannableStringBuilder buildTwoClickableSpansWithColors(final String html, final String keyword1,
                                                                          final String keyword2,
                                                                          final int color1, final int color2,
                                                                          ClickableSpan clickableSpan1,
                                                                          ClickableSpan clickableSpan2) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
            // Each keyword gets its own span object and color; reusing one object would move it to
            // keyword2.
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            try {
                spannableStringBuilder.setSpan(colorSpan1, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan1, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(colorSpan2, html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan2, html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(html);
        }
    }

    public static SpannableStringBuilder buildThreeClickableSpans(final String html, final String keyword1,
                                                                final String keyword2, String keyword3,
                                                                final int color, ClickableSpan clickableSpan1,
                                                                ClickableSpan clickableSpan2,
                                                                ClickableSpan clickableSpan3) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            try {
                // Spans are set in keyword order, so a keyword that is not found stops styling at
                // that point: if keyword2 is absent, only keyword1 ends up colored and clickable.
                spannableStringBuilder.setSpan(colorSpan, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan1, html.indexOf(keyword1), html.indexOf(keyword1) + keyword1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan2, html.indexOf(keyword2), html.indexOf(keyword2) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // A fresh color span for the same reason as keyword2; if two keywords are equal,
                // both sets of spans cover the same range.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), html.indexOf(keyword3), html.indexOf(keyword3) + keyword3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(clickableSpan3, html.indexOf(keyword3), html.indexOf(keyword3) + keyword3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(html);
        }
    }
}
