package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import fd.d_2;

import se.a_2;

public final class PointsGiftViewModel_Factory implements d_2<PointsGiftViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  public PointsGiftViewModel_Factory(a_2<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointsGiftViewModel get() {
    // Each call builds a new PointsGiftViewModel, with no view model cached here.
    return newInstance(repositoryProvider.get());
  }

  public static PointsGiftViewModel_Factory create(a_2<ChildRepository> repositoryProvider) {
    return new PointsGiftViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller holding a ChildRepository can skip the factory object.
   */
  public static PointsGiftViewModel newInstance(ChildRepository repository) {
    return new PointsGiftViewModel(repository);
  }
}
