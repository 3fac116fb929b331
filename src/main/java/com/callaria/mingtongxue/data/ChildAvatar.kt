/*
 * Pairs an avatar source of any type with its Base64 text.
 */
package com.callaria.mingtongxue.data

data class ChildAvatar(val avatar: Any, val avatarBase64: String)
