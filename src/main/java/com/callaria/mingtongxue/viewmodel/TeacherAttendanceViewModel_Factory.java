/*
 * Produces TeacherAttendanceViewModel instances backed by a HomeSchoolRepository supplied through
 * a Dagger Provider. create() keeps the provider, and every get() pulls a repository and makes a
 * fresh view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherAttendanceViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public TeacherAttendanceViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherAttendanceViewModel get() {
    // The cast on the raw Provider's result is checked only at this call; a provider yielding any
    // other type throws ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherAttendanceViewModel_Factory create(
      Provider repositoryProvider) {
    return new TeacherAttendanceViewModel_Factory(repositoryProvider);
  }

  public static TeacherAttendanceViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherAttendanceViewModel(repository);
  }
}
