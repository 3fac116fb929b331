/*
 * Holds one class's device state as Compose state and derives from it whether sending is allowed,
 * whether to warn, and the status label to show. Calling changeState swaps currentState, and each
 * derived value is recomputed when it is next read.
 */
package com.callaria.mingtongxue.model.data.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

class ClassInfo(
    val name: String, val id: String = "",
    state: ClassState = ClassState.Offline,
    val lazyKey: String = UUID.randomUUID().toString()
) {
    private var currentState: ClassState by mutableStateOf(state)
    val topic: String = "bigScreen/deviceState/$id"//订阅班级的主题

    /**
     * 是否可以发送（离线、视力测训、眼操训练时不可发送）
     */
    val sendAble by derivedStateOf {
        // Sending is allowed only in Free, Shangke or Tuotang.
        !(currentState is ClassState.Offline || currentState is ClassState.Cexun || currentState is ClassState.Yancao)
    }

    /**
     * 是否处于拖堂或上课时段
     */
    val warning by derivedStateOf {
        currentState is ClassState.Tuotang || currentState is ClassState.Shangke
    }


    /**
     * 展示的状态：是否突出提示，以及提示文本
     */
    val showStateInfo by derivedStateOf {
        // The when is exhaustive over the sealed ClassState, so a new state fails to compile until
        // it gets a branch here.
        when (currentState) {
            ClassState.Offline -> Pair(true, "设备不在线")
            ClassState.Free -> Pair(false, "")
            ClassState.Yancao -> Pair(true, "眼操训练中")
            ClassState.Cexun -> Pair(true, "视力测训中")
            ClassState.Tuotang -> Pair(false, "班级延课中")
            ClassState.Shangke -> Pair(false, "可能为上课时间")
        }
    }

    /**
     * 根据状态码修改班级状态，未知状态码不做处理
     */
    fun changeState(int: Int) {
        // Codes outside 0..5 leave the state as it was. For example, changeState(3) sets Tuotang,
        // so warning becomes true, sendAble stays true and the label is not highlighted.
        when (int) {
            0 -> this.currentState = ClassState.Offline
            1 ->  this.currentState = ClassState.Free
            2 ->  this.currentState = ClassState.Shangke
            3 ->  this.currentState = ClassState.Tuotang
            4 ->  this.currentState = ClassState.Cexun
            5 ->  this.currentState = ClassState.Yancao
        }
    }
}
