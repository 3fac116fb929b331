package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.d_2;

import se.a_2;

public final class HowTodoAndProtectVisionViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public HowTodoAndProtectVisionViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HowTodoAndProtectVisionViewModel get() {
    // The cast to SocialRepository throws ClassCastException if the provider supplies another
    // type. A new view model is built on every call.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static HowTodoAndProtectVisionViewModel_Factory create(a_2 repositoryProvider) {
    return new HowTodoAndProtectVisionViewModel_Factory(repositoryProvider);
  }

  public static HowTodoAndProtectVisionViewModel newInstance(SocialRepository repository) {
    return new HowTodoAndProtectVisionViewModel(repository);
  }
}
