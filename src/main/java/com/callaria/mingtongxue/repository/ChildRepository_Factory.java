/*
 * Supplies ChildRepository objects to Dagger through one shared factory that holds no state;
 * nothing is cached, so each request gets a separate repository.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class ChildRepository_Factory implements Factory<ChildRepository> {
    /**
     * Delegates to newInstance(), so both paths build the object the same way.
     */
    @Override
    public ChildRepository get() {
        return newInstance();
    }

    public static ChildRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChildRepository newInstance() {
        return new ChildRepository();
    }

    public static final class InstanceHolder {
        private static final ChildRepository_Factory INSTANCE = new ChildRepository_Factory();

        private InstanceHolder() {}
    }
}
