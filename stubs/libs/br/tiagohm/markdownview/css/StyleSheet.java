// Stand-in for MarkdownView's style sheet type (the library is not served): the type a style
// handed to MarkdownView.addStyleSheet implements.
package br.tiagohm.markdownview.css;

public interface StyleSheet {
}
