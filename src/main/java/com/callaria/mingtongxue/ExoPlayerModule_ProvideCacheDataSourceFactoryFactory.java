package com.callaria.mingtongxue;

import android.content.Context;

import fd.d_2;

import q6.e_2;

/**
 * Resolves the context on every get() call and delegates to ExoPlayerModule.INSTANCE. No e_2
 * instance is kept in this class.
 */
public final class ExoPlayerModule_ProvideCacheDataSourceFactoryFactory implements d_2<e_2> {
    private final se.a_2<Context> contextProvider;

    public ExoPlayerModule_ProvideCacheDataSourceFactoryFactory(se.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public e_2 get() {
        return provideCacheDataSourceFactory(contextProvider.get());
    }

    public static ExoPlayerModule_ProvideCacheDataSourceFactoryFactory create(
            se.a_2<Context> contextProvider) {
        return new ExoPlayerModule_ProvideCacheDataSourceFactoryFactory(contextProvider);
    }

    /**
     * Static entry point that can be used without a provider. The returned factory is passed
     * through unchanged.
     */
    public static e_2 provideCacheDataSourceFactory(Context context) {
        e_2 factory = ExoPlayerModule.INSTANCE.provideCacheDataSourceFactory(context);
        // Null check on the provided value
        android.support.v4.media.a_2.h(factory);
        return factory;
    }
}
