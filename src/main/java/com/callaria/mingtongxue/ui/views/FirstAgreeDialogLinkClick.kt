package com.callaria.mingtongxue.ui.views

import androidx.compose.ui.text.AnnotatedString

internal class FirstAgreeDialogLinkClick(
    private val tags: List<String>,
    private val annotatedText: AnnotatedString,
    private val onGoWebView: (Int) -> Unit,
) : (Int) -> Unit {
    // Opens page 1 for the "tag1" annotation under the click offset, page 0 for any other.
    override fun invoke(offset: Int) {
        // Every tag is checked, so onGoWebView runs once for each tag with an annotation at the
        // offset, and never when none match.
        tags.forEach { tag ->
            val annotation = annotatedText.getStringAnnotations(tag, offset, offset).firstOrNull()
            if (annotation != null) when (annotation.tag) {
                "tag1" -> onGoWebView(1)
                else -> onGoWebView(0)
            }
        }
    }
}
