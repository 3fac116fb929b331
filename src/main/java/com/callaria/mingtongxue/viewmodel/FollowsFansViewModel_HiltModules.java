/*
 * Pairs an abstract method that binds FollowsFansViewModel to ViewModel with a key provider that
 * returns its fully qualified class name. Private constructors forbid instances.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FollowsFansViewModel_HiltModules {
    private FollowsFansViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FollowsFansViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.FollowsFansViewModel";
        }
    }
}
