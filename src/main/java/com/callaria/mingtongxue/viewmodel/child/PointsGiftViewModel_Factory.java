/*
 * Builds PointsGiftViewModel instances for Dagger from a stored Provider of ChildRepository. It
 * resolves the provider only inside get() and constructs through newInstance.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsGiftViewModel_Factory implements Factory<PointsGiftViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  public PointsGiftViewModel_Factory(Provider<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointsGiftViewModel get() {
    // Every call constructs a new view model; nothing here caches the result.
    return newInstance(repositoryProvider.get());
  }

  public static PointsGiftViewModel_Factory create(Provider<ChildRepository> repositoryProvider) {
    return new PointsGiftViewModel_Factory(repositoryProvider);
  }

  public static PointsGiftViewModel newInstance(ChildRepository repository) {
    return new PointsGiftViewModel(repository);
  }
}
