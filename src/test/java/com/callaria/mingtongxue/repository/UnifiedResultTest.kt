/*
 * Feeds hand-made Result values through unifiedResult and unifiedPageResult and checks the flags
 * they return. It also checks the toasts recorded by Robolectric's ShadowToast and the tag_logout
 * events read from a channel subscription. Each test opens its own subscription in setUp and
 * cancels it in tearDown, and Robolectric resets its toast record between tests, so the counts
 * apply per test.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.setOnline
import com.callaria.mingtongxue.model.response.PageListResult
import com.drake.channel.ChannelEvent
import com.drake.channel.eventChannel
import kotlinx.coroutines.channels.ReceiveChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The result handling every repository call goes through (repository/BaseRepositoryKt.kt). */
@RunWith(RobolectricTestRunner::class)
class UnifiedResultTest {
    private lateinit var bus: ReceiveChannel<ChannelEvent<Any>>

    @Before
    fun setUp() {
        bus = eventChannel.openSubscription()
    }

    @After
    fun tearDown() = bus.cancel()

    /**
     * Drains every buffered event without suspending and keeps only logout ones, so a second call
     * sees only events sent since the first.
     */
    private fun logoutEvents() = generateSequence { bus.tryReceive().getOrNull() }
        .filter { it.tag == "tag_logout" }.toList()

    @Test
    fun code200IsSuccessAndShowsItsMessageOnlyWhenAsked() {
        // Without showSuccessMessage, a 200 result is returned but shows no toast.
        val quiet = Result.success(ApiResult(200, "保存成功", "x")).unifiedResult()!!
        assertTrue(quiet.success)
        assertEquals("x", quiet.result)
        assertNull(ShadowToast.getLatestToast())
        Result.success(ApiResult(200, "保存成功", "x")).unifiedResult(showSuccessMessage = true)
        // A count of 1 shows that only the call asking for the message made a toast.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(logoutEvents().isEmpty())
    }

    @Test
    fun code401SendsTheLogoutEvent() {
        val result = Result.success(ApiResult<String>(401, "请重新登录")).unifiedResult()!!
        assertTrue(result.needLogout)
        assertFalse(result.success)
        // The event's payload is true under the default handleLogout.
        assertEquals(listOf<Any>(true), logoutEvents().map { it.event })
        // With handleLogout = false the event is still sent, but it carries false, as the next
        // assertion checks.
        Result.success(PageListResult<String>(code = 401)).unifiedPageResult(handleLogout = false)
        assertEquals(listOf<Any>(false), logoutEvents().map { it.event })
    }

    @Test
    fun code403IsForbiddenWithoutLogout() {
        // 403 sets forbidden and shows its message, but sends no logout event.
        val result = Result.success(ApiResult<String>(403, "无权限")).unifiedResult()!!
        assertTrue(result.forbidden)
        assertFalse(result.success)
        assertTrue(logoutEvents().isEmpty())
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aFailedCallGivesNullAndShowsItsMessage() {
        val page = Result.failure<PageListResult<String>>(RuntimeException("网络不畅，请稍后再试"))
        // A failed Result becomes null, and the exception's message is shown as the one toast.
        assertNull(page.unifiedPageResult())
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(logoutEvents().isEmpty())
    }

    @Test
    fun offlineOnlyShowsTheNetworkToastAndSkipsLogout() {
        // While offline, a 401 is still flagged needLogout, but no logout event goes out and only
        // one toast is shown.
        setOnline(false)
        val result = Result.success(ApiResult<String>(401, "请重新登录")).unifiedResult(showFailureMessage = true)
        assertTrue(result!!.needLogout)
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(logoutEvents().isEmpty())
    }
}
