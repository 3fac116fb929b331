/*
 * Produces TeacherHomeSchoolViewModel instances: get() fetches a HomeSchoolRepository from
 * repositoryProvider and passes it through newInstance to the constructor, and create() only wraps
 * a provider in a new factory.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

public final class TeacherHomeSchoolViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public TeacherHomeSchoolViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherHomeSchoolViewModel get() {
    // Nothing is cached: every call yields a fresh view model, and a provider value of another
    // type fails the cast with ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherHomeSchoolViewModel_Factory create(
      Factory repositoryProvider) {
    return new TeacherHomeSchoolViewModel_Factory(repositoryProvider);
  }

  public static TeacherHomeSchoolViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherHomeSchoolViewModel(repository);
  }
}
