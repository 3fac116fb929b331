/*
 * Wraps the FeedbackViewModel key string in a Provider. provide fetches the key from KeyModule and
 * throws if it is null, and get returns the same value. create always hands back one shared
 * instance, which is built lazily when the nested holder class is first initialised; the JVM does
 * that once and thread-safely.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = FeedbackViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
