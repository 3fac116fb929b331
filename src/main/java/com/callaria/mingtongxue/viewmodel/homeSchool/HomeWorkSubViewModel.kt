/*
 * Builds the list of certified children for which isMeLord() holds, each paired with its own
 * homework list loader, and tracks the selected one by index. subForStudent remembers the child,
 * shows the loading dialog and asks the server to toggle that child's subscription; the result
 * observer in init flips the local flag, reloads that child's list and hides the dialog.
 * refreshRedPoints asks for every child's unread count and the red-point observer writes each
 * back. Both observers are attached with observeForever in init.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.StudentHomeWorkListLive
import com.callaria.mingtongxue.viewmodel.live.StudentSubLive

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 家长查看作业，以及订阅孩子班级的作业
 */
class HomeWorkSubViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Certified children I am lord of, each with its own homework list loader.
     */
    val children by derivedStateOf {
        AppUser.childMembers.filter {
            it.child.certified && it.isMeLord()
        }.map {
            StudentHomeWorkData(it.child, StudentHomeWorkListLive(repository))
        }
    }

    var currentIndex by mutableIntStateOf(0)
    /**
     * If currentIndex is out of range, for example 0 while children is empty, the error is logged
     * and a placeholder with a default Child is returned.
     */
    val currentChild by derivedStateOf {
        try {
            children[currentIndex]
        } catch (e: Exception) {
            mingErrorLog(e.message.toString())
            // 返回一个默认值
            StudentHomeWorkData(Child(), StudentHomeWorkListLive(repository))
        }
    }

    private val studentSubLive = StudentSubLive(repository)

    // 孩子作业红点数据
    private val childLive = ChildLive(repository)

    // 订阅操作的孩子
    private var subChild: Child? = null

    init {
        studentSubLive.subHomeWorkResult.observeForever {
            if (it != null) {
                // The local flag flips only after the server reports success, then the list reloads.
                if (it.success) {
                    // Matched by the id of subChild, which subForStudent set before sending the
                    // request.
                    children.firstOrNull { data -> data.child.id == subChild?.id }?.let { data ->
                        data.child.isSubHomeWork = !data.child.isSubHomeWork
                        data.refresh()
                    }
                }
                // The dialog is hidden 200 ms after any result, whether it succeeded or not.
                viewModelScope.launch {
                    delay(200)
                    showLoadingDialog = false
                }
            }
        }
        // A null num sets the count to 0. A response whose childId matches no child is ignored.
        childLive.redPoints.observeForever {
            it?.forEach { response ->
                children.firstOrNull { data -> data.child.id == response.childId }?.unreadCount = response.num ?: 0
            }
        }
    }

    fun selectChild(index: Int) {
        currentIndex = index
    }

    /**
     * Subscribes the current child to its class's homework plan (or ends the subscription).
     */
    fun subForStudent() {
        val child = currentChild.child
        // The request is skipped for a child with a blank id.
        if (child.id.isBlank()) return
        showLoadingDialog = true
        subChild = child
        studentSubLive.subForStudent(child.id, !child.isSubHomeWork)
    }

    fun refreshRedPoints() {
        // With no children no request is made.
        if (children.isNotEmpty()) {
            childLive.getChildHomeworkRedPoints(children.map { it.child.id })
        }
    }
}
