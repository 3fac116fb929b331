/*
 * Creates UserInfoEditViewModel instances from an OSSRepository and an AccountRepository, each
 * pulled from its own Dagger Provider. create() keeps the two providers; each get() reads both and
 * builds a new view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoEditViewModel_Factory implements Factory {
  private final Provider ossRepositoryProvider;

  private final Provider repositoryProvider;

  public UserInfoEditViewModel_Factory(Provider ossRepositoryProvider,
      Provider repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInfoEditViewModel get() {
    // Unlike TeacherSendNoticeViewModel_Factory, the OSS provider comes first here. Both providers
    // are raw, so swapping them in create() compiles but fails with ClassCastException at this
    // cast.
    return newInstance((OSSRepository) ossRepositoryProvider.get(), (AccountRepository) repositoryProvider.get());
  }

  public static UserInfoEditViewModel_Factory create(Provider ossRepositoryProvider,
      Provider repositoryProvider) {
    return new UserInfoEditViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  public static UserInfoEditViewModel newInstance(OSSRepository ossRepository,
      AccountRepository repository) {
    return new UserInfoEditViewModel(ossRepository, repository);
  }
}
