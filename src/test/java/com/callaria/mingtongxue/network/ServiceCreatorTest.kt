/*
 * Checks the H5 addresses ServiceCreator builds: the queries, then the user's token and debug=2,
 * then the page after "#/".
 */
package com.callaria.mingtongxue.network

import com.callaria.mingtongxue.AppUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The H5 page addresses the app builds for its web pages (ServiceCreator.createDataWebUrl). */
@RunWith(RobolectricTestRunner::class)
class ServiceCreatorTest {
    @Test
    fun dropsNullQueriesAndAlwaysAppendsTheToken() {
        AppUser.user.token = "T1"
        val base = System.getProperty("ming.web.url", "https://web.app.example/appiframeweb/index.html")
        // "x" to null is dropped and the other pairs keep their order, so only id=5 and name=a
        // come before the token.
        assertEquals(
            "$base?id=5&name=a&token=T1&debug=2#/VisionData",
            ServiceCreator.createDataWebUrl("VisionData", "id" to 5, "x" to null, "name" to "a"),
        )
        // With no arguments the page falls back to dragVerify and the query still starts with
        // "?&".
        assertEquals("$base?&token=T1&debug=2#/dragVerify", ServiceCreator.createDataWebUrl())
    }
}
