package com.callaria.mingtongxue

import android.content.Context

import java.io.File

import p6.x_2

import q6.e_2
import q6.s_2
import q6.v_2

object ExoPlayerModule {

    fun provideCacheDataSourceFactory(
        context: Context,
    ): e_2 {
        // Uses App.context rather than the context parameter. mkdirs makes sure the folder exists,
        // and an existing folder is left as it is.
        val videoCacheDir = File(App.context.filesDir, "Videos")
        videoCacheDir.mkdirs()

        val cache = v_2(
            videoCacheDir,
            s_2(),
            b5.a_2(context.applicationContext, "exoplayer_internal.db", null, 1)
        )

        return e_2().apply {
            b = x_2()
            a = cache
            c = f6.e_2(3)
            // 缓存出错时忽略缓存
            d = 2
        }
    }
}
