package net.jalvinex.wansviewplus.support.customview.markdown;

import br.tiagohm.markdownview.css.StyleSheet;

/**
 * The style sheet the firmware release notes are shown with (added to the notes' MarkdownView).
 */
public class MarkdownConfig implements StyleSheet {
}
