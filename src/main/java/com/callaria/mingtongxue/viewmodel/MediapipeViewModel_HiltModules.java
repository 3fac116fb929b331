/*
 * Holds an abstract binding that exposes MediapipeViewModel as a ViewModel and a key provider
 * returning its fully qualified class name. Private constructors prevent instances.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MediapipeViewModel_HiltModules {
    private MediapipeViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MediapipeViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.MediapipeViewModel";
        }
    }
}
