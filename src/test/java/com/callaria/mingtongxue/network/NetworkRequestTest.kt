/*
 * Logs in as the seeded parent through NetworkRequest, then stores the returned token in
 * AppUser.user so later calls carry it. With the token cleared, the same profile call fails, and
 * unifiedResult both flags needLogout and posts a tag_logout event on the channel bus.
 */
package com.callaria.mingtongxue.network

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.account.AccountRequest
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.stub.StubSeed
import com.drake.channel.eventChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own network layer against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner::class)
class NetworkRequestTest {
    @Test
    fun aTokenFromLoginOpensTheApiAndNoTokenEndsInLogout() = runBlocking {
        val login = NetworkRequest.login(AccountRequest(StubSeed.PARENT_PHONE, StubSeed.PARENT_PASSWORD))
        assertEquals(200, login.code)
        // The token must be set before getUserInfo, because that call only succeeds once
        // AppUser.user holds it.
        AppUser.user.token = login.data!!.token!!
        val me = NetworkRequest.getUserInfo()
        assertEquals(200, me.code)
        assertEquals(StubSeed.PARENT_PHONE, me.data!!.account)

        // The subscription is opened before the failing call, because tryReceive only sees events
        // sent after it exists.
        val bus = eventChannel.openSubscription()
        AppUser.user.token = ""
        // unifiedResult is an extension on Result, so the raw response is wrapped in
        // Result.success first.
        val result = Result.success(NetworkRequest.getUserInfo()).unifiedResult()!!
        assertTrue(result.needLogout)
        assertEquals("tag_logout", bus.tryReceive().getOrNull()?.tag)
        // Cancelling the subscription keeps it from collecting events in later tests.
        bus.cancel()
    }
}
