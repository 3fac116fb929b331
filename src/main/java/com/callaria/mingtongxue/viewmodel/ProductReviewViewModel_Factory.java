/*
 * Builds a ProductReviewViewModel on each get call by taking a SocialRepository from the provider
 * stored at construction and passing it to newInstance, which can also be called directly with a
 * repository.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductReviewViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public ProductReviewViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductReviewViewModel get() {
    // Because the provider is raw, the cast checks the type only at run time; any other type
    // throws ClassCastException here.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static ProductReviewViewModel_Factory create(
      Factory repositoryProvider) {
    return new ProductReviewViewModel_Factory(repositoryProvider);
  }

  public static ProductReviewViewModel newInstance(SocialRepository repository) {
    return new ProductReviewViewModel(repository);
  }
}
