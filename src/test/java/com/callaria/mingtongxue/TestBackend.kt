package com.callaria.mingtongxue

import com.callaria.mingtongxue.stub.StubServer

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
        }
    }
}
