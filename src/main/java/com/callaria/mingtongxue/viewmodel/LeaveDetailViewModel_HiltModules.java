/*
 * Groups an abstract binding that exposes LeaveDetailViewModel as a ViewModel with a key provider
 * returning its fully qualified class name. Private constructors prevent instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class LeaveDetailViewModel_HiltModules {
    private LeaveDetailViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LeaveDetailViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.LeaveDetailViewModel";
        }
    }
}
