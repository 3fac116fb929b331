/*
 * Marks which of two bars a posting sheet shows.
 */
package com.callaria.mingtongxue.viewmodel

sealed class PostingSheetBar {
    object EmojiBar : PostingSheetBar()
    object FriendBar : PostingSheetBar()
}
