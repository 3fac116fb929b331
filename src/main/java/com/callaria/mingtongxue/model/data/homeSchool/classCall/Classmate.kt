/*
 * Models a student for selection and pinyin search. selected is Compose state, so the UI
 * recomposes when it changes. The display and pinyin fields are derived once at construction.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.UUID

class Classmate(
    val id: String = "",
    val name: String = "",
    val otherName: String = "", // 昵称
    val pinyin: String = "",
    val leaveReason: String = "",
    val hotGuy: Boolean = false,

    val lazyKey: String = UUID.randomUUID().toString(), // 用于懒加载列表

    ) {
    var selected by mutableStateOf(false)

    /**
     * Name "Li" with otherName "Xiao" gives "Li(Xiao)"; a blank otherName leaves just the name.
     */
    val showName = if (otherName.isBlank()) name else "$name($otherName)"
    /**
     * Pinyin holds comma-separated syllables, so "zhang,san" gives pinyinFull "zhangsan" and
     * pinyinShort "zs"; empty pinyin yields empty results.
     */
    val pinyinTokens = pinyin.split(",")
    val pinyinFull = pinyinTokens.joinToString("")
    val pinyinShort = pinyinTokens.mapNotNull { it.firstOrNull() }.joinToString("")
    val firstChar = pinyin.firstOrNull()

    override fun toString(): String {
        return "Classmate(id='$id', name='$name', showName='$showName', pinyin='$pinyin', pinyinTokens='$pinyinTokens', pinyinFull='$pinyinFull')"
    }
}
