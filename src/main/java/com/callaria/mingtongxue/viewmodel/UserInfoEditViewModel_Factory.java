package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import fd.d_2;

import se.a_2;

public final class UserInfoEditViewModel_Factory implements d_2 {
  private final a_2 ossRepositoryProvider;

  private final a_2 repositoryProvider;

  public UserInfoEditViewModel_Factory(a_2 ossRepositoryProvider,
      a_2 repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInfoEditViewModel get() {
    // Here the OSS provider comes first. Both parameters share one type, so swapping them in
    // create() compiles but fails these casts at get().
    return newInstance((OSSRepository) ossRepositoryProvider.get(), (AccountRepository) repositoryProvider.get());
  }

  public static UserInfoEditViewModel_Factory create(a_2 ossRepositoryProvider,
      a_2 repositoryProvider) {
    return new UserInfoEditViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  public static UserInfoEditViewModel newInstance(OSSRepository ossRepository,
      AccountRepository repository) {
    return new UserInfoEditViewModel(ossRepository, repository);
  }
}
