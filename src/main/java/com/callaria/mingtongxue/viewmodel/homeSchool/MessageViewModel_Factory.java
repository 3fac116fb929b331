/*
 * Produces MessageViewModel objects: the factory stores a HomeSchoolRepository provider, and each
 * get() draws a repository from it and constructs the view model via newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public MessageViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MessageViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new MessageViewModel_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can call this directly; get() also routes through here,
   * so construction happens in one place.
   */
  public static MessageViewModel newInstance(HomeSchoolRepository repository) {
    return new MessageViewModel(repository);
  }
}
