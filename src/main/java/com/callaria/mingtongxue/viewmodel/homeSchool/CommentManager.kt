/*
 * Holds a teacher's award or criticism comment form: the comment and method text fields, the shell
 * amount and a grid of suggested words. Up to five recent custom words are stored in EasyDataStore
 * as one comma-joined string, under a key chosen by type. They are loaded at construction and
 * updated by saveLocalMethodWords. getHots turns the built-in words and the saved words into
 * grids.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.getHotGrids

class CommentManager(val type: TeacherCommentType) {
    private val isAward = type == TeacherCommentType.Award
    private val localCommentKey =
        if (isAward) "local_teacher_comment_nice_words" else "local_teacher_comment_bad_words"
    private val defaultCommentWords = if (isAward) listOf(
        "注意力集中", "遵守纪律", "帮助他人", "举手积极", "团队合作",
    ) else listOf(
        "大声喧哗", "上课走神", "没交作业", "追跑打闹", "较少合作",
    )
    var commentTextField by mutableStateOf(TextFieldValue(""))
    val commentText by derivedStateOf { commentTextField.text }
    var methodTextField by mutableStateOf(TextFieldValue(""))
    val methodText by derivedStateOf { methodTextField.text }
    val sendAble by derivedStateOf { commentText.isNotBlank() }
    var sendShells by mutableIntStateOf(0)
    private val localCommentWords = mutableStateListOf<String>()
    /**
     * LinkedHashSet drops duplicates but keeps each word's first position, then only the first
     * five are kept.
     */
    private val commentWords by derivedStateOf {
        LinkedHashSet(localCommentWords).toList().take(5)
    }
    var commentHots by mutableStateOf(listOf<List<String>>())
    /**
     * Award keeps the amount positive and any other type negates it, so 3 shells become -3.
     */
    val goalShells by derivedStateOf {
        if (type == TeacherCommentType.Award) sendShells else -sendShells
    }

    init {
        findLocalWords()
    }

    private fun findLocalWords() {
        val data = EasyDataStore.getData(localCommentKey, "")
        localCommentWords.clear()
        // Blank pieces are filtered out, so an empty stored string loads as an empty list.
        localCommentWords += data.split(",").filter { it.isNotBlank() }
    }

    fun getHots(hotRows: Int, hotColumns: Int) {
        val list = getHotGrids(hotRows, hotColumns, commentWords)
        val defaultLists = getHotGrids(hotRows, hotColumns, defaultCommentWords)
        // The built-in word grids always come before the saved word grids.
        commentHots = defaultLists + list
    }

    /**
     * The trimmed comment moves to the front, so saving "b" over [a, b] gives [b, a]. Words that
     * match a built-in word are never saved. Only the first five words are written to storage.
     */
    fun saveLocalMethodWords() {
        val word = commentText.trim()
        if (word.isNotBlank() && !defaultCommentWords.contains(word)) {
            if (localCommentWords.contains(word)) {
                localCommentWords.remove(word)
            }
            localCommentWords.add(0, word)
            EasyDataStore.putData(localCommentKey, localCommentWords.take(5).joinToString(","))
        }
    }

    fun selectCommentHot(content: String) {
        // Putting the selection at the content's length places the cursor at the end of the
        // inserted word.
        commentTextField = TextFieldValue(content, selection = TextRange(content.length))
    }

}
