/*
 * Builds PointRecordViewModel instances for Dagger. A stored Provider of ChildRepository is
 * resolved on each get(), and the result is passed to newInstance.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointRecordViewModel_Factory implements Factory<PointRecordViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  public PointRecordViewModel_Factory(Provider<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointRecordViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PointRecordViewModel_Factory create(Provider<ChildRepository> repositoryProvider) {
    return new PointRecordViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs the view model directly from an already resolved repository, so callers outside
   * Dagger can use it without a provider.
   */
  public static PointRecordViewModel newInstance(ChildRepository repository) {
    return new PointRecordViewModel(repository);
  }
}
