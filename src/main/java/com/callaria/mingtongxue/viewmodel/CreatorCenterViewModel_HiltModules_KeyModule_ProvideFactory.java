/*
 * Provides the CreatorCenterViewModel key string. provide takes the key from KeyModule and throws
 * if it is null, and get simply returns provide's result. create never builds a new factory: it
 * returns the single instance held by a nested class, which the JVM creates once, lazily and
 * thread-safely, on first use.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class CreatorCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static CreatorCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = CreatorCenterViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final CreatorCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatorCenterViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CreatorCenterViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
