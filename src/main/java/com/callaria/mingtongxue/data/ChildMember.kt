/*
 * Groups a child with its lord member and the other members as Compose state. The last entry of
 * the lord-first list is treated as the member being edited. addAble allows another member only
 * once that entry is complete and its phone repeats neither the lord nor an earlier member.
 * isMeLord compares the lord with the current app user's id.
 */
package com.callaria.mingtongxue.data

import com.callaria.mingtongxue.model.data.Member
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App

class ChildMember(
  child: Child,
  lord: Member,
  members: List<Member>
) {
  var child: Child by mutableStateOf(child)
  var lord: Member by mutableStateOf(lord)
  val members = mutableStateListOf(*members.toTypedArray())

  /**
   * 判断是否是管理者
   */
  fun isLoad(member: Member) = lord.userId == member.userId

  /**
   * 判断自己是否是管理者
   */
  fun isMeLord() = lord.userId == App.appUser.id

  private val memberSize by derivedStateOf {
    this.members.size
  }

  /**
   * Lord first, then members in order; reading members makes it recompute whenever the list
   * changes.
   */
  val lordAndMembers by derivedStateOf {
    val allMember = mutableListOf(this.lord)

    allMember.addAll(this.members)
    allMember
  }

  /**
   * With no members the list holds only the lord, so this is null and addAble allows adding.
   */
  private val editingMember by derivedStateOf {
    if (lordAndMembers.size > 1) {
      lordAndMembers.last()
    } else null
  }

  val allExistsMembers by derivedStateOf {
    val allExistsMember = mutableListOf<Member>(this.lord)
    allExistsMember.addAll(this.members)
    allExistsMember
  }

  /**
   * If the lord's phone is A and the members are [B, B], memberSize is 2, take(1) gives [B], and
   * the editing phone B is rejected.
   */
  val addAble: Pair<Boolean, String> by derivedStateOf {
    val editing = editingMember
    if (editing == null) {
      Pair(true, "")
    } else {
      if (editing.phoneFinished && editing.nameFinished) {
        if (editing.phone == lord.phone) {
          Pair(false, "不能添加与绑定者相同的手机号")
        } else {
          if (memberSize > 1) {
            val oldMembers = this.members.take(memberSize - 1)
            val oldPhone = oldMembers.map {
              it.phone
            }
            if (oldPhone.contains(editing.phone)) {
              Pair(false, "不能添加与其他成员相同的手机号")
            } else {
              Pair(true, "")
            }
          } else {
            Pair(true, "")
          }
        }
      } else {
        Pair(false, "请先完成上一个成员信息的正确编辑")
      }
    }
  }

  override fun toString(): String {
    return "ChildMember(child=$child, lord=$lord)"
  }
}
