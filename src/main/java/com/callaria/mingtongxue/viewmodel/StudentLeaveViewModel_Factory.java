/*
 * Builds a StudentLeaveViewModel on each get call by fetching a HomeSchoolRepository from the
 * provider given to create or the constructor and passing it to newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudentLeaveViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public StudentLeaveViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StudentLeaveViewModel get() {
    // The raw provider's result is cast at run time; a provider returning something other than a
    // HomeSchoolRepository fails here with ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static StudentLeaveViewModel_Factory create(Factory repositoryProvider) {
    return new StudentLeaveViewModel_Factory(repositoryProvider);
  }

  public static StudentLeaveViewModel newInstance(HomeSchoolRepository repository) {
    return new StudentLeaveViewModel(repository);
  }
}
