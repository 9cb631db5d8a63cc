package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

/**
 * A line of text whose first occurrence of [highlight] is drawn in [highlightColor]; the rest in
 * [color]. An empty or absent highlight leaves the whole line in [color].
 */
@Composable
fun HighlightText(
    text: String,
    highlight: String?,
    color: Color,
    modifier: Modifier = Modifier,
    highlightColor: Color,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    val start = if (highlight.isNullOrEmpty()) -1 else text.indexOf(highlight)
    val annotated = buildAnnotatedString {
        if (start < 0) {
            append(text)
        } else {
            append(text.substring(0, start))
            withStyle(SpanStyle(color = highlightColor)) {
                append(highlight!!)
            }
            append(text.substring(start + highlight!!.length))
        }
    }
    Text(text = annotated, modifier = modifier, color = color, fontSize = fontSize)
}
