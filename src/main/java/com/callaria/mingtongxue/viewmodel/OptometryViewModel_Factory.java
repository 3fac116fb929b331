/*
 * Builds an OptometryViewModel on each get call by taking a HomeSchoolRepository from the stored
 * provider and handing it to newInstance; create wraps a provider in a new factory.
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
public final class OptometryViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public OptometryViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OptometryViewModel get() {
    // The raw provider's result is cast at run time, so a provider returning something other than
    // a HomeSchoolRepository throws ClassCastException here.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static OptometryViewModel_Factory create(
      Factory repositoryProvider) {
    return new OptometryViewModel_Factory(repositoryProvider);
  }

  public static OptometryViewModel newInstance(HomeSchoolRepository repository) {
    return new OptometryViewModel(repository);
  }
}
