/*
 * Builds GiftRedeemViewModel instances for Dagger. It stores a Provider of ChildRepository and, on
 * each get() call, resolves it and hands the repository to newInstance.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftRedeemViewModel_Factory implements Factory<GiftRedeemViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  public GiftRedeemViewModel_Factory(Provider<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiftRedeemViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get() runs.
   */
  public static GiftRedeemViewModel_Factory create(Provider<ChildRepository> repositoryProvider) {
    return new GiftRedeemViewModel_Factory(repositoryProvider);
  }

  public static GiftRedeemViewModel newInstance(ChildRepository repository) {
    return new GiftRedeemViewModel(repository);
  }
}
