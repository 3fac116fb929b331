/*
 * Builds WatchManagerViewModel instances for Dagger from a stored Provider of DeviceRepository.
 * Creating the factory resolves nothing; the provider is called only when get() runs.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice;

import com.callaria.mingtongxue.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchManagerViewModel_Factory implements Factory<WatchManagerViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  public WatchManagerViewModel_Factory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchManagerViewModel get() {
    // Each call asks the provider again and constructs a new view model, so two calls never return
    // the same object.
    return newInstance(repositoryProvider.get());
  }

  public static WatchManagerViewModel_Factory create(
      Provider<DeviceRepository> repositoryProvider) {
    return new WatchManagerViewModel_Factory(repositoryProvider);
  }

  public static WatchManagerViewModel newInstance(DeviceRepository repository) {
    return new WatchManagerViewModel(repository);
  }
}
