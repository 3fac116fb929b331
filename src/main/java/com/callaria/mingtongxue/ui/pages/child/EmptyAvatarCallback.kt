/*
 * Supplies a callback that ignores the avatar result pair.
 */
package com.callaria.mingtongxue.ui.pages.child

fun EmptyAvatarCallback(): (Pair<Boolean, String?>) -> Unit = {
    // Empty
}
