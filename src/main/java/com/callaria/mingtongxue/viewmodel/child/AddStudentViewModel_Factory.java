/*
 * Builds AddStudentViewModel instances for Dagger from two stored providers, one for OSSRepository
 * and one for HomeSchoolRepository. create() and the constructor only keep the providers, and
 * get() resolves both on each call before constructing.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStudentViewModel_Factory implements Factory<AddStudentViewModel> {
  private final Provider<OSSRepository> ossRepositoryProvider;

  private final Provider<HomeSchoolRepository> repositoryProvider;

  public AddStudentViewModel_Factory(Provider<OSSRepository> ossRepositoryProvider,
      Provider<HomeSchoolRepository> repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddStudentViewModel get() {
    // The OSS repository is resolved before the home-school repository, and each call builds a new
    // view model.
    return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
  }

  public static AddStudentViewModel_Factory create(Provider<OSSRepository> ossRepositoryProvider,
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new AddStudentViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds both repositories can build the
   * view model directly.
   */
  public static AddStudentViewModel newInstance(OSSRepository ossRepository,
      HomeSchoolRepository repository) {
    return new AddStudentViewModel(ossRepository, repository);
  }
}
