/*
 * Supplies the BindStudentViewModel key string as a Provider. provide reads the key from KeyModule
 * and throws if it is null, and get delegates to provide. create always returns one shared
 * instance, which is built when the nested holder class is first initialised; the JVM does that
 * once and thread-safely.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class BindStudentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static BindStudentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = BindStudentViewModel_HiltModules.KeyModule.provide();
        Intrinsics.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final BindStudentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindStudentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static BindStudentViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
