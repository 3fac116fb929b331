/*
 * Combines an abstract binding that exposes CreatorCenterViewModel as a ViewModel with a key
 * provider returning its fully qualified class name. Private constructors prevent instances.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CreatorCenterViewModel_HiltModules {
    private CreatorCenterViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CreatorCenterViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.CreatorCenterViewModel";
        }
    }
}
