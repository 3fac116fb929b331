/*
 * Builds a StudentNoticeSettingViewModel from a HomeSchoolRepository taken from a Dagger Provider.
 * create() only stores the provider; each get() asks it for a repository and constructs a new view
 * model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentNoticeSettingViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public StudentNoticeSettingViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StudentNoticeSettingViewModel get() {
    // The Provider is raw, so a value that is not a HomeSchoolRepository fails here with a
    // ClassCastException, not when the factory is created.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static StudentNoticeSettingViewModel_Factory create(
      Provider repositoryProvider) {
    return new StudentNoticeSettingViewModel_Factory(repositoryProvider);
  }

  public static StudentNoticeSettingViewModel newInstance(HomeSchoolRepository repository) {
    return new StudentNoticeSettingViewModel(repository);
  }
}
