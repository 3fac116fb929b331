/*
 * Dagger factory for VipRepository; create() returns the one shared factory, and get() builds a
 * new repository on every call.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class VipRepository_Factory implements Factory<VipRepository> {
    @Override
    public VipRepository get() {
        return newInstance();
    }

    public static VipRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls the no-argument constructor directly, so adding constructor parameters would require
     * changing this method.
     */
    public static VipRepository newInstance() {
        return new VipRepository();
    }

    public static final class InstanceHolder {
        private static final VipRepository_Factory INSTANCE = new VipRepository_Factory();

        private InstanceHolder() {}
    }
}
