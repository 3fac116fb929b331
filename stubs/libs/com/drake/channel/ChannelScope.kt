// Stand-in for the drake Channel event bus (not served by any registry): the coroutine scope its
// receivers run in, on the main thread, cancelled when the owner's lifecycle reaches the given event.
package com.drake.channel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

open class ChannelScope() : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    constructor(
        lifecycleOwner: LifecycleOwner,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ) : this() {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        }
        // addObserver must run on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycleOwner.lifecycle.addObserver(observer)
        } else {
            Handler(Looper.getMainLooper()).post { lifecycleOwner.lifecycle.addObserver(observer) }
        }
    }
}
