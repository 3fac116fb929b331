/*
 * Checks under Robolectric that the running application is an App, that App.context is that same
 * instance, and that its component is an App_HiltComponents.SingletonC.
 */
package com.callaria.mingtongxue

import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appIsCreatedWithItsHiltComponent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.context)
        // The cast throws ClassCastException if the application is not a
        // GeneratedComponentManagerHolder.
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        assertTrue(component is App_HiltComponents.SingletonC)
    }
}
