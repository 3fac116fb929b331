/*
 * Holds a class roster and a search field for choosing students. Both the roster and the text
 * state are supplied from outside through putClassmates and putTextState. Every public list is a
 * derivedStateOf over those two, so the hot list, the selected list, the letter index and the
 * search results recompute when either is replaced. onValueChange writes each edit back into the
 * current text state object.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.model.data.homeSchool.classCall.cleanSelect
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.viewmodel.BaseViewModel

class ChooseStudentsViewModel: BaseViewModel() {

    /**
     * Only putClassmates replaces this list, and reading it inside the derived blocks below makes
     * them recompute when it is replaced.
     */
    private var classmates by mutableStateOf(listOf<Classmate>())
    val hotClassmates by derivedStateOf {
        classmates.filter { it.hotGuy }
    }
    val classmatesSelected by derivedStateOf {
        classmates.filter { it.selected }
    }
    /**
     * Builds index entries with exclusive ends for a list shown with the hot classmates first,
     * then the rest. For example, two hot classmates followed by names starting with a, A, b give
     * 常 0..2, A 2..4 and B 4..5. Only neighbouring equal letters are merged, so a letter that
     * reappears later gets a second entry.
     */
    val letterList by derivedStateOf {
        if (classmates.isNotEmpty()){
            val hotSize = hotClassmates.size
            val noHotClassmates = classmates.filter { !it.hotGuy }
            val tmpList = mutableListOf<LetterData>()
            var lastIndex = 0
            if (hotClassmates.isNotEmpty()) {
                tmpList.add(LetterData("常", 0, hotSize))
            }
            if (noHotClassmates.isNotEmpty()) {
                var lastLetter = noHotClassmates[0].firstChar?.uppercaseChar()
                for (index in 1 until noHotClassmates.size) {
                    if (noHotClassmates[index].firstChar?.uppercaseChar() != lastLetter) {
                        // 出现新字母时记录上一个字母的起止下标，下标整体偏移常用同学的个数 hotSize
                        tmpList.add(
                            LetterData(
                                name = lastLetter.toString(),
                                start = hotSize + lastIndex,
                                end = hotSize + index
                            )
                        )
                        lastLetter = noHotClassmates[index].firstChar?.uppercaseChar()
                        lastIndex = index
                    }
                }
                tmpList.add(
                    LetterData(
                        name = lastLetter.toString(),
                        start = hotSize + lastIndex,
                        end = hotSize + noHotClassmates.size
                    )
                )
            }
            tmpList

        } else {
            listOf()
        }
    }


    private var textState by mutableStateOf(ChatTextState())
    val notInSearchingMode by derivedStateOf {
        textState.searchContent.isBlank()
    }


    /**
     * A blank search returns the whole roster. Otherwise matching is case-sensitive, and a pinyin
     * token must equal the search text exactly.
     */
    val classmatesInSearching by derivedStateOf {
        if (notInSearchingMode) {
            classmates
        }
        else {
            classmates.filter {
                // name/pinyinShort contain searchContent, pinyinFull starts or ends with searchContent,
                // or pinyinTokens contain searchContent
                it.name.contains(textState.searchContent)
                        || it.pinyinShort.contains(textState.searchContent)
                        || it.pinyinFull.startsWith(textState.searchContent, ignoreCase = false)
                        || it.pinyinFull.endsWith(textState.searchContent, ignoreCase = false)
                        || it.pinyinTokens.any { token ->
                                token == textState.searchContent
                        }
            }
        }
    }

    /**
     * The text goes through limitString(15). The copy then keeps the incoming selection and
     * composition and replaces only the text.
     */
    fun onValueChange(textField: TextFieldValue) {
        textField.text
            .limitString(15)
            .also {
                textState.searchFiled = textField.copy(
                    text = it,
                    // selection 始终保持不变
                    selection = textField.selection
                )
            }
    }

    /**
     * cleanSelect runs on the incoming list before that list becomes the roster.
     */
    fun putClassmates(classmates: List<Classmate>) {
        classmates.cleanSelect()
        this.classmates = classmates
    }

    fun putTextState(textState: ChatTextState) {
        this.textState = textState
    }
}
