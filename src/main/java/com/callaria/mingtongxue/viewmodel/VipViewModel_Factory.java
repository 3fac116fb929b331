/*
 * Builds VipViewModel instances from a SocialRepository supplied by a Dagger Provider. create()
 * keeps the provider, and every get() requests a repository and makes a new view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public VipViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipViewModel get() {
    // The raw Provider's value is cast here, so a non-SocialRepository binding fails only at this
    // call.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static VipViewModel_Factory create(Provider repositoryProvider) {
    return new VipViewModel_Factory(repositoryProvider);
  }

  public static VipViewModel newInstance(SocialRepository repository) {
    return new VipViewModel(repository);
  }
}
