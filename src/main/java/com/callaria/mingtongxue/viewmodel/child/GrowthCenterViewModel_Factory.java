/*
 * Builds GrowthCenterViewModel instances for Dagger from two stored providers, one for
 * ChildRepository and one for HomeSchoolRepository. Each get() resolves both, the child repository
 * first, and passes them to newInstance in the constructor's parameter order.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrowthCenterViewModel_Factory implements Factory<GrowthCenterViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  private final Provider<HomeSchoolRepository> schoolRepositoryProvider;

  /**
   * Stores the providers without calling them, so a dependency that fails to build surfaces only
   * at get().
   */
  public GrowthCenterViewModel_Factory(Provider<ChildRepository> repositoryProvider,
      Provider<HomeSchoolRepository> schoolRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public GrowthCenterViewModel get() {
    return newInstance(repositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static GrowthCenterViewModel_Factory create(Provider<ChildRepository> repositoryProvider,
      Provider<HomeSchoolRepository> schoolRepositoryProvider) {
    return new GrowthCenterViewModel_Factory(repositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Lets a caller that holds both repositories construct the view model without any providers.
   */
  public static GrowthCenterViewModel newInstance(ChildRepository repository,
      HomeSchoolRepository schoolRepository) {
    return new GrowthCenterViewModel(repository, schoolRepository);
  }
}
