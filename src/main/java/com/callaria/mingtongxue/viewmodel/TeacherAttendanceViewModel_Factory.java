package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class TeacherAttendanceViewModel_Factory implements d_2 {
  /**
   * The provider is kept rather than resolved up front, so the repository is requested from it
   * again on every get().
   */
  private final a_2 repositoryProvider;

  public TeacherAttendanceViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherAttendanceViewModel get() {
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherAttendanceViewModel_Factory create(
      a_2 repositoryProvider) {
    return new TeacherAttendanceViewModel_Factory(repositoryProvider);
  }

  public static TeacherAttendanceViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherAttendanceViewModel(repository);
  }
}
