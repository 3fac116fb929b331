/*
 * Builds the data source factory for video playback. Reads go through a SimpleCache in a Videos
 * folder under the app files directory, and data not in the cache is fetched over HTTP by
 * DefaultHttpDataSource.
 */
package com.callaria.mingtongxue

import android.content.Context

import java.io.File

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

object ExoPlayerModule {

    fun provideCacheDataSourceFactory(
        context: Context,
    ): CacheDataSource.Factory {
        val videoCacheDir = File(App.context.filesDir, "Videos")
        videoCacheDir.mkdirs()

        // NoOpCacheEvictor removes no entries, so the cache has no size limit. The cache index is
        // kept in a database opened with the application context.
        val cache = SimpleCache(
            videoCacheDir,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context.applicationContext)
        )

        return CacheDataSource.Factory().apply {
            setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            setCache(cache)
            setCacheKeyFactory(CacheKeyFactory.DEFAULT)
            // 缓存出错时忽略缓存
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
}
