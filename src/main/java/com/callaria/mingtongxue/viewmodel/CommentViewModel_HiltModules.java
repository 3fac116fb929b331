/*
 * Pairs an abstract method binding CommentViewModel to ViewModel with a key provider that returns
 * its fully qualified class name. Neither class can be instantiated.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CommentViewModel_HiltModules {
    private CommentViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CommentViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.CommentViewModel";
        }
    }
}
