package com.callaria.mingtongxue.repository;

import fd.d_2;

public final class ChildRepository_Factory implements d_2 {
    /**
     * Builds a new ChildRepository on every call; only the factory is shared.
     */
    @Override
    public ChildRepository get() {
        return newInstance();
    }

    /**
     * Always returns the one factory, built when InstanceHolder first loads.
     */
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
