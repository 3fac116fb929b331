/*
 * Builds UserInfoViewModel on demand with a SocialRepository, not the HomeSchoolRepository the
 * other view model factories pass: get() casts the provider's value and calls newInstance, which
 * runs the constructor.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

public final class UserInfoViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public UserInfoViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInfoViewModel get() {
    // A new view model per call; a value that is not a SocialRepository throws ClassCastException.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static UserInfoViewModel_Factory create(Factory repositoryProvider) {
    return new UserInfoViewModel_Factory(repositoryProvider);
  }

  public static UserInfoViewModel newInstance(SocialRepository repository) {
    return new UserInfoViewModel(repository);
  }
}
