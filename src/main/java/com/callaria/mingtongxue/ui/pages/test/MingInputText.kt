/*
 * Keeps a Compose text field value in which @-mentions are tracked as position ranges, drawn in a
 * separate color and treated as single units. onAtBody inserts a chosen mention at the selection,
 * and onValueChange takes a new field value that is either a cursor move or a text edit. Both
 * methods shift the stored mention positions before rebuilding the styled text through
 * createAnnotatedString. Mentions live in atUsers and are read in start order through
 * sortedAtUsers, and both edit paths cap the text at 50 characters.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.substring
import androidx.compose.ui.text.withStyle

import com.callaria.mingtongxue.ui.theme.black3
import com.callaria.mingtongxue.ui.theme.blueMain
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.AtBody

class MingInputText {

    /**
     * onValueChange compares against this value to tell a cursor move from a text edit, so it must
     * be replaced after every change.
     */
    var contentFiled by mutableStateOf(TextFieldValue(""))

    private val atUsers = mutableStateListOf<AtBody>()
    /**
     * Every shift below moves all mentions after a point by the same amount, so this ordering
     * stays valid after starts are changed in place.
     */
    private val sortedAtUsers by derivedStateOf {
        atUsers.toList().sortedBy { it.start }
    }

    private fun createAnnotatedString(str: String): AnnotatedString {
        var lastEnd = 0
        return buildAnnotatedString {
            // Drops mentions that no longer fit in str, so the substring calls below stay in
            // bounds; this also prunes the shared list as a side effect.
            atUsers.removeIf { it.start < 0 || it.end > str.length }
            if (sortedAtUsers.isNotEmpty()) {
                // Alternates plain and mention runs: with lastEnd 0 and a mention starting at 3,
                // characters 0 to 2 go out in black3, then the mention's range in blueMain, and
                // lastEnd moves to its end.
                sortedAtUsers.forEachIndexed { _, atBody ->
                    if (atBody.start <= str.length) {
                        withStyle(style = SpanStyle(color = black3)) {
                            append(str.substring(lastEnd until atBody.start))
                        }
                    }
                    withStyle(style = SpanStyle(color = blueMain)) {
                        append(str.substring(atBody.range))
                    }
                    lastEnd = atBody.end
                }
            }

            // Text after the last mention, or the whole string when there are none, is appended as
            // plain text.
            if (lastEnd < str.length) {
                withStyle(style = SpanStyle(color = black3)) {
                    append(str.substring(lastEnd until str.length))
                }
            }
        }
    }

    /**
     * Replaces the current selection with the mention's name and registers the mention as starting
     * at the selection start.
     */
    fun onAtBody(atBody: AtBody) {
        mingLog("")
        mingLog("onAtBody")
        val range = contentFiled.selection
        val inputValue = contentFiled.annotatedString.text

        // Refuses the insert and leaves the field unchanged when the current length plus the
        // mention length exceeds 50.
        if (inputValue.length + atBody.length > 50) {
            showToast("内容超限${inputValue.length + atBody.length}个字符")
            return
        }
        // rightText is the selected part that the name replaces, and rightText1 is the text after
        // it.
        val leftText = inputValue.substring(0 until range.min)
        val rightText = inputValue.substring(range)
        val rightText1 = inputValue.substring(range.max until inputValue.length)
        mingLog("$leftText/$rightText/$rightText1")

        mingLog("")
        val tempString = "$leftText${atBody.name}$rightText1"
        mingLog(tempString)
        atBody.start = range.min
        atUsers.removeIf { it.start >= range.min && it.end <= range.max }
        // Runs before the new mention is added, so that mention is not shifted itself; e.g. a
        // collapsed caret at 2 and a four-character name move a mention starting at 5 to 9.
        sortedAtUsers.filter { it.start >= range.max }.forEach {
            it.start += atBody.name.length - rightText.length
        }
        atUsers.add(atBody)
        mingLog(sortedAtUsers.size.toString())
        mingLog(sortedAtUsers.toString())
        val annotatedString = createAnnotatedString(tempString)
        contentFiled = TextFieldValue(
            annotatedString = annotatedString,
            selection = TextRange(atBody.end),
        )
    }

    /**
     * Keeps mentions whole for both cursor moves and edits, and calls onShowAt only after the
     * state is updated, when '@' was just typed.
     */
    fun onValueChange(
        value: TextFieldValue,
        onShowAt: () -> Unit,
    ) {
        mingLog("")
        mingLog("onValueChange")
        val oldRange = contentFiled.selection
        val oldString = contentFiled.annotatedString
        val newRange = value.selection
        val newString = value.annotatedString
        // Old and new text are each cut into the part before the selection, the selected part and
        // the part after it; the kind of edit is inferred from how the left parts differ.
        val oldLeftText = oldString.text.substring(0 until oldRange.min)
        val oldRightText = oldString.text.substring(oldRange)
        val oldRightText1 = oldString.text.substring(oldRange.max until oldString.text.length)
        mingLog("old:$oldLeftText/$oldRightText/$oldRightText1")
        var newLeftText = newString.text.substring(0 until newRange.min)
        var newRightText = newString.text.substring(newRange)
        val newRightText1 = newString.text.substring(newRange.max until newString.text.length)
        mingLog("new:$newRange")
        mingLog("new:$newLeftText/$newRightText/$newRightText1")
        // Above 50 characters the left part is cut so the total is 50: a 53-character text with a
        // collapsed caret and 43 characters after it keeps only its first 7 characters as the left
        // part.
        if (newString.text.length > 50) {
            val len = 50 - newRightText.length - newRightText1.length
            if (len > 0) {
                newLeftText = newString.text.substring(0 until len)
            }
        }
        // Equal styled text means only the selection moved; this branch adjusts the selection and
        // returns without touching mentions.
        if (newString == oldString) {
            mingLog("")
            mingLog("光标")
            // The test is strict, so for a mention from 3 to 8 a caret at 5 goes to 8, while a
            // caret at 3 or 8 is left alone.
            if (newRange.start == newRange.end) {
                // 光标落在@内容中间时移到该@内容末尾
                val atBodyStart = sortedAtUsers.firstOrNull { it.start < newRange.start && newRange.start < it.end }
                contentFiled = if (atBodyStart != null) {
                    value.copy(selection = TextRange(atBodyStart.end))
                } else {
                    value
                }
            } else {
                // A range selection is widened so that any mention it partly covers becomes fully
                // selected.
                val atBodyStart = sortedAtUsers.firstOrNull { it.start < newRange.min && newRange.min < it.end }
                val atBodyEnd = sortedAtUsers.firstOrNull { it.start < newRange.max && newRange.max < it.end }
                contentFiled = value.copy(
                    annotatedString = newString,
                    selection = TextRange(
                        atBodyStart?.start ?: newRange.min,
                        atBodyEnd?.end ?: newRange.max,
                    ),
                )
            }
            val leftText = contentFiled.text.substring(0 until contentFiled.selection.min)
            val rightText = contentFiled.text.substring(contentFiled.selection)
            val rightText1 = contentFiled.text.substring(contentFiled.selection.max until newString.text.length)
            mingLog("edit:${contentFiled.selection}")
            mingLog("edit:$leftText/$rightText/$rightText1")
            mingLog("")
            return
        } else {
            mingLog("")
            mingLog("输入")
            mingLog(newString.text)
            // An emptied field drops every mention.
            if (newString.text.isEmpty()) {
                atUsers.clear()
            }
            var newLeftText1 = ""
            var needShowAt = false
            // A shorter left part means text before the caret was deleted; if a mention ends
            // exactly at the old caret, the whole mention goes, e.g. a 7-character left part
            // ending in a 4-character mention keeps its first 3.
            if (newLeftText.length < oldLeftText.length) {
                mingLog("删除")
                sortedAtUsers.firstOrNull { it.end == oldRange.start }?.let {
                    atUsers.remove(it)
                    newLeftText1 = oldLeftText.dropLast(it.length)
                    needShowAt = false
                } ?: run {
                    newLeftText1 = newLeftText
                    needShowAt = false
                }
            } else if (newLeftText.length > oldLeftText.length) {
                // needShowAt is set whenever the left part ends with '@', and only a trailing run of
                // '@' is stripped; an all-'@' left part becomes empty.
                if (newLeftText.endsWith("@")) {
                    // 去掉末尾连续的@，并弹出@列表
                    needShowAt = true
                    // Scans back from the last character and keeps everything up to the first
                    // non-'@', e.g. "hi@@" becomes "hi".
                    var deleteAt = newLeftText.length - 1
                    while (deleteAt > -1) {
                        if (newLeftText[deleteAt] == '@') {
                            deleteAt--
                            continue
                        } else {
                            newLeftText1 = newLeftText.substring(0, deleteAt + 1)
                            needShowAt = true
                            break
                        }
                    }
                } else {
                    newLeftText1 = newLeftText
                    needShowAt = false
                }
            } else {
                // Equal left lengths keep the old left part, so only the selected and right parts
                // carry the change.
                newLeftText1 = oldLeftText
                needShowAt = false
            }

            // If the selected text changed, mentions lying wholly inside the old selection are
            // dropped; otherwise the old selected text is kept.
            if (newRightText != oldRightText) {
                atUsers.removeIf { it.start >= oldRange.min && it.end <= oldRange.max }
            } else {
                newRightText = oldRightText
            }
            // Mentions after the old selection move by the change in length of the left and
            // selected parts; this must run before createAnnotatedString, which discards mentions
            // that no longer fit.
            sortedAtUsers.filter { it.start >= oldRange.max }.forEach {
                it.start += (newLeftText1 + newRightText).length - (oldLeftText + oldRightText).length
            }
            mingLog(sortedAtUsers.size.toString())
            mingLog(sortedAtUsers.toString())
            val string1 = "$newLeftText1$newRightText$newRightText1"
            mingLog("edit:$string1")
            val annotatedString = createAnnotatedString(string1)
            mingLog(annotatedString.text)
            mingLog("")
            // The caret goes after the rebuilt left part, which also places it before any text
            // that followed a stripped '@' run.
            contentFiled = value.copy(
                annotatedString = annotatedString,
                selection = TextRange(newLeftText1.length),
            )
            // This runs only after contentFiled is updated, so anything it triggers reads the text
            // with the '@' run already removed.
            if (needShowAt) {
                onShowAt()
            }
        }
    }
}
