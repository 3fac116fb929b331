/*
 * Builds a SocialNoticeViewModel on each get call by pulling a SystemNoticeRepository, not a
 * SocialRepository, from the stored provider and passing it to newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocialNoticeViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public SocialNoticeViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialNoticeViewModel get() {
    // The provider is raw, so this cast is checked only at run time; a provider yielding any other
    // repository type throws ClassCastException.
    return newInstance((SystemNoticeRepository) repositoryProvider.get());
  }

  public static SocialNoticeViewModel_Factory create(
      Factory repositoryProvider) {
    return new SocialNoticeViewModel_Factory(repositoryProvider);
  }

  public static SocialNoticeViewModel newInstance(SystemNoticeRepository repository) {
    return new SocialNoticeViewModel(repository);
  }
}
