package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.d_2;

import se.a_2;

public final class MineViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public MineViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // repositoryProvider.get() runs on every get(), so each MineViewModel is new. Whether the
    // repository is shared depends on the provider.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static MineViewModel_Factory create(a_2 repositoryProvider) {
    return new MineViewModel_Factory(repositoryProvider);
  }

  public static MineViewModel newInstance(SocialRepository repository) {
    return new MineViewModel(repository);
  }
}
