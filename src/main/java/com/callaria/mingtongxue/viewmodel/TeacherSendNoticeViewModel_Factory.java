package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

public final class TeacherSendNoticeViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 ossRepositoryProvider;

  public TeacherSendNoticeViewModel_Factory(a_2 repositoryProvider,
      a_2 ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public TeacherSendNoticeViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the OSS
    // one. Either cast throws ClassCastException on a mismatched type.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static TeacherSendNoticeViewModel_Factory create(
      a_2 repositoryProvider, a_2 ossRepositoryProvider) {
    return new TeacherSendNoticeViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  /**
   * The parameter order must match the view model constructor: HomeSchoolRepository first, then
   * OSSRepository.
   */
  public static TeacherSendNoticeViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new TeacherSendNoticeViewModel(repository, ossRepository);
  }
}
