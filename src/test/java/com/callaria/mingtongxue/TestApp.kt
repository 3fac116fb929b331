package com.callaria.mingtongxue

/**
 * Robolectric runs this in place of App (a class named "Test" + the manifest's application): it
 * starts the stand-in backend and points the app at it before the app builds anything, on a device
 * that is online.
 */
class TestApp : App() {
    override fun onCreate() {
        TestBackend.server
        super.onCreate()
        setOnline(true)
    }
}
