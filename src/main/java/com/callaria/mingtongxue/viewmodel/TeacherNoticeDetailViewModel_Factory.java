package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import x8.a_2;

public final class TeacherNoticeDetailViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  public TeacherNoticeDetailViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every get() fetches the repository from the provider again, so each call yields a fresh view
   * model. A wrong provider type fails the cast.
   */
  @Override
  public TeacherNoticeDetailViewModel get() {
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherNoticeDetailViewModel_Factory create(
      a_2 repositoryProvider) {
    return new TeacherNoticeDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * This lets a caller holding a HomeSchoolRepository build the view model directly, skipping the
   * provider.
   */
  public static TeacherNoticeDetailViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherNoticeDetailViewModel(repository);
  }
}
