/*
 * Exposes the MediapipeViewModel key through the Provider interface. get calls provide, which
 * reads the key from KeyModule and throws if it is null. create always returns the single instance
 * held by a nested class, which the JVM initialises once, lazily and thread-safely, on first
 * access.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class MediapipeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static MediapipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = MediapipeViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final MediapipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediapipeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MediapipeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
