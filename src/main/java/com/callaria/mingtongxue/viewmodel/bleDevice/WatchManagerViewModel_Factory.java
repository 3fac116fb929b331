package com.callaria.mingtongxue.viewmodel.bleDevice;

import com.callaria.mingtongxue.repository.DeviceRepository;

import fd.d_2;

import se.a_2;

/**
 * Every get() builds a new WatchManagerViewModel from the repository reference it receives.
 */
public final class WatchManagerViewModel_Factory implements d_2<WatchManagerViewModel> {
  private final a_2<DeviceRepository> repositoryProvider;

  public WatchManagerViewModel_Factory(a_2<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchManagerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WatchManagerViewModel_Factory create(
      a_2<DeviceRepository> repositoryProvider) {
    return new WatchManagerViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a DeviceRepository can build the view model without a
   * factory object.
   */
  public static WatchManagerViewModel newInstance(DeviceRepository repository) {
    return new WatchManagerViewModel(repository);
  }
}
