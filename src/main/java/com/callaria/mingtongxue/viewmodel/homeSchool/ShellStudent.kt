/*
 * A student entry whose shell count is observable state. The display name and the first pinyin
 * letter are fixed when the object is built.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.mutableIntStateOf
import java.util.UUID

class ShellStudent(
        val id:String,
        val studentId:String,
        val name: String,
        val otherName: String,
        val pinyin:String,
        initialShell:Int,
        val lazyKey:String=UUID.randomUUID().toString()){
        val showName = if (otherName.isBlank()) name else "${name}($otherName)"
        private val shellState = mutableIntStateOf(initialShell)
        var shell:Int
                get() = shellState.intValue
                set(value) { shellState.intValue =value}
        /**
         * Null when pinyin is empty: pinyin "" gives null here rather than failing on index 0.
         */
        val firstChar = if (pinyin.isEmpty()) null else pinyin[0]
}
