package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

/**
 * Each get() call builds a separate AddStudentViewModel.
 */
public final class AddStudentViewModel_Factory implements d_2<AddStudentViewModel> {
  private final a_2<OSSRepository> ossRepositoryProvider;

  private final a_2<HomeSchoolRepository> repositoryProvider;

  public AddStudentViewModel_Factory(a_2<OSSRepository> ossRepositoryProvider,
      a_2<HomeSchoolRepository> repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddStudentViewModel get() {
    // The argument order must match the AddStudentViewModel constructor: the OSS repository first,
    // then the home-school repository.
    return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
  }

  public static AddStudentViewModel_Factory create(a_2<OSSRepository> ossRepositoryProvider,
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new AddStudentViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  public static AddStudentViewModel newInstance(OSSRepository ossRepository,
      HomeSchoolRepository repository) {
    return new AddStudentViewModel(ossRepository, repository);
  }
}
