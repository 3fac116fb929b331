/*
 * Launches MainActivity under Robolectric and checks that the first screen shows the
 * privacy-consent welcome text.
 */
package com.callaria.mingtongxue

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: MainActivity against the stand-in backend, first launch. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstLaunchAsksForThePrivacyConsent() {
        // waitUntil fails the test if no node with the text appears within 10,000 ms.
        compose.waitUntil(10_000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText("欢迎使用启明同学")).fetchSemanticsNodes().isNotEmpty()
        }
        // onNodeWithText expects a single match, so this also fails if more than one node carries
        // the text.
        compose.onNodeWithText("欢迎使用启明同学").assertExists()
    }
}
