/*
 * Dagger factory for HomeSchoolRepository: one factory object is shared through create(), while
 * each get() returns a freshly constructed repository.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class HomeSchoolRepository_Factory implements Factory<HomeSchoolRepository> {
    @Override
    public HomeSchoolRepository get() {
        return newInstance();
    }

    public static HomeSchoolRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HomeSchoolRepository newInstance() {
        return new HomeSchoolRepository();
    }

    public static final class InstanceHolder {
        private static final HomeSchoolRepository_Factory INSTANCE = new HomeSchoolRepository_Factory();

        /**
         * The private constructor stops anyone creating a holder, which exists only to delay
         * building INSTANCE until create() is first called.
         */
        private InstanceHolder() {}
    }
}
