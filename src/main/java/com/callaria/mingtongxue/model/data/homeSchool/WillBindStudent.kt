/*
 * A student that can be bound, with flags comparing its creator against the logged-in AppUser.
 */
package com.callaria.mingtongxue.model.data.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.AppUser

data class WillBindStudent(
    val id: String = "",
    val studentId: String = "",
    val childId: String = "",
    val name: String = "",
    val birthday: String = "",
    val lord: StudentLord? = null,//创建人
) {
    //检测是否有管理员
    val hasLord by derivedStateOf {
        lord != null
    }
    //创建人是否为当前用户
    val lordIsMe by derivedStateOf {
        if (hasLord) {
            // Compares the creator's userId with the current AppUser's id.
            AppUser.user.id == lord?.userId
        } else {
            false
        }
    }
    //已有创建人且不是我，但我的孩子列表中有该学生，即被分享给我
    val sharedToMe by derivedStateOf {
        // True only when the student has a creator who is not the current user and
        // AppUser.childMembers holds a child with this studentId.
        hasLord && (!lordIsMe) && AppUser.childMembers.any { it.child.studentId == studentId }
    }

    /**
     * Reading the derived flags here computes them.
     */
    override fun toString(): String {
        return "[name=$name, studentId=$studentId, hasLord=$hasLord, lordIsMe=$lordIsMe, sharedToMe=$sharedToMe]"
    }
}
