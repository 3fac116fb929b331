/*
 * Tests the family model under Robolectric. Server responses are converted so that only children
 * with a non-empty student id remain, each flagged certified, with the lord checked against the
 * signed-in user's id. A family's addAble pair is then walked through each rejection as its newest
 * member's phone is edited.
 */
package com.callaria.mingtongxue.model.data

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.ChildMemberResponse
import com.callaria.mingtongxue.model.response.ChildResponse
import com.callaria.mingtongxue.model.response.MemberResponse
import com.callaria.mingtongxue.model.response.convertToChildMemberList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The children rules the family jobs rest on: certified children, the lord, adding a member. */
@RunWith(RobolectricTestRunner::class)
class ChildrenRulesTest {
    /**
     * Every response shares one extra member whose phone ends in 0002, and only the student id and
     * the lord's user id vary.
     */
    private fun response(studentId: String?, lordUserId: String) = ChildMemberResponse(
        ChildResponse(id = "c-$studentId", studentId = studentId, name = "小明"),
        MemberResponse(id = "m1", userId = lordUserId, nickName = "爸爸", phone = "13900000001"),
        listOf(MemberResponse(id = "m2", userId = "other", nickName = "妈妈", phone = "13900000002")),
    )

    @Test
    fun onlyCertifiedChildrenAreKeptAndTheLordIsTheGuardian() {
        // isMeLord is checked against this global id, so it is set before the assertions below.
        AppUser.user.id = "me"
        // The entries with an empty and a null student id are the two expected to be dropped.
        val kept = listOf(response("S1", "me"), response("", "me"), response(null, "me"), response("S2", "other"))
            .convertToChildMemberList()
        assertEquals(listOf("S1", "S2"), kept.map { it.child.studentId })
        assertTrue(kept.all { it.child.certified })
        assertTrue(kept[0].isMeLord())
        assertFalse(kept[1].isMeLord())
        assertEquals(listOf("13900000002"), kept[0].members.map { it.phone })
    }

    @Test
    fun aNewMemberNeedsAPhoneAndNameOfItsOwn() {
        val family = ChildMember(Child(studentId = "S1"), Member(userId = "me", phone = "13900000001", title = "爸爸"), emptyList())
        assertEquals(true, family.addAble.first)
        // A three-digit phone yields the incomplete-information message.
        family.members.add(Member(phone = "139", title = "妈妈"))
        assertEquals(Pair(false, "成员信息不完整或不正确"), family.addAble)
        family.members.last().phone = "13900000001"
        assertEquals(Pair(false, "不能添加与管理员相同的手机号"), family.addAble)
        family.members.last().phone = "13900000002"
        assertEquals(Pair(true, ""), family.addAble)
        // A phone that duplicates another added member is rejected, even though it differs from
        // the lord's phone.
        family.members.add(Member(phone = "13900000002", title = "奶奶"))
        assertEquals(Pair(false, "不能添加与其他成员相同的手机号"), family.addAble)
    }
}
