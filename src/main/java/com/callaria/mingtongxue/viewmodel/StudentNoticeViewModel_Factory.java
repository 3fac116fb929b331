package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import x8.a_2;

public final class StudentNoticeViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  public StudentNoticeViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each get() reads the provider again and builds a new view model. It fails with a
   * ClassCastException if the provider yields something other than a HomeSchoolRepository.
   */
  @Override
  public StudentNoticeViewModel get() {
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static StudentNoticeViewModel_Factory create(
      a_2 repositoryProvider) {
    return new StudentNoticeViewModel_Factory(repositoryProvider);
  }

  /**
   * This builds the view model from a repository the caller already holds, with no provider
   * involved.
   */
  public static StudentNoticeViewModel newInstance(HomeSchoolRepository repository) {
    return new StudentNoticeViewModel(repository);
  }
}
