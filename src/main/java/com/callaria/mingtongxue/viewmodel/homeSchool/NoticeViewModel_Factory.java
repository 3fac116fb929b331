/*
 * Creates NoticeViewModel objects by asking a stored HomeSchoolRepository provider for a
 * repository on each get() and passing it to the constructor through newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  /**
   * Only stores the provider; nothing is resolved yet, so a null provider would fail with a
   * NullPointerException on the first get(), not here.
   */
  public NoticeViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoticeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static NoticeViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new NoticeViewModel_Factory(repositoryProvider);
  }

  public static NoticeViewModel newInstance(HomeSchoolRepository repository) {
    return new NoticeViewModel(repository);
  }
}
