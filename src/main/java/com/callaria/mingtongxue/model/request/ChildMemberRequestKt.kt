/*
 * Turns Child, Member and ChildMember data into request objects. convertToBindStudent composes the
 * other two converters: the child with the given requestId, the lord as guardian, and every
 * member, with an empty members list sent as null.
 */
@file:JvmName("ChildMemberRequestKt")

package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.utils.shortOssUrl

/**
 * requestId is stored as ossRequestId. A non-String avatar gives an empty avatar.
 */
fun Child.convertToChildRequest(requestId: String): ChildRequest {
    return ChildRequest(
        childId = id.takeIf(String::isNotBlank),  // 有ID使用ID，空值使用null
        name = name,
        studentId = studentId,
        avatar = if (avatar is String) avatar.toString().shortOssUrl() else "",     // 转短地址
        facePic = facePic,
        glassesType = glassesType,
        wearsOkGlasses = wearsOkGlasses,
        ossRequestId = requestId
    )

}

fun Member.convertToMemberRequest(): MemberRequest {
    // Only phone and title are carried over, and title becomes nickName.
    return MemberRequest(
        phone = phone,
        nickName = title
    )
}

/**
 * 转网络请求
 * @return 请求成员信息
 */
fun ChildMember.convertToBindStudent(requestId: String): ChildMemberRequest {
    // requestId reaches the result only as the child's ossRequestId.
    val childRequest = child.convertToChildRequest(requestId)
    val guardianRequest = lord.convertToMemberRequest()
    // 如果 members 是空的就认为没有数据
    val membersRequest = if (members.isEmpty()) null
    else members.map(Member::convertToMemberRequest)

    // The arguments go in ChildMemberRequest's own order: child, guardian, members.
    return ChildMemberRequest(childRequest, guardianRequest, membersRequest)
}
