package com.callaria.mingtongxue

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.callaria.mingtongxue.stub.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The stand-in backend (stubs/backend), started once per test JVM on an ephemeral loopback port; the
 * app's settings point at it before the app first builds its Retrofit client.
 */
object TestBackend {
    val server: StubServer by lazy {
        StubServer().also { server ->
            server.start()
            System.setProperty("ming.api.url", server.baseUrl)
            System.setProperty("ming.oss.endpoint", server.baseUrl.removeSuffix("/"))
            System.setProperty("ming.oss.url", "${server.baseUrl}your-oss-bucket")
            System.setProperty("ming.oss.accessKeyId", "stub")
            System.setProperty("ming.oss.accessKeySecret", "stub")
            System.setProperty("ming.aes.key", "0123456789abcdef")
        }
    }
}

/** Whether the device's active network reaches the internet (Robolectric's own has no such capability). */
fun setOnline(connected: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
