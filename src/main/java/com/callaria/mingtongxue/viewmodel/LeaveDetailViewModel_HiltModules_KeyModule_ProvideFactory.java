/*
 * Supplies the LeaveDetailViewModel key string as a Provider. provide takes the key from KeyModule
 * and throws if it is null, and get returns provide's value. Every create call yields the same
 * instance, which is stored in a nested holder class that the JVM initialises lazily, once and
 * thread-safely.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class LeaveDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static LeaveDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = LeaveDetailViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final LeaveDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaveDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static LeaveDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
