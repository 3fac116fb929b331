/*
 * Turns child-member responses into ChildMember models. A null part is replaced with a default
 * Child, a default Member or an empty list.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member

fun ChildMemberResponse.convertToChildMember(): ChildMember {
    val childData = this.child?.convertToChild() ?: Child()
    val guardianData = this.guardian?.convertToMember() ?: Member()
    // Each non-null member is converted in order.
    val memberList = this.members?.map { it.convertToMember() } ?: emptyList()
    return ChildMember(childData, guardianData, memberList)
}

// only children that are certified are kept
fun List<ChildMemberResponse>.convertToChildMemberList(): List<ChildMember> {
    // Conversion runs before filtering, so a null child is judged as the default Child().
    return this.map{ it.convertToChildMember() }.filter { it.child.certified }
}
