/*
 * Groups an abstract binding that exposes BindStudentViewModel as a ViewModel with a key provider
 * that returns its fully qualified class name. Private constructors block instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BindStudentViewModel_HiltModules {
    private BindStudentViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BindStudentViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.BindStudentViewModel";
        }
    }
}
