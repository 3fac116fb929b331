/*
 * Holds a child, its lord and its other members as Compose snapshot state, so UI that reads the
 * derived values recomposes when any of them change. The last entry of lord plus members is
 * treated as the member being edited. addAble checks that entry against the lord and the earlier
 * members, and returns a pass flag with a message. Ownership checks compare userIds, one against a
 * given member and one against the signed-in AppUser.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.callaria.mingtongxue.AppUser

class ChildMember(
    child: Child, lord: Member, members: List<Member>
) {
    var child by mutableStateOf(child)
    var lord by mutableStateOf(lord)
    /**
     * Spreads the given list into a new snapshot list, so later edits to this list, not to the
     * argument, drive the derived values below.
     */
    val members: SnapshotStateList<Member> = mutableStateListOf(*members.toTypedArray())

    private val memberSize by derivedStateOf {
        this.members.size
    }
    private val lordAndMembers: List<Member> by derivedStateOf {
        ArrayList<Member>().apply {
            add(this@ChildMember.lord)
            addAll(this@ChildMember.members)
        }
    }
    /**
     * Null when there are no members, since lordAndMembers then holds only the lord; otherwise the
     * last member, e.g. lord plus two members gives the second member.
     */
    private val editingMember by derivedStateOf {
        if (lordAndMembers.size > 1) {
            lordAndMembers.last()
        } else null
    }
    val allExistsMembers: List<Member> by derivedStateOf {
        ArrayList<Member>().apply {
            add(this@ChildMember.lord)
            addAll(this@ChildMember.members)
        }
    }
    val onlyMembers by derivedStateOf {
        this.members
    }

    // The phone check uses the current lord
    val addAble by derivedStateOf {
        editingMember?.let { mem ->
            if (!mem.phoneFinished || !mem.nameFinished) {
                Pair(false, "成员信息不完整或不正确")
            } else if (mem.phone == this.lord.phone) {
                Pair(false, "不能添加与管理员相同的手机号")
            } else if (memberSize > 1) {
                // Only the members before the one being edited are compared, e.g. with three
                // members the first two phones are checked against the third.
                if (this.members.take(memberSize - 1).map { it.phone }.contains(mem.phone)) {
                    Pair(false, "不能添加与其他成员相同的手机号")
                } else Pair(true, "")
            } else Pair(true, "")
        } ?: Pair(true, "")
    }

    fun isLoad(member: Member): Boolean {
        return lord.userId == member.userId
    }

    fun isMeLord():Boolean{
        return lord.userId == AppUser.user.id
    }

    override fun toString(): String {
        return "ChildMember(child=$child, lord=$lord)"
    }
}
