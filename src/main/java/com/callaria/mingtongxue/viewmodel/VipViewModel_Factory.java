package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.d_2;

import se.a_2;

public final class VipViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public VipViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipViewModel get() {
    // This factory expects a SocialRepository. A provider of another repository type compiles but
    // throws ClassCastException here.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static VipViewModel_Factory create(a_2 repositoryProvider) {
    return new VipViewModel_Factory(repositoryProvider);
  }

  public static VipViewModel newInstance(SocialRepository repository) {
    return new VipViewModel(repository);
  }
}
