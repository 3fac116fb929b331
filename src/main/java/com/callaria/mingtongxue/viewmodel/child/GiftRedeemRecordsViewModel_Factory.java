/*
 * Builds GiftRedeemRecordsViewModel instances for Dagger from a stored Provider of
 * ChildRepository, and defers all resolution until get() is called.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftRedeemRecordsViewModel_Factory implements Factory<GiftRedeemRecordsViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  public GiftRedeemRecordsViewModel_Factory(Provider<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiftRedeemRecordsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static GiftRedeemRecordsViewModel_Factory create(
      Provider<ChildRepository> repositoryProvider) {
    return new GiftRedeemRecordsViewModel_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly with a repository the caller already holds, skipping the
   * provider; get() uses it after resolving one.
   */
  public static GiftRedeemRecordsViewModel newInstance(ChildRepository repository) {
    return new GiftRedeemRecordsViewModel(repository);
  }
}
