/*
 * Produces StudentNoticeDetailViewModel objects from a HomeSchoolRepository provider and an
 * OSSRepository provider. get() asks each provider for a value and passes both to newInstance.
 * create builds the factory, and newInstance constructs directly from repositories.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentNoticeDetailViewModel_Factory implements Factory<StudentNoticeDetailViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  private final Provider<OSSRepository> ossRepositoryProvider;

  public StudentNoticeDetailViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public StudentNoticeDetailViewModel get() {
    // Both providers are consulted on every call, and a new view model is returned each time.
    return newInstance(repositoryProvider.get(), ossRepositoryProvider.get());
  }

  public static StudentNoticeDetailViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    return new StudentNoticeDetailViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static StudentNoticeDetailViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    // The home-school repository comes first and the OSS repository second, as the constructor
    // expects.
    return new StudentNoticeDetailViewModel(repository, ossRepository);
  }
}
