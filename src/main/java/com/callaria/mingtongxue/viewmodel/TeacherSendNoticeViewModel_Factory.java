/*
 * Assembles a TeacherSendNoticeViewModel from two dependencies, a HomeSchoolRepository and an
 * OSSRepository, each drawn from its own Dagger Provider. create() stores both providers, and
 * every get() asks each for a value and constructs a new view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherSendNoticeViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider ossRepositoryProvider;

  public TeacherSendNoticeViewModel_Factory(Provider repositoryProvider,
      Provider ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public TeacherSendNoticeViewModel get() {
    // Both providers are raw, so if the two are passed to create() in swapped order, the compiler
    // does not notice and this line throws ClassCastException. Argument order must match
    // newInstance(repository, ossRepository).
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static TeacherSendNoticeViewModel_Factory create(
      Provider repositoryProvider, Provider ossRepositoryProvider) {
    return new TeacherSendNoticeViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static TeacherSendNoticeViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new TeacherSendNoticeViewModel(repository, ossRepository);
  }
}
