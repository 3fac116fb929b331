/*
 * Makes the FollowsFansViewModel key available as a Provider. provide reads the key from KeyModule
 * and throws if it is null, and get delegates to it. create returns one shared instance, created
 * on first access to the nested holder class, whose initialisation the JVM runs exactly once and
 * thread-safely.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class FollowsFansViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FollowsFansViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = FollowsFansViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final FollowsFansViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowsFansViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FollowsFansViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
