package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class StudentNoticeSettingViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public StudentNoticeSettingViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StudentNoticeSettingViewModel get() {
    // A new view model is built on every call. The provider's result is cast, so an object of any
    // other type throws ClassCastException here.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static StudentNoticeSettingViewModel_Factory create(
      a_2 repositoryProvider) {
    return new StudentNoticeSettingViewModel_Factory(repositoryProvider);
  }

  public static StudentNoticeSettingViewModel newInstance(HomeSchoolRepository repository) {
    return new StudentNoticeSettingViewModel(repository);
  }
}
