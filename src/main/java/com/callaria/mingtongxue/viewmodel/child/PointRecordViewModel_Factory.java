package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import fd.d_2;

import se.a_2;

public final class PointRecordViewModel_Factory implements d_2<PointRecordViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  public PointRecordViewModel_Factory(a_2<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointRecordViewModel get() {
    // A new PointRecordViewModel is built per call, with no view model cached here.
    return newInstance(repositoryProvider.get());
  }

  public static PointRecordViewModel_Factory create(a_2<ChildRepository> repositoryProvider) {
    return new PointRecordViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a ChildRepository needs no factory object.
   */
  public static PointRecordViewModel newInstance(ChildRepository repository) {
    return new PointRecordViewModel(repository);
  }
}
