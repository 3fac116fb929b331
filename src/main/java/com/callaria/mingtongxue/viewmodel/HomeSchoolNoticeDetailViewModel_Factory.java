package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

/**
 * Holds only the two providers, so one factory can serve many get() calls. Each call returns a new
 * HomeSchoolNoticeDetailViewModel.
 */
public final class HomeSchoolNoticeDetailViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 ossRepositoryProvider;

  public HomeSchoolNoticeDetailViewModel_Factory(a_2 repositoryProvider,
      a_2 ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeSchoolNoticeDetailViewModel get() {
    // A provider that returns anything other than the cast type fails here with
    // ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static HomeSchoolNoticeDetailViewModel_Factory create(a_2 repositoryProvider,
      a_2 ossRepositoryProvider) {
    return new HomeSchoolNoticeDetailViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeSchoolNoticeDetailViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeSchoolNoticeDetailViewModel(repository, ossRepository);
  }
}
