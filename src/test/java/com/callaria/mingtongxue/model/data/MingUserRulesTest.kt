/*
 * Checks that a user written by copyToJson and read back by copyFromJson keeps its id and token,
 * and that cleanUser clears the teacher name.
 */
package com.callaria.mingtongxue.model.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored user that a restart reads back, and the guest a logout leaves. */
@RunWith(RobolectricTestRunner::class)
class MingUserRulesTest {
    @Test
    fun aStoredUserComesBackWithItsIdAndAGuestHasNoTeacherName() {
        val teacher = MingUser(id = "u1", teacherId = "t1", teacherName = "王丽", phone = "13900000001", token = "tk")
        val restored = MingUser().apply { copyFromJson(teacher.copyToJson()) }
        assertEquals("u1", restored.id)
        assertEquals("tk", restored.token)
        // cleanUser acts on the original object in place, not on the restored copy.
        teacher.cleanUser()
        assertNull(teacher.teacherName)
    }
}
