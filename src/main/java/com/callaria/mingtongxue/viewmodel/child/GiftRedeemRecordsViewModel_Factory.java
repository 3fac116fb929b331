package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import fd.d_2;

import se.a_2;

public final class GiftRedeemRecordsViewModel_Factory implements d_2<GiftRedeemRecordsViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  public GiftRedeemRecordsViewModel_Factory(a_2<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiftRedeemRecordsViewModel get() {
    // A new GiftRedeemRecordsViewModel is built per call. The repository reference is requested
    // again each time, not cached here.
    return newInstance(repositoryProvider.get());
  }

  public static GiftRedeemRecordsViewModel_Factory create(
      a_2<ChildRepository> repositoryProvider) {
    return new GiftRedeemRecordsViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so callers holding a ChildRepository can bypass the factory object.
   */
  public static GiftRedeemRecordsViewModel newInstance(ChildRepository repository) {
    return new GiftRedeemRecordsViewModel(repository);
  }
}
