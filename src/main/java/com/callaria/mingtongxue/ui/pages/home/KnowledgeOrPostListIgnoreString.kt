/*
 * A string callback that does nothing with its argument.
 */
package com.callaria.mingtongxue.ui.pages.home

private object KnowledgeOrPostListIgnoreString : (String) -> Unit {
   override operator fun invoke(@Suppress("UNUSED_PARAMETER") it: String) = Unit
}
