package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import fd.d_2;

import se.a_2;

public final class GiftRedeemViewModel_Factory implements d_2<GiftRedeemViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  public GiftRedeemViewModel_Factory(a_2<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiftRedeemViewModel get() {
    // A new GiftRedeemViewModel is built on every call, with no view model cached here.
    return newInstance(repositoryProvider.get());
  }

  public static GiftRedeemViewModel_Factory create(a_2<ChildRepository> repositoryProvider) {
    return new GiftRedeemViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a ChildRepository needs no factory object.
   */
  public static GiftRedeemViewModel newInstance(ChildRepository repository) {
    return new GiftRedeemViewModel(repository);
  }
}
