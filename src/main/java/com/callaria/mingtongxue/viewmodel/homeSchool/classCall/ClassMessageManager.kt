/*
 * Holds the Compose state for writing a class chat message: whether the classmate chooser is
 * shown, the class's student list, and whether sending is allowed. On creation it asks
 * classCallLive for this class's students and refreshes studentList from its students stream.
 * Choosing classmates passes them to textState and closes the chooser, and sendMessage hands
 * textState's content and atStudents to onSend.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.model.data.homeSchool.classCall.convertToAtBodies
import com.callaria.mingtongxue.viewmodel.live.ClassCallLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClassMessageManager(
    val classInfo: ClassInfo,
    classCallLive: ClassCallLive,
    val viewModelScope: CoroutineScope,
    val textState: ChatTextState = ChatTextState(),
    val onSend: (String, String?) -> Unit
) {
    private val showChoosePageState = mutableStateOf(false)
    var showChoosePage: Boolean
        get() = showChoosePageState.value
        set(value) {
            showChoosePageState.value = value
        }

    private val studentListState = mutableStateOf<List<Classmate>>(emptyList())
    var studentList: List<Classmate>
        get() = studentListState.value
        set(value) {
            studentListState.value = value
        }

    /**
     * True only when both the class and the current text allow sending.
     */
    val sendAble by derivedStateOf {
        classInfo.sendAble && textState.sendAble
    }

    init {
        classCallLive.getStudents(classInfo.id)
        classCallLive.students.observeForever {
            // Null emissions are ignored, so the previous list stays shown.
            if (it != null)
                studentList = it.convertToClassmates()
        }
    }


    fun leaveAndChoose(
        controller: SoftwareKeyboardController?, classmates: List<Classmate>
    ) {
        // Marks the chosen classmates in the text before closing the chooser; unlike
        // leaveChoosePage, this reopens the keyboard at once.
        textState.onAtUsers(classmates.convertToAtBodies())
        showChoosePage = false
        controller?.show()
    }

    fun leaveChoosePage(controller: SoftwareKeyboardController?) {
        textState.onInputAt()
        showChoosePage = false
        // Reopen the keyboard after a short delay so the page transition can finish first
        viewModelScope.launch {
            delay(300)
            controller?.show()
        }
    }

    fun sendMessage() {
        onSend(textState.content, textState.atStudents)
    }
}
