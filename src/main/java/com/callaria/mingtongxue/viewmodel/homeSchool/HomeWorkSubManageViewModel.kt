/*
 * Lets a parent switch automatic homework subscription on or off for each of their certified
 * children. subForStudent shows a loading dialog, remembers the child and requests the opposite of
 * its current flag. The observer registered at construction flips the flag on the matching AppUser
 * child on success, then hides the dialog 200 ms later either way.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.StudentSubLive

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 作业自动订阅：管理 ViewModel
 */
class HomeWorkSubManageViewModel(repository: HomeSchoolRepository) : BaseViewModel() {
    private val studentSubLive = StudentSubLive(repository)

    /**
     * 我的孩子。只包括已认证的
     */
    val children by derivedStateOf {
        // 认证且是我的孩子
        AppUser.childMembers.filter {
            it.child.certified && it.isMeLord()
        }
    }

    /**
     * 记录操作的目标孩子。。
     */
    private var currentChild: Child? = null

    /**
     * 为指定孩子作业订阅个操作。
     * @param child 要操作的孩子。
     */
    fun subForStudent(child: Child) {
        if (child.id.isNotBlank()) {
            // 开启等待状态
            setShowLoadingDialog(true)
            // Stored so the observer knows which child to update; a second call before the reply
            // replaces it.
            currentChild = child
            // A child with isSubHomeWork true is asked to unsubscribe, and one with false to
            // subscribe.
            studentSubLive.subForStudent(child.id, !child.isSubHomeWork)
        }
    }

    init {
        studentSubLive.subHomeWorkResult.observeForever {
            // A null emission is skipped entirely, so the dialog stays open.
            if (it != null) {
                if (it.success) {
                    // 去改状态
                    val cm = AppUser.childMembers.firstOrNull { cm ->
                        cm.child.id == currentChild?.id
                    }
                    if (cm != null) {
                        // Flipped locally instead of being read back from the server.
                        cm.child.isSubHomeWork = !cm.child.isSubHomeWork
                    }
                }
                viewModelScope.launch {
                    delay(200)
                    // 无论成败，都关闭进度圈圈
                    setShowLoadingDialog(false)
                }
            }
        }
    }
}
