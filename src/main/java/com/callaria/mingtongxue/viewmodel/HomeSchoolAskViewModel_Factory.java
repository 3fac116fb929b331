package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

/**
 * Each get() reads both providers and builds a new HomeSchoolAskViewModel. Nothing is cached here.
 */
public final class HomeSchoolAskViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 ossRepositoryProvider;

  public HomeSchoolAskViewModel_Factory(a_2 repositoryProvider,
      a_2 ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeSchoolAskViewModel get() {
    // The casts throw ClassCastException if a provider yields another type. The providers are read
    // in argument order, repository first.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static HomeSchoolAskViewModel_Factory create(a_2 repositoryProvider,
      a_2 ossRepositoryProvider) {
    return new HomeSchoolAskViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeSchoolAskViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeSchoolAskViewModel(repository, ossRepository);
  }
}
