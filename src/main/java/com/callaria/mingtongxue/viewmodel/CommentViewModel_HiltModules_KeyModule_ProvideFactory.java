/*
 * Exposes the CommentViewModel key through the Provider interface. get calls provide, which
 * fetches the key from KeyModule and throws on null. Every create call returns the same instance,
 * which is held in a nested class that the JVM initialises once, lazily and thread-safely, on
 * first access.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class CommentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static CommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = CommentViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final CommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CommentViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
