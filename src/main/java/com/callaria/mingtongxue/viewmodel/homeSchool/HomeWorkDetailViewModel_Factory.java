package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

public final class HomeWorkDetailViewModel_Factory implements d_2<HomeWorkDetailViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  private final a_2<OSSRepository> ossRepositoryProvider;

  public HomeWorkDetailViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider,
      a_2<OSSRepository> ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeWorkDetailViewModel get() {
    // Each call builds a new view model. The repository is fetched before the OSS repository,
    // following argument order, and nothing is cached.
    return newInstance(repositoryProvider.get(), ossRepositoryProvider.get());
  }

  public static HomeWorkDetailViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider,
      a_2<OSSRepository> ossRepositoryProvider) {
    return new HomeWorkDetailViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  /**
   * Takes both repositories directly, in the same order as the view model constructor expects
   * them.
   */
  public static HomeWorkDetailViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeWorkDetailViewModel(repository, ossRepository);
  }
}
