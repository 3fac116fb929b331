package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class GrowthCenterViewModel_Factory implements d_2<GrowthCenterViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  private final a_2<HomeSchoolRepository> schoolRepositoryProvider;

  public GrowthCenterViewModel_Factory(a_2<ChildRepository> repositoryProvider,
      a_2<HomeSchoolRepository> schoolRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public GrowthCenterViewModel get() {
    // Each call yields a new GrowthCenterViewModel. Both repository references are requested again
    // per call, not cached.
    return newInstance(repositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static GrowthCenterViewModel_Factory create(a_2<ChildRepository> repositoryProvider,
      a_2<HomeSchoolRepository> schoolRepositoryProvider) {
    return new GrowthCenterViewModel_Factory(repositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Parameter order must match the GrowthCenterViewModel constructor: ChildRepository first, then
   * HomeSchoolRepository.
   */
  public static GrowthCenterViewModel newInstance(ChildRepository repository,
      HomeSchoolRepository schoolRepository) {
    return new GrowthCenterViewModel(repository, schoolRepository);
  }
}
