/*
 * Creates OptometryGdpViewModel through its no-argument constructor; because the factory needs no
 * dependencies and has no fields, create() returns one shared instance, while each get() still
 * builds a new view model.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class OptometryGdpViewModel_Factory implements Factory<OptometryGdpViewModel> {
  @Override
  public OptometryGdpViewModel get() {
    return newInstance();
  }

  public static OptometryGdpViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static OptometryGdpViewModel newInstance() {
    return new OptometryGdpViewModel();
  }

  public static final class InstanceHolder {
    private static final OptometryGdpViewModel_Factory INSTANCE = new OptometryGdpViewModel_Factory();

    private InstanceHolder() {
    }

    public static OptometryGdpViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
