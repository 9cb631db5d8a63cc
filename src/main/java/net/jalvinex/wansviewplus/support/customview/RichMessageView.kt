/*
 * Lays out a message as a vertical stack of plain text blocks and tappable link chips. setText
 * finds links in the string with three patterns and keeps one of any overlapping matches. It then
 * splits the text around the kept links and adds one child per segment, recording each in
 * segmentViews in order. onMeasure sums the children's heights through measureHeight, and onLayout
 * places them top to bottom with the same spacing rules, so the two must change together. Tapping
 * a chip turns its matched string into a Uri and opens it with ACTION_VIEW.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil

class RichMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ViewGroup(context, attrs) {
    /**
     * Children in display order; measureHeight and onLayout walk this list, not the ViewGroup's
     * child list, so it must match what was added.
     */
    private val segmentViews = mutableListOf<View>()
    /**
     * A color resource id resolved inside setText, so a change applies only to the next setText.
     */
    var textColorValue = R.color.rich_message_text

    /**
     * Every chip shows this title followed by " ›", never the URL itself.
     */
    var linkTitle: String = context.getString(R.string.rich_message_link_title)

    companion object {
        const val DEFAULT_GAP = 8
        private val SCHEME_PATTERN = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*:[^\\s]+")
        // Its nine characters are the prefix that toUri drops.
        private const val URL_MAIL = "mailto://"
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the spec size whatever its mode, so an UNSPECIFIED width of 0 yields height
        // 0.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = resolveSize(measureHeight(width), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var currentTop = 0

        fun dpToPx(dp: Int): Int = ceil(dp.toDouble() * resources.displayMetrics.density).toInt()
        segmentViews.forEach { view ->
            if (view is LinkTextView) {
                // Chips get a 6dp gap above and 8dp below, matching measureHeight; at density 2
                // that is 12px and 16px.
                val topMargin = dpToPx(6)
                val bottomMargin = dpToPx(DEFAULT_GAP)
                currentTop += topMargin
                // Chips keep their measured width at the left edge, while text blocks fill the
                // full width.
                view.layout(0, currentTop, view.measuredWidth, currentTop + view.measuredHeight)
                currentTop += view.measuredHeight + bottomMargin
            } else {
                view.layout(0, currentTop, width, currentTop + view.measuredHeight)
                currentTop += view.measuredHeight
            }
        }
    }


    fun setText(textStr: String) {
        this.removeAllViews()
        segmentViews.clear()

        val segments = splitSegments(textStr)
        for (segment in segments) {
            when (segment) {
                is Segment.TextSegment -> {
                    // Skips empty pieces, including the single segment produced for an empty
                    // string.
                    if (segment.text.isEmpty()) continue
                    val textView = TextView(context).apply {
                        text = segment.text
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(context, textColorValue))
                        setLineSpacing(0f, 1f)
                    }
                    addView(textView)
                    segmentViews.add(textView)
                }


                is Segment.LinkSegment -> {
                    val button = LinkTextView(context, segment.url).apply {
                        text = "$linkTitle  ›"
                        textSize = 12f
                        isAllCaps = false

                        setTextColor(ContextCompat.getColor(context, R.color.rich_message_link_text))
                        setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6))
                        // Zeroed minimum sizes let the chip shrink to its text plus the padding
                        // above.
                        minWidth = 0
                        minHeight = 0
                        minimumWidth = 0
                        minimumHeight = 0
                        val linkBg = GradientDrawable().apply {
                            setColor(ContextCompat.getColor(context, R.color.rich_message_link_background))
                            cornerRadius = dpToPx(7).toFloat()
                        }
                        background = linkBg
                        // The click opens the matched string, not the chip text.
                        setOnClickListener { openLink(segment.url) }
                    }
                    addView(button)
                    segmentViews.add(button)
                }

            }
        }
        // The children changed, so a new measure and layout pass is needed.
        requestLayout()
    }

    /**
     * onLayout and measureHeight check for this type to give chips wrap width and extra margins.
     */
    private class LinkTextView(context: Context, val url: String) : AppCompatTextView(context)

    private fun measureHeight(width: Int): Int {
        /**
         * A zero or negative width measures nothing and reports height 0.
         */
        if (width <= 0) return 0
        fun dpToPx(dp: Int): Int = ceil(dp.toDouble() * resources.displayMetrics.density).toInt()

        val gap = dpToPx(DEFAULT_GAP)
        var totalHeight = 0
        segmentViews.forEach { view ->
            if (view is LinkTextView) {
                // AT_MOST lets a chip wrap its text up to the full width, while text blocks get
                // EXACTLY the width so their lines wrap within it.
                val specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                view.measure(specWidth, specHeight)
                // Adds the 6dp top gap, the chip and the 8dp gap, the same amount onLayout
                // advances by.
                totalHeight += dpToPx(6) + view.measuredHeight + gap
            } else {
                val specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                val specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                view.measure(specWidth, specHeight)
                totalHeight += view.measuredHeight
            }
        }
        return totalHeight
    }


    // Falls back to mailto: for bare addresses and https:// for everything else without a scheme
    private fun toUri(urlString: String?): Uri? {
        val trimmedUrl = urlString?.trim() ?: ""
        if (trimmedUrl.isEmpty()) return null
        if (trimmedUrl.lowercase(Locale.US).startsWith(URL_MAIL)) {
            return Uri.parse("mailto:" + trimmedUrl.drop(9))
        } else {
            return if (Uri.parse(trimmedUrl).scheme.isNullOrEmpty()) {
                if (trimmedUrl.contains("@") && !trimmedUrl.contains("/")) {
                    Uri.parse("mailto:$trimmedUrl")
                } else {
                    Uri.parse("https://" + trimmedUrl)
                }
            } else Uri.parse(trimmedUrl)
        }
    }

    private fun openLink(urlString: String?) {
        // A null or blank string opens nothing.
        val uri = toUri(urlString) ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Starting an activity from a context that is not an Activity requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // If no app handles the Uri, startActivity throws ActivityNotFoundException, which the
            // catch below only prints.
            context.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private sealed class Segment {
        data class TextSegment(val text: String) : Segment()
        data class LinkSegment(val url: String) : Segment()
    }

    private fun splitSegments(text: String): List<Segment> {
        val links = findLinks(text)
        if (links.isEmpty()) {
            return listOf(Segment.TextSegment(text))
        }
        val segments = mutableListOf<Segment>()
        var textStart = 0
        links.forEach { link ->
            if (link.start < textStart) return@forEach
            if (link.start > textStart) {
                val rawText = text.substring(textStart, link.start)
                // Text right after a link loses its leading spaces, tabs and one line break.
                val leadingTrimmed = if (segments.lastOrNull() is Segment.LinkSegment) {
                    rawText.trimTrailingNewline()
                } else {
                    rawText
                }
                // Text before a link loses its trailing spaces, tabs and one line break.
                val trimmedText = leadingTrimmed.trimLeadingNewline()
                if (!trimmedText.isEmpty()) {
                    segments.add(Segment.TextSegment(trimmedText))
                }
            }
            segments.add(Segment.LinkSegment(link.value))
            textStart = link.end
        }
        // The tail after the last link loses only its leading spaces, tabs and one line break.
        if (textStart < text.length) {
            val trimmedTail = text.substring(textStart).trimTrailingNewline()
            if (!trimmedTail.isEmpty()) {
                segments.add(Segment.TextSegment(trimmedTail))
            }
        }
        return segments
    }


    private data class LinkMatch(val start: Int, val end: Int, val value: String)

    private fun findLinks(text: String): List<LinkMatch> {
        val matches = mutableListOf<LinkMatch>()
        fun findMatches(pattern: Pattern) {
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                matches.add(LinkMatch(matcher.start(), matcher.end(), matcher.group()))
            }
        }

        findMatches(SCHEME_PATTERN)
        findMatches(Patterns.EMAIL_ADDRESS)
        findMatches(Patterns.WEB_URL)
        val byStart = LinkStartComparator()
        /**
         * sortedWith is stable, so matches equal in start and length stay in pattern order:
         * scheme, address, web.
         */
        val sorted = matches.sortedWith(LinkOrderComparator(byStart))
        val filtered = mutableListOf<LinkMatch>()
        // Earlier and longer matches win over overlapping ones
        sorted.forEach { match ->
            if (filtered.any { overlaps(it.start, it.end, match.start, match.end) }) {
                return@forEach
            }
            filtered.add(match)
        }
        return filtered
    }

    private fun overlaps(aStart: Int, aEnd: Int, bStart: Int, bEnd: Int): Boolean {
        // Half-open ranges: [0,5) and [5,9) touch but do not overlap.
        return aStart < bEnd && bStart < aEnd
    }

    private fun String.trimTrailingNewline(): String {
        // Strips leading spaces and tabs, then at most one CRLF, LF or CR at the start.
        var out = this.trimStart(' ', '\t')
        if (out.startsWith("\r\n")) {
            out = out.drop(2)
        } else if (out.startsWith("\n") || out.startsWith("\r")) {
            out = out.drop(1)
        }
        return out
    }

    private fun String.trimLeadingNewline(): String {
        // Strips trailing spaces and tabs, then at most one CRLF, LF or CR at the end.
        var out = this.trimEnd(' ', '\t')
        if (out.endsWith("\r\n")) {
            out = out.dropLast(2)
        } else if (out.endsWith("\n") || out.endsWith("\r")) {
            out = out.dropLast(1)
        }
        return out
    }

    private class LinkStartComparator : Comparator<LinkMatch> {
        override fun compare(a: LinkMatch, b: LinkMatch): Int {
            return compareValues(a.start, b.start)
        }
    }

    private class LinkOrderComparator(private val byStart: Comparator<LinkMatch>) :
        Comparator<LinkMatch> {
        override fun compare(a: LinkMatch, b: LinkMatch): Int {
            val startCompare = byStart.compare(a, b)
            if (startCompare != 0) {
                return startCompare
            }
            val aLen = a.end - a.start
            val bLen = b.end - b.start
            // Swapped arguments put the longer of two matches with the same start first.
            return compareValues(bLen, aLen)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Rounds up, so 7dp at density 2.75 (19.25) gives 20px; the local copies in onLayout and
        // measureHeight use the same formula.
        return ceil(dp.toDouble() * resources.displayMetrics.density).toInt()
    }
}
