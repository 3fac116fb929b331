/*
 * Supplies a CacheDataSource.Factory to the injection graph. It takes a Context from a provider,
 * asks ExoPlayerModule for the factory, and rejects a null result.
 */
package com.callaria.mingtongxue;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves the context on every get() call and delegates to ExoPlayerModule.INSTANCE. No factory
 * instance is kept in this class.
 */
public final class ExoPlayerModule_ProvideCacheDataSourceFactoryFactory implements Factory<CacheDataSource.Factory> {
    private final Provider<Context> contextProvider;

    /**
     * Only stores the provider. No Context is fetched until get() runs.
     */
    public ExoPlayerModule_ProvideCacheDataSourceFactoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheDataSource.Factory get() {
        return provideCacheDataSourceFactory(contextProvider.get());
    }

    public static ExoPlayerModule_ProvideCacheDataSourceFactoryFactory create(
            Provider<Context> contextProvider) {
        return new ExoPlayerModule_ProvideCacheDataSourceFactoryFactory(contextProvider);
    }

    /**
     * This static form lets callers that already hold a Context skip the provider. Both paths pass
     * through the same null check.
     */
    public static CacheDataSource.Factory provideCacheDataSourceFactory(Context context) {
        CacheDataSource.Factory factory = ExoPlayerModule.INSTANCE.provideCacheDataSourceFactory(context);
        // Null check on the provided value
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
