/*
 * Tracks a mention's id, name and observable start offset. The end offset and text range derive
 * from start plus the name length, so moving start shifts the whole span. convertToAtStudent
 * snapshots the span into a plain value.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange

class AtBody(
    val id: String,
    val name: String,
    start: Int = 0
) {
    var start by mutableIntStateOf(start)
    val length = name.length
    val end by derivedStateOf { this.start + length }
    val range by derivedStateOf { TextRange(this.start, end) }

    fun convertToAtStudent(): AtStudent {
        return AtStudent(
            id, start, end
        )
    }

    override fun toString(): String {
        return "AtBody(id='$id', name='$name', range=$range)"
    }
}
