/*
 * Builds the app's Hilt component tree: a root singleton component hands out builders for an
 * activity-retained component and a service component, the retained one leads to activity
 * components, and activities lead to fragment, view and ViewModel components, each child keeping
 * references to its ancestors. Objects come from SwitchingProvider classes that turn an integer id
 * into one constructor call, and providers wrapped by DoubleCheck cache their first result for the
 * owning component's life. Repositories are therefore cached per ViewModel component, while every
 * ViewModel request constructs a new ViewModel. Each component is made through its builder, which
 * rejects null and missing inputs.
 */
package com.callaria.mingtongxue;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import dagger.internal.Preconditions;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.ChildRepository;
import com.callaria.mingtongxue.repository.DeviceRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SocialRepository;
import com.callaria.mingtongxue.repository.SystemNoticeRepository;
import com.callaria.mingtongxue.repository.VipRepository;
import com.callaria.mingtongxue.ui.pages.childTrends.ChildTrendsViewModel;
import com.callaria.mingtongxue.ui.pages.childTrends.ChildTrendsViewModel_HiltModules;
import com.callaria.mingtongxue.ui.pages.vip.VipTestViewModel;
import com.callaria.mingtongxue.ui.pages.vip.VipTestViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel;
import com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel;
import com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel;
import com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel;
import com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel;
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ChildDataViewModel;
import com.callaria.mingtongxue.viewmodel.ChildDataViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.EyeViewModel;
import com.callaria.mingtongxue.viewmodel.EyeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel;
import com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel;
import com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.GuideVideosViewModel;
import com.callaria.mingtongxue.viewmodel.GuideVideosViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel;
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel;
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.HomeViewModel;
import com.callaria.mingtongxue.viewmodel.HomeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel;
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel;
import com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.LoginViewModel;
import com.callaria.mingtongxue.viewmodel.LoginViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.LogoffViewModel;
import com.callaria.mingtongxue.viewmodel.LogoffViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.MainViewModel;
import com.callaria.mingtongxue.viewmodel.MainViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.MineViewModel;
import com.callaria.mingtongxue.viewmodel.MineViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.MingViewModel;
import com.callaria.mingtongxue.viewmodel.MingViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel;
import com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel;
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel;
import com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.RegisterViewModel;
import com.callaria.mingtongxue.viewmodel.RegisterViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel;
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.SearchViewModel;
import com.callaria.mingtongxue.viewmodel.SearchViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.SettingViewModel;
import com.callaria.mingtongxue.viewmodel.SettingViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.SplashViewModel;
import com.callaria.mingtongxue.viewmodel.SplashViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel;
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel;
import com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel;
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel;
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel;
import com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel;
import com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.VipViewModel;
import com.callaria.mingtongxue.viewmodel.VipViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel;
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel;
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel;
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel;
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel;
import com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel;
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel;
import com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel;
import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.BaseTeacherViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.BaseTeacherViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel_HiltModules;
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel;
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel_HiltModules;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

/**
 * Outer holder for every component and builder class. The only way in from outside is builder(),
 * which leads to the root SingletonCImpl; from there each child component is reached through a
 * builder method on its parent, so no component can be made without its ancestors already
 * existing.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private, so the holder itself is never instantiated; it only groups the nested classes.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call and shares nothing between builders, so two separate
   * builds give two independent root components, each with its own cached cache-data-source
   * factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Root component. It owns the application context module and the single cached
   * CacheDataSource.Factory, and passes itself into every child builder, so all descendants read
   * the same root state, for example the factory handed to EyeViewModel.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Source of the application Context for case 0 of the nested SwitchingProvider; assigned once
     * in the constructor and read only when the cache factory is first requested.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference handed to the nested SwitchingProvider and to child builders, so code in
     * those classes can reach this component's private fields, such as the cached factory provider
     * that case 17 of the ViewModel component reads.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached provider: after DoubleCheck wrapping, the first get() builds the factory and every
     * later get(), from any ViewModel component under this root, returns that same object.
     */
    private Provider<CacheDataSource.Factory> provideCacheDataSourceFactoryProvider;

    /**
     * Stores the module before initialize() runs. The provider created there is lazy, so nothing
     * reads the module until the first get(), but the field must already hold the module by then,
     * which this order guarantees.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Runs once, from the constructor, after the module field is set; get() on the provider it
     * creates reads that field at call time.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 0 selects the cache factory branch in the nested SwitchingProvider. Without the
      // DoubleCheck wrapper each get() would call the ExoPlayer module function again and hand a
      // different factory to every EyeViewModel.
      this.provideCacheDataSourceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<CacheDataSource.Factory>(singletonCImpl, 0));
    }

    /**
     * Empty body: injecting the application object sets no members here, so calling it has no
     * effect.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Returns an empty immutable set, so this root contributes no Boolean values to this set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call gives a new ActivityRetainedCBuilder bound to this root; the caller must supply a
     * SavedStateHandleHolder before build(), and each build makes a separate retained component
     * with its own cached lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new ServiceCBuilder bound to this root; build() needs a non-null Service
     * to have been set first.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Turns an integer id into one binding of the root component. In the shown code only id 0, the
     * cache data source factory, is created; adding a root binding means adding a case here and
     * creating a provider with the matching id.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Picks the branch taken by get(); it is final and set in the constructor, so one provider
       * object always builds the same kind of value.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast depends on initialize() pairing id 0 with a CacheDataSource.Factory
        // provider; if an id were paired with the wrong type parameter, the mismatch would surface
        // as ClassCastException wherever the value is used.
        switch (id) {
          case 0: { // CacheDataSourceFactory
            // Takes the Context from the module held by the root, so the factory is built from the
            // application context rather than from an activity.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // Stops with NullPointerException here if the module returned null, rather than
            // passing null into the factory function.
            Preconditions.checkNotNullFromProvides(context);
            // Delegates construction to the ExoPlayer module function; because the provider
            // wrapping this one is DoubleCheck, this line runs at most once per root component.
            return (T) ExoPlayerModule_ProvideCacheDataSourceFactoryFactory.provideCacheDataSourceFactory(context);
          }

          // No other id is created in this class, so any other value, such as 1, ends in
          // AssertionError with the id as its message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created by ViewModelCBuilder for each build. It holds one unscoped provider per
   * ViewModel class and one cached provider per repository, and exposes the 64 ViewModel providers
   * through getHiltViewModelMap keyed by class name. The repositories it builds belong to this
   * component only, so a second ViewModelCImpl starts with fresh repositories.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Root component, read only by case 17 for the shared cache factory.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Parent retained component, passed into every SwitchingProvider created in this class.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference given to each SwitchingProvider so its get() can read the repository provider
     * fields of this component.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Cached AccountRepository provider for id 10; twelve ViewModel cases read it, among them
     * ChangePassword, Login, Register and VerifyCode, and within one component they all receive
     * the same instance.
     */
    private Provider<AccountRepository> accountRepositoryProvider;

    /**
     * ViewModel providers such as this one are not wrapped in DoubleCheck, so each get()
     * constructs a new ViewModel while reusing this component's cached repositories.
     */
    private Provider<AddStudentViewModel> addStudentViewModelProvider;

    private Provider<ArticlePreviewViewModel> articlePreviewViewModelProvider;

    private Provider<AskLeaveViewModel> askLeaveViewModelProvider;

    private Provider<AttendanceViewModel> attendanceViewModelProvider;

    private Provider<AvatarChooseViewModel> avatarChooseViewModelProvider;

    private Provider<BaseTeacherViewModel> baseTeacherViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<ChangePhoneViewModel> changePhoneViewModelProvider;

    private Provider<ChildBindingViewModel> childBindingViewModelProvider;

    private Provider<ChildDataViewModel> childDataViewModelProvider;

    /**
     * Cached ChildRepository provider for id 22; read by cases 21, 23, 24, 37, 49 and 50.
     */
    private Provider<ChildRepository> childRepositoryProvider;

    private Provider<ChildTrendsViewModel> childTrendsViewModelProvider;

    private Provider<ClassCallViewModel> classCallViewModelProvider;

    private Provider<DataDetailViewModel> dataDetailViewModelProvider;

    /**
     * Cached DeviceRepository provider for id 71; case 70 is its only reader.
     */
    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<EyeViewModel> eyeViewModelProvider;

    private Provider<FastFeedbackViewModel> fastFeedbackViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<GiftRedeemRecordsViewModel> giftRedeemRecordsViewModelProvider;

    private Provider<GiftRedeemViewModel> giftRedeemViewModelProvider;

    private Provider<GrowthCenterViewModel> growthCenterViewModelProvider;

    private Provider<GuideVideosViewModel> guideVideosViewModelProvider;

    private Provider<HomeSchoolAskViewModel> homeSchoolAskViewModelProvider;

    private Provider<HomeSchoolNoticeDetailViewModel> homeSchoolNoticeDetailViewModelProvider;

    /**
     * Cached HomeSchoolRepository provider for id 2; it is the most widely read repository in this
     * component, used by 34 of the 64 ViewModel cases.
     */
    private Provider<HomeSchoolRepository> homeSchoolRepositoryProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HomeWorkDetailViewModel> homeWorkDetailViewModelProvider;

    private Provider<HomeWorkPubViewModel> homeWorkPubViewModelProvider;

    private Provider<HomeWorkSendViewModel> homeWorkSendViewModelProvider;

    private Provider<HomeWorkSubDetailViewModel> homeWorkSubDetailViewModelProvider;

    private Provider<HomeWorkSubManageViewModel> homeWorkSubManageViewModelProvider;

    private Provider<HomeWorkSubViewModel> homeWorkSubViewModelProvider;

    private Provider<HowTodoAndProtectVisionViewModel> howTodoAndProtectVisionViewModelProvider;

    private Provider<KnowledgeDetailViewModel> knowledgeDetailViewModelProvider;

    private Provider<KnowledgeTestViewModel> knowledgeTestViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LogoffViewModel> logoffViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<MingViewModel> mingViewModelProvider;

    private Provider<NoticeViewModel> noticeViewModelProvider;

    /**
     * Cached OSSRepository provider for id 1; read by cases 0, 18, 26, 27, 29, 31, 46, 48, 56, 63
     * and 64.
     */
    private Provider<OSSRepository> oSSRepositoryProvider;

    private Provider<OneStepLoginViewModel> oneStepLoginViewModelProvider;

    private Provider<OptometryEnteringViewModel> optometryEnteringViewModelProvider;

    private Provider<OptometryGdpViewModel> optometryGdpViewModelProvider;

    private Provider<ParentAskForLeaveViewModel> parentAskForLeaveViewModelProvider;

    private Provider<PointRecordViewModel> pointRecordViewModelProvider;

    private Provider<PointsGiftViewModel> pointsGiftViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<SchoolNoticeViewModel> schoolNoticeViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    /**
     * Cached SocialRepository provider for id 4; read by cases 3, 17, 25, 28, 35, 36, 42, 53, 55
     * and 69.
     */
    private Provider<SocialRepository> socialRepositoryProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<StudentNoticeDetailViewModel> studentNoticeDetailViewModelProvider;

    private Provider<StudentNoticeSettingViewModel> studentNoticeSettingViewModelProvider;

    /**
     * Cached SystemNoticeRepository provider for id 19; read by cases 18, 43, 52 and 54.
     */
    private Provider<SystemNoticeRepository> systemNoticeRepositoryProvider;

    private Provider<TeacherAttendanceViewModel> teacherAttendanceViewModelProvider;

    private Provider<TeacherCommentListViewModel> teacherCommentListViewModelProvider;

    private Provider<TeacherCommentRecordViewModel> teacherCommentRecordViewModelProvider;

    private Provider<TeacherMyCommentViewModel> teacherMyCommentViewModelProvider;

    private Provider<TeacherSendCommentViewModel> teacherSendCommentViewModelProvider;

    private Provider<TeacherSendNoticeViewModel> teacherSendNoticeViewModelProvider;

    private Provider<UserInfoEditViewModel> userInfoEditViewModelProvider;

    private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

    private Provider<ViewCommentsViewModel> viewCommentsViewModelProvider;

    /**
     * Cached VipRepository provider for id 68; case 67 is its only reader.
     */
    private Provider<VipRepository> vipRepositoryProvider;

    private Provider<VipTestViewModel> vipTestViewModelProvider;

    private Provider<VipViewModel> vipViewModelProvider;

    private Provider<WatchManagerViewModel> watchManagerViewModelProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle arrive here already null-checked by
     * ViewModelCBuilder, whose build() refuses to run until both are set.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All three initializers must finish before the component is handed out, because
      // SwitchingProvider.get() reads these fields at call time and a field still unassigned would
      // give NullPointerException there. Running them in the constructor ensures that no caller
      // can see a half-filled component.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 24, placing each repository field before the first ViewModel field whose
     * case reads it. Since reads happen only inside get(), get() relies on every field being set,
     * not on this order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Wrapping in DoubleCheck makes the repository a per-component singleton; without it, every
      // ViewModel case that reads this field would construct its own repository on each get().
      this.oSSRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OSSRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      this.homeSchoolRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeSchoolRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      // Plain SwitchingProvider with no wrapper: every get() of id 0 builds a new
      // AddStudentViewModel, while the two repositories it receives stay the cached ones.
      this.addStudentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.socialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SocialRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.articlePreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.askLeaveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.attendanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.avatarChooseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.baseTeacherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      // Id 10 is the account repository; its field is assigned just before id 9's, the first
      // ViewModel that reads it.
      this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.changePhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.childBindingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.childDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.childTrendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.classCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.dataDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.eyeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // Id 19 is cached like the other repositories, while id 18 beside it, which reads it, is
      // not.
      this.systemNoticeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SystemNoticeRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
      this.fastFeedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.childRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChildRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22));
      this.giftRedeemRecordsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.giftRedeemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.growthCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Assigns ids 25 to 49, all of them ViewModel providers; every repository they read was
     * already assigned in initialize().
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.guideVideosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.homeSchoolAskViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.homeSchoolNoticeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.homeWorkDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.homeWorkPubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.homeWorkSendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.homeWorkSubDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.homeWorkSubManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.homeWorkSubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.howTodoAndProtectVisionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.knowledgeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.knowledgeTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.logoffViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.mingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.noticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.oneStepLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.optometryEnteringViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      // Case 47 is the only ViewModel case with no constructor arguments, so this provider reads
      // nothing from the component.
      this.optometryGdpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.parentAskForLeaveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.pointRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    /**
     * Assigns ids 50 to 71, including the VIP and device repositories, each placed just before the
     * ViewModel field that reads it.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.pointsGiftViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.schoolNoticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.studentNoticeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.studentNoticeSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.teacherAttendanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.teacherCommentListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.teacherCommentRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.teacherMyCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.teacherSendCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.teacherSendNoticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.userInfoEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.viewCommentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      // Id 68 is cached while ids 67 and 69 beside it are not; of the two ViewModels, only case 67
      // reads this repository.
      this.vipRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VipRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68));
      this.vipTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.vipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      // Id 71 is the last id handed out; the switch in SwitchingProvider covers exactly 0 to 71.
      this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71));
      this.watchManagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Expected size 64 matches the 64 put calls below, one per ViewModel class; Guava's builder
      // would throw IllegalArgumentException at build() if the same key string were put twice.
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(64);
      // Each entry pairs a class-name string with the unscoped provider for that class, so the map
      // holds providers, not instances, and building the map constructs no ViewModel or
      // repository.
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel, addStudentViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel, articlePreviewViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel, askLeaveViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel, attendanceViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel, avatarChooseViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel, baseTeacherViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel, changePasswordViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel, changePhoneViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChildBindingViewModel, childBindingViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChildDataViewModel, childDataViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel, childTrendsViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel, classCallViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel, dataDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_EyeViewModel, eyeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel, fastFeedbackViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel, forgotPasswordViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel, giftRedeemRecordsViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel, giftRedeemViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel, growthCenterViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_GuideVideosViewModel, guideVideosViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel, homeSchoolAskViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel, homeSchoolNoticeDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeViewModel, homeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel, homeWorkDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel, homeWorkPubViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel, homeWorkSendViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel, homeWorkSubDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel, homeWorkSubManageViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel, homeWorkSubViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel, howTodoAndProtectVisionViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel, knowledgeDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel, knowledgeTestViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_LoginViewModel, loginViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_LogoffViewModel, logoffViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MainViewModel, mainViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel, messageViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MineViewModel, mineViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MingViewModel, mingViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel, noticeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel, oneStepLoginViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel, optometryEnteringViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel, optometryGdpViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel, parentAskForLeaveViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel, pointRecordViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel, pointsGiftViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_RegisterViewModel, registerViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel, schoolNoticeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SearchViewModel, searchViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SettingViewModel, settingViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SplashViewModel, splashViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel, studentNoticeDetailViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel, studentNoticeSettingViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel, teacherAttendanceViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel, teacherCommentListViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel, teacherCommentRecordViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel, teacherMyCommentViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel, teacherSendCommentViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel, teacherSendNoticeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel, userInfoEditViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel, verifyCodeViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel, viewCommentsViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel, vipTestViewModelProvider);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_VipViewModel, vipViewModelProvider);
      // The last of the 64 entries; a ViewModel with a provider field but no entry here could not
      // be found through this map.
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel, watchManagerViewModelProvider);
      // The built map is keyed by name strings, while the method returns Map<Class<?>,
      // Provider>. LazyClassKeyMap is what joins the two.
      ImmutableMap map = mapBuilder.build();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Returns an empty immutable map, so no class has an entry in it.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Holds the fully qualified class names used as map keys. Each string must equal the named
     * class's Class.getName(), because LazyClassKeyMap resolves a lookup by Class through its
     * name; a misspelled string would leave that ViewModel unreachable through the map even though
     * its provider exists.
     */
    public static final class LazyClassKeyProvider {
      /**
       * Keys are read directly as static fields by the map methods above; the string values here
       * and in the activity component's copy must stay identical.
       */
      static String com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel = "com.callaria.mingtongxue.ui.pages.childTrends.ChildTrendsViewModel";

      static String com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel = "com.callaria.mingtongxue.ui.pages.vip.VipTestViewModel";

      static String com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel = "com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel";

      static String com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel = "com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel = "com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel = "com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChildBindingViewModel = "com.callaria.mingtongxue.viewmodel.ChildBindingViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChildDataViewModel = "com.callaria.mingtongxue.viewmodel.ChildDataViewModel";

      static String com_callaria_mingtongxue_viewmodel_EyeViewModel = "com.callaria.mingtongxue.viewmodel.EyeViewModel";

      static String com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel = "com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel";

      static String com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel = "com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel";

      static String com_callaria_mingtongxue_viewmodel_GuideVideosViewModel = "com.callaria.mingtongxue.viewmodel.GuideVideosViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel = "com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel = "com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeViewModel = "com.callaria.mingtongxue.viewmodel.HomeViewModel";

      static String com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel = "com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel";

      static String com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel = "com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_LoginViewModel = "com.callaria.mingtongxue.viewmodel.LoginViewModel";

      static String com_callaria_mingtongxue_viewmodel_LogoffViewModel = "com.callaria.mingtongxue.viewmodel.LogoffViewModel";

      static String com_callaria_mingtongxue_viewmodel_MainViewModel = "com.callaria.mingtongxue.viewmodel.MainViewModel";

      static String com_callaria_mingtongxue_viewmodel_MineViewModel = "com.callaria.mingtongxue.viewmodel.MineViewModel";

      static String com_callaria_mingtongxue_viewmodel_MingViewModel = "com.callaria.mingtongxue.viewmodel.MingViewModel";

      static String com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel = "com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel";

      static String com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel = "com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel";

      static String com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel = "com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel";

      static String com_callaria_mingtongxue_viewmodel_RegisterViewModel = "com.callaria.mingtongxue.viewmodel.RegisterViewModel";

      static String com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel = "com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_SearchViewModel = "com.callaria.mingtongxue.viewmodel.SearchViewModel";

      static String com_callaria_mingtongxue_viewmodel_SettingViewModel = "com.callaria.mingtongxue.viewmodel.SettingViewModel";

      static String com_callaria_mingtongxue_viewmodel_SplashViewModel = "com.callaria.mingtongxue.viewmodel.SplashViewModel";

      static String com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel = "com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel = "com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel";

      static String com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel = "com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel";

      static String com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel = "com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel = "com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel";

      static String com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel = "com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel";

      static String com_callaria_mingtongxue_viewmodel_VipViewModel = "com.callaria.mingtongxue.viewmodel.VipViewModel";

      static String com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel = "com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel = "com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel = "com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel = "com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel = "com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel = "com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel = "com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel = "com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.BaseTeacherViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel";

      ChildTrendsViewModel com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel2;

      VipTestViewModel com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel2;

      ArticlePreviewViewModel com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel2;

      AvatarChooseViewModel com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel2;

      ChangePasswordViewModel com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel2;

      ChangePhoneViewModel com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel2;

      ChildBindingViewModel com_callaria_mingtongxue_viewmodel_ChildBindingViewModel2;

      ChildDataViewModel com_callaria_mingtongxue_viewmodel_ChildDataViewModel2;

      EyeViewModel com_callaria_mingtongxue_viewmodel_EyeViewModel2;

      FastFeedbackViewModel com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel2;

      ForgotPasswordViewModel com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel2;

      GuideVideosViewModel com_callaria_mingtongxue_viewmodel_GuideVideosViewModel2;

      HomeSchoolAskViewModel com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel2;

      HomeSchoolNoticeDetailViewModel com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel2;

      HomeViewModel com_callaria_mingtongxue_viewmodel_HomeViewModel2;

      HowTodoAndProtectVisionViewModel com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel2;

      KnowledgeDetailViewModel com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel2;

      LoginViewModel com_callaria_mingtongxue_viewmodel_LoginViewModel2;

      LogoffViewModel com_callaria_mingtongxue_viewmodel_LogoffViewModel2;

      MainViewModel com_callaria_mingtongxue_viewmodel_MainViewModel2;

      MineViewModel com_callaria_mingtongxue_viewmodel_MineViewModel2;

      MingViewModel com_callaria_mingtongxue_viewmodel_MingViewModel2;

      OneStepLoginViewModel com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel2;

      OptometryEnteringViewModel com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel2;

      ParentAskForLeaveViewModel com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel2;

      RegisterViewModel com_callaria_mingtongxue_viewmodel_RegisterViewModel2;

      SchoolNoticeViewModel com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel2;

      SearchViewModel com_callaria_mingtongxue_viewmodel_SearchViewModel2;

      SettingViewModel com_callaria_mingtongxue_viewmodel_SettingViewModel2;

      SplashViewModel com_callaria_mingtongxue_viewmodel_SplashViewModel2;

      StudentNoticeDetailViewModel com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel2;

      StudentNoticeSettingViewModel com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel2;

      TeacherAttendanceViewModel com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel2;

      TeacherSendNoticeViewModel com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel2;

      UserInfoEditViewModel com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel2;

      VerifyCodeViewModel com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel2;

      VipViewModel com_callaria_mingtongxue_viewmodel_VipViewModel2;

      WatchManagerViewModel com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel2;

      AddStudentViewModel com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel2;

      GiftRedeemRecordsViewModel com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel2;

      GiftRedeemViewModel com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel2;

      GrowthCenterViewModel com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel2;

      KnowledgeTestViewModel com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel2;

      PointRecordViewModel com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel2;

      PointsGiftViewModel com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel2;

      AskLeaveViewModel com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel2;

      AttendanceViewModel com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel2;

      BaseTeacherViewModel com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel2;

      DataDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel2;

      HomeWorkDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel2;

      HomeWorkPubViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel2;

      HomeWorkSendViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel2;

      HomeWorkSubDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel2;

      HomeWorkSubManageViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel2;

      HomeWorkSubViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel2;

      MessageViewModel com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel2;

      NoticeViewModel com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel2;

      OptometryGdpViewModel com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel2;

      TeacherCommentListViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel2;

      TeacherCommentRecordViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel2;

      TeacherMyCommentViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel2;

      TeacherSendCommentViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel2;

      ViewCommentsViewModel com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel2;

      ClassCallViewModel com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel2;

      /**
       * Private constructor: the map methods use only the static keys, so no instance is made in
       * the shown code.
       */
      private LazyClassKeyProvider() {
      }
    }

    /**
     * Maps ids 0 to 71 to constructing either a repository or a ViewModel, reading dependencies
     * through viewModelCImpl's provider fields and, in case 17, the root's cache factory.
     * Repository cases are reached only through DoubleCheck-wrapped fields, so each repository
     * constructor runs at most once per component, while ViewModel cases run on every get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it selects one case of the switch for the life of the provider.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast relies on the initializers pairing each id with the matching field
        // type, for example id 3 stored in the ArticlePreviewViewModel field; a wrong pairing
        // would fail as ClassCastException where the result is used.
        switch (id) {
          case 0: // com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel 
          // New instance per call; both arguments come from cached providers, so repeated calls
          // within one component share one OSSRepository and one HomeSchoolRepository.
          return (T) new AddStudentViewModel(viewModelCImpl.oSSRepositoryProvider.get(), viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 1: // com.callaria.mingtongxue.repository.OSSRepository 
          // Reached only through the DoubleCheck field set in initialize(), so this constructor
          // runs at most once per component, on the first request from one of the eleven cases
          // that read it.
          return (T) new OSSRepository();

          case 2: // com.callaria.mingtongxue.repository.HomeSchoolRepository 
          // Cached the same way as id 1; it is first built by whichever of its 34 reading cases is
          // requested first, for example an AskLeaveViewModel through case 5.
          return (T) new HomeSchoolRepository();

          case 3: // com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel 
          // Calling socialRepositoryProvider.get() builds the repository through case 4 on first
          // use and returns the cached one afterwards, before this ViewModel is constructed.
          return (T) new ArticlePreviewViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 4: // com.callaria.mingtongxue.repository.SocialRepository 
          // Cached by DoubleCheck and shared by ten ViewModel cases, from ArticlePreviewViewModel
          // at case 3 to VipViewModel at case 69.
          return (T) new SocialRepository();

          case 5: // com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel 
          // Single-argument ViewModel on the shared home-school repository; cases 6, 7, 8, 12 to
          // 16 and several later ones follow the same shape.
          return (T) new AskLeaveViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 6: // com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel 
          return (T) new AttendanceViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 7: // com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel 
          return (T) new AvatarChooseViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 8: // com.callaria.mingtongxue.viewmodel.homeSchool.BaseTeacherViewModel 
          // Receives the same HomeSchoolRepository object as any other home-school ViewModel built
          // by this component.
          return (T) new BaseTeacherViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 9: // com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel 
          // Reads the account repository of id 10; the first call triggers case 10, later calls
          // return the cached object.
          return (T) new ChangePasswordViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 10: // com.callaria.mingtongxue.repository.AccountRepository 
          // Cached by DoubleCheck; read by cases 9, 11, 20, 38, 39, 40, 43, 45, 51, 54, 64 and 65.
          return (T) new AccountRepository();

          case 11: // com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel 
          return (T) new ChangePhoneViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 12: // com.callaria.mingtongxue.viewmodel.ChildBindingViewModel 
          return (T) new ChildBindingViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 13: // com.callaria.mingtongxue.viewmodel.ChildDataViewModel 
          return (T) new ChildDataViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 14: // com.callaria.mingtongxue.ui.pages.childTrends.ChildTrendsViewModel 
          return (T) new ChildTrendsViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 15: // com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel 
          return (T) new ClassCallViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 16: // com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel 
          return (T) new DataDetailViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 17: // com.callaria.mingtongxue.viewmodel.EyeViewModel 
          // The only case that reaches into the root component: the cache factory is shared by
          // every ViewModel component under the same root, while the social repository belongs to
          // this component alone.
          return (T) new EyeViewModel(viewModelCImpl.socialRepositoryProvider.get(), singletonCImpl.provideCacheDataSourceFactoryProvider.get());

          case 18: // com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel 
          // Combines two caches, OSS from id 1 and system notice from id 19; Java evaluates the
          // arguments left to right, so on a fresh component the OSS repository is built first.
          return (T) new FastFeedbackViewModel(viewModelCImpl.oSSRepositoryProvider.get(), viewModelCImpl.systemNoticeRepositoryProvider.get());

          case 19: // com.callaria.mingtongxue.repository.SystemNoticeRepository 
          // Takes no arguments, like every repository case here, and is reached only through its
          // DoubleCheck field.
          return (T) new SystemNoticeRepository();

          case 20: // com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 21: // com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel 
          // The first of six cases that read the child repository of id 22.
          return (T) new GiftRedeemRecordsViewModel(viewModelCImpl.childRepositoryProvider.get());

          case 22: // com.callaria.mingtongxue.repository.ChildRepository 
          // Cached by DoubleCheck; read by cases 21, 23, 24, 37, 49 and 50.
          return (T) new ChildRepository();

          case 23: // com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel 
          return (T) new GiftRedeemViewModel(viewModelCImpl.childRepositoryProvider.get());

          case 24: // com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel 
          // Takes two repositories, child first and home-school second; on a fresh component they
          // are built in that order.
          return (T) new GrowthCenterViewModel(viewModelCImpl.childRepositoryProvider.get(), viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 25: // com.callaria.mingtongxue.viewmodel.GuideVideosViewModel 
          // Social repository only, like cases 3, 28, 35, 36, 42, 53, 55 and 69.
          return (T) new GuideVideosViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 26: // com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel 
          // Home-school then OSS: the same argument pair and order as cases 27, 29, 31, 46, 48, 56
          // and 63, while case 0 takes the two in the opposite order.
          return (T) new HomeSchoolAskViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 27: // com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel 
          return (T) new HomeSchoolNoticeDetailViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 28: // com.callaria.mingtongxue.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 29: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel 
          return (T) new HomeWorkDetailViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 30: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel 
          return (T) new HomeWorkPubViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 31: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel 
          return (T) new HomeWorkSendViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 32: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel 
          return (T) new HomeWorkSubDetailViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 33: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel 
          return (T) new HomeWorkSubManageViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 34: // com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel 
          return (T) new HomeWorkSubViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 35: // com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel 
          return (T) new HowTodoAndProtectVisionViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 36: // com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel 
          return (T) new KnowledgeDetailViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 37: // com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel 
          return (T) new KnowledgeTestViewModel(viewModelCImpl.childRepositoryProvider.get());

          case 38: // com.callaria.mingtongxue.viewmodel.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 39: // com.callaria.mingtongxue.viewmodel.LogoffViewModel 
          return (T) new LogoffViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 40: // com.callaria.mingtongxue.viewmodel.MainViewModel 
          // Reads two repositories, home-school then account, both from this component's caches.
          return (T) new MainViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.accountRepositoryProvider.get());

          case 41: // com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel 
          return (T) new MessageViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 42: // com.callaria.mingtongxue.viewmodel.MineViewModel 
          return (T) new MineViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 43: // com.callaria.mingtongxue.viewmodel.MingViewModel 
          // Three repositories, the most of any case here; evaluated left to right, so on first
          // use account, then home-school, then system notice are built.
          return (T) new MingViewModel(viewModelCImpl.accountRepositoryProvider.get(), viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.systemNoticeRepositoryProvider.get());

          case 44: // com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel 
          return (T) new NoticeViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 45: // com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel 
          return (T) new OneStepLoginViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 46: // com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel 
          return (T) new OptometryEnteringViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 47: // com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel 
          // No constructor arguments, so this case touches no field of any component.
          return (T) new OptometryGdpViewModel();

          case 48: // com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel 
          return (T) new ParentAskForLeaveViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 49: // com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel 
          return (T) new PointRecordViewModel(viewModelCImpl.childRepositoryProvider.get());

          case 50: // com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel 
          return (T) new PointsGiftViewModel(viewModelCImpl.childRepositoryProvider.get());

          case 51: // com.callaria.mingtongxue.viewmodel.RegisterViewModel 
          return (T) new RegisterViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 52: // com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel 
          // Reads only the system notice repository, one of four cases that do.
          return (T) new SchoolNoticeViewModel(viewModelCImpl.systemNoticeRepositoryProvider.get());

          case 53: // com.callaria.mingtongxue.viewmodel.SearchViewModel 
          return (T) new SearchViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 54: // com.callaria.mingtongxue.viewmodel.SettingViewModel 
          // System notice first, account second; on a fresh component the system notice repository
          // is therefore built first.
          return (T) new SettingViewModel(viewModelCImpl.systemNoticeRepositoryProvider.get(), viewModelCImpl.accountRepositoryProvider.get());

          case 55: // com.callaria.mingtongxue.viewmodel.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 56: // com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel 
          return (T) new StudentNoticeDetailViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 57: // com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel 
          return (T) new StudentNoticeSettingViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 58: // com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel 
          return (T) new TeacherAttendanceViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 59: // com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel 
          return (T) new TeacherCommentListViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 60: // com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel 
          return (T) new TeacherCommentRecordViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 61: // com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel 
          return (T) new TeacherMyCommentViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 62: // com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel 
          return (T) new TeacherSendCommentViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 63: // com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel 
          return (T) new TeacherSendNoticeViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get(), viewModelCImpl.oSSRepositoryProvider.get());

          case 64: // com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel 
          // OSS first, account second; the only case that pairs these two repositories.
          return (T) new UserInfoEditViewModel(viewModelCImpl.oSSRepositoryProvider.get(), viewModelCImpl.accountRepositoryProvider.get());

          case 65: // com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel 
          return (T) new VerifyCodeViewModel(viewModelCImpl.accountRepositoryProvider.get());

          case 66: // com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel 
          return (T) new ViewCommentsViewModel(viewModelCImpl.homeSchoolRepositoryProvider.get());

          case 67: // com.callaria.mingtongxue.ui.pages.vip.VipTestViewModel 
          // The only reader of the VIP repository of id 68.
          return (T) new VipTestViewModel(viewModelCImpl.vipRepositoryProvider.get());

          case 68: // com.callaria.mingtongxue.repository.VipRepository 
          // Cached by DoubleCheck; built on the first get() of case 67 in this component.
          return (T) new VipRepository();

          case 69: // com.callaria.mingtongxue.viewmodel.VipViewModel 
          // Takes the social repository; the VIP repository of id 68 goes only to case 67.
          return (T) new VipViewModel(viewModelCImpl.socialRepositoryProvider.get());

          case 70: // com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel 
          // The only reader of the device repository of id 71.
          return (T) new WatchManagerViewModel(viewModelCImpl.deviceRepositoryProvider.get());

          case 71: // com.callaria.mingtongxue.repository.DeviceRepository 
          // Cached by DoubleCheck; built on the first get() of case 70 in this component.
          return (T) new DeviceRepository();

          // Ids outside 0 to 71, for example 72, throw AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component built by ActivityRetainedCBuilder. It owns one cached RetainedLifecycleImpl
   * and hands out activity builders that carry both itself and the root, so activity and ViewModel
   * components built from it share this lifecycle's parent chain.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached provider; its first get() builds the lifecycle object and every later get() on this
     * component returns it.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The only work of the constructor after storing the root: it sets up the lifecycle
      // provider, which stays lazy until first requested.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one RetainedLifecycleImpl per retained component; without it, each
      // getActivityRetainedLifecycle() call would return a new object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new ActivityCBuilder bound to the root and to this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the same RetainedLifecycleImpl on every call for this component, built on the first
     * call; two retained components never share one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider for the retained component with a single id, 0, for the lifecycle object.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          // Reached only through the DoubleCheck wrapper set in initialize(), so at most one
          // RetainedLifecycleImpl is built per retained component.
          return (T) new RetainedLifecycleImpl();

          // Any id other than 0, such as 1, throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component: it holds only the root reference and defines no providers of its own.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Per-activity component built by ActivityCBuilder. It exposes the ViewModel key map, a source
   * for the ViewModel factory, and builders for fragment, view and ViewModel components, all of
   * which share this activity's root and retained parents.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: nothing is set on the activity here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Empty body, like injectMainActivity.
     */
    @Override
    public void injectOneStepLoginActivity(OneStepLoginActivity oneStepLoginActivity) {
    }

    /**
     * Each call returns a new FragmentCBuilder bound to this activity and its two ancestors.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a new object on each call from a freshly built key map and a new ViewModelCBuilder
     * bound to this activity's root and retained parents; FragmentCImpl delegates here, so
     * fragments of one activity use the same parents.
     */
    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists the same 64 class names as ViewModelCImpl.getHiltViewModelMap, each paired with the
     * Boolean from that class's KeyModule.provide(); a name listed here but absent there would
     * have no provider to build it.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Size 64 matches the 64 put calls below; a repeated key would make build() throw
      // IllegalArgumentException.
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(64);
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel, AddStudentViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel, ArticlePreviewViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel, AskLeaveViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel, AttendanceViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel, AvatarChooseViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel, BaseTeacherViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel, ChangePasswordViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel, ChangePhoneViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChildBindingViewModel, ChildBindingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ChildDataViewModel, ChildDataViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel, ChildTrendsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel, ClassCallViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel, DataDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_EyeViewModel, EyeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel, FastFeedbackViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel, ForgotPasswordViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel, GiftRedeemRecordsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel, GiftRedeemViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel, GrowthCenterViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_GuideVideosViewModel, GuideVideosViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel, HomeSchoolAskViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel, HomeSchoolNoticeDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel, HomeWorkDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel, HomeWorkPubViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel, HomeWorkSendViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel, HomeWorkSubDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel, HomeWorkSubManageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel, HomeWorkSubViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel, HowTodoAndProtectVisionViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel, KnowledgeDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel, KnowledgeTestViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_LogoffViewModel, LogoffViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MainViewModel, MainViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel, MessageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MineViewModel, MineViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_MingViewModel, MingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel, NoticeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel, OneStepLoginViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel, OptometryEnteringViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel, OptometryGdpViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel, ParentAskForLeaveViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel, PointRecordViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel, PointsGiftViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_RegisterViewModel, RegisterViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel, SchoolNoticeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SettingViewModel, SettingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel, StudentNoticeDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel, StudentNoticeSettingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel, TeacherAttendanceViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel, TeacherCommentListViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel, TeacherCommentRecordViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel, TeacherMyCommentViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel, TeacherSendCommentViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel, TeacherSendNoticeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel, UserInfoEditViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel, VerifyCodeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel, ViewCommentsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel, VipTestViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_VipViewModel, VipViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LazyClassKeyProvider.com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel, WatchManagerViewModel_HiltModules.KeyModule.provide());
      ImmutableMap map = mapBuilder.build();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Each call gives a new ViewModelCBuilder with the same parents as the one used inside
     * getHiltInternalFactoryFactory.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call gives a new ViewCBuilder bound to this activity and its two ancestors.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Second copy of the 64 key strings, used in the shown code only by getViewModelKeys; its
     * values match the copy inside ViewModelCImpl, so renaming or moving a ViewModel means
     * updating both.
     */
    public static final class LazyClassKeyProvider {
      static String com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel = "com.callaria.mingtongxue.ui.pages.childTrends.ChildTrendsViewModel";

      static String com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel = "com.callaria.mingtongxue.ui.pages.vip.VipTestViewModel";

      static String com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel = "com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel";

      static String com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel = "com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel = "com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel = "com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChildBindingViewModel = "com.callaria.mingtongxue.viewmodel.ChildBindingViewModel";

      static String com_callaria_mingtongxue_viewmodel_ChildDataViewModel = "com.callaria.mingtongxue.viewmodel.ChildDataViewModel";

      static String com_callaria_mingtongxue_viewmodel_EyeViewModel = "com.callaria.mingtongxue.viewmodel.EyeViewModel";

      static String com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel = "com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel";

      static String com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel = "com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel";

      static String com_callaria_mingtongxue_viewmodel_GuideVideosViewModel = "com.callaria.mingtongxue.viewmodel.GuideVideosViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel = "com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel = "com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_HomeViewModel = "com.callaria.mingtongxue.viewmodel.HomeViewModel";

      static String com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel = "com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel";

      static String com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel = "com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_LoginViewModel = "com.callaria.mingtongxue.viewmodel.LoginViewModel";

      static String com_callaria_mingtongxue_viewmodel_LogoffViewModel = "com.callaria.mingtongxue.viewmodel.LogoffViewModel";

      static String com_callaria_mingtongxue_viewmodel_MainViewModel = "com.callaria.mingtongxue.viewmodel.MainViewModel";

      static String com_callaria_mingtongxue_viewmodel_MineViewModel = "com.callaria.mingtongxue.viewmodel.MineViewModel";

      static String com_callaria_mingtongxue_viewmodel_MingViewModel = "com.callaria.mingtongxue.viewmodel.MingViewModel";

      static String com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel = "com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel";

      static String com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel = "com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel";

      static String com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel = "com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel";

      static String com_callaria_mingtongxue_viewmodel_RegisterViewModel = "com.callaria.mingtongxue.viewmodel.RegisterViewModel";

      static String com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel = "com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_SearchViewModel = "com.callaria.mingtongxue.viewmodel.SearchViewModel";

      static String com_callaria_mingtongxue_viewmodel_SettingViewModel = "com.callaria.mingtongxue.viewmodel.SettingViewModel";

      static String com_callaria_mingtongxue_viewmodel_SplashViewModel = "com.callaria.mingtongxue.viewmodel.SplashViewModel";

      static String com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel = "com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel = "com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel";

      static String com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel = "com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel";

      static String com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel = "com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel = "com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel";

      static String com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel = "com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel";

      static String com_callaria_mingtongxue_viewmodel_VipViewModel = "com.callaria.mingtongxue.viewmodel.VipViewModel";

      static String com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel = "com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel = "com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel = "com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel = "com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel = "com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel = "com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel = "com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel";

      static String com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel = "com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.BaseTeacherViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel";

      static String com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel = "com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel";

      ChildTrendsViewModel com_callaria_mingtongxue_ui_pages_childTrends_ChildTrendsViewModel2;

      VipTestViewModel com_callaria_mingtongxue_ui_pages_vip_VipTestViewModel2;

      ArticlePreviewViewModel com_callaria_mingtongxue_viewmodel_ArticlePreviewViewModel2;

      AvatarChooseViewModel com_callaria_mingtongxue_viewmodel_AvatarChooseViewModel2;

      ChangePasswordViewModel com_callaria_mingtongxue_viewmodel_ChangePasswordViewModel2;

      ChangePhoneViewModel com_callaria_mingtongxue_viewmodel_ChangePhoneViewModel2;

      ChildBindingViewModel com_callaria_mingtongxue_viewmodel_ChildBindingViewModel2;

      ChildDataViewModel com_callaria_mingtongxue_viewmodel_ChildDataViewModel2;

      EyeViewModel com_callaria_mingtongxue_viewmodel_EyeViewModel2;

      FastFeedbackViewModel com_callaria_mingtongxue_viewmodel_FastFeedbackViewModel2;

      ForgotPasswordViewModel com_callaria_mingtongxue_viewmodel_ForgotPasswordViewModel2;

      GuideVideosViewModel com_callaria_mingtongxue_viewmodel_GuideVideosViewModel2;

      HomeSchoolAskViewModel com_callaria_mingtongxue_viewmodel_HomeSchoolAskViewModel2;

      HomeSchoolNoticeDetailViewModel com_callaria_mingtongxue_viewmodel_HomeSchoolNoticeDetailViewModel2;

      HomeViewModel com_callaria_mingtongxue_viewmodel_HomeViewModel2;

      HowTodoAndProtectVisionViewModel com_callaria_mingtongxue_viewmodel_HowTodoAndProtectVisionViewModel2;

      KnowledgeDetailViewModel com_callaria_mingtongxue_viewmodel_KnowledgeDetailViewModel2;

      LoginViewModel com_callaria_mingtongxue_viewmodel_LoginViewModel2;

      LogoffViewModel com_callaria_mingtongxue_viewmodel_LogoffViewModel2;

      MainViewModel com_callaria_mingtongxue_viewmodel_MainViewModel2;

      MineViewModel com_callaria_mingtongxue_viewmodel_MineViewModel2;

      MingViewModel com_callaria_mingtongxue_viewmodel_MingViewModel2;

      OneStepLoginViewModel com_callaria_mingtongxue_viewmodel_OneStepLoginViewModel2;

      OptometryEnteringViewModel com_callaria_mingtongxue_viewmodel_OptometryEnteringViewModel2;

      ParentAskForLeaveViewModel com_callaria_mingtongxue_viewmodel_ParentAskForLeaveViewModel2;

      RegisterViewModel com_callaria_mingtongxue_viewmodel_RegisterViewModel2;

      SchoolNoticeViewModel com_callaria_mingtongxue_viewmodel_SchoolNoticeViewModel2;

      SearchViewModel com_callaria_mingtongxue_viewmodel_SearchViewModel2;

      SettingViewModel com_callaria_mingtongxue_viewmodel_SettingViewModel2;

      SplashViewModel com_callaria_mingtongxue_viewmodel_SplashViewModel2;

      StudentNoticeDetailViewModel com_callaria_mingtongxue_viewmodel_StudentNoticeDetailViewModel2;

      StudentNoticeSettingViewModel com_callaria_mingtongxue_viewmodel_StudentNoticeSettingViewModel2;

      TeacherAttendanceViewModel com_callaria_mingtongxue_viewmodel_TeacherAttendanceViewModel2;

      TeacherSendNoticeViewModel com_callaria_mingtongxue_viewmodel_TeacherSendNoticeViewModel2;

      UserInfoEditViewModel com_callaria_mingtongxue_viewmodel_UserInfoEditViewModel2;

      VerifyCodeViewModel com_callaria_mingtongxue_viewmodel_VerifyCodeViewModel2;

      VipViewModel com_callaria_mingtongxue_viewmodel_VipViewModel2;

      WatchManagerViewModel com_callaria_mingtongxue_viewmodel_bleDevice_WatchManagerViewModel2;

      AddStudentViewModel com_callaria_mingtongxue_viewmodel_child_AddStudentViewModel2;

      GiftRedeemRecordsViewModel com_callaria_mingtongxue_viewmodel_child_GiftRedeemRecordsViewModel2;

      GiftRedeemViewModel com_callaria_mingtongxue_viewmodel_child_GiftRedeemViewModel2;

      GrowthCenterViewModel com_callaria_mingtongxue_viewmodel_child_GrowthCenterViewModel2;

      KnowledgeTestViewModel com_callaria_mingtongxue_viewmodel_child_KnowledgeTestViewModel2;

      PointRecordViewModel com_callaria_mingtongxue_viewmodel_child_PointRecordViewModel2;

      PointsGiftViewModel com_callaria_mingtongxue_viewmodel_child_PointsGiftViewModel2;

      AskLeaveViewModel com_callaria_mingtongxue_viewmodel_homeSchool_AskLeaveViewModel2;

      AttendanceViewModel com_callaria_mingtongxue_viewmodel_homeSchool_AttendanceViewModel2;

      BaseTeacherViewModel com_callaria_mingtongxue_viewmodel_homeSchool_BaseTeacherViewModel2;

      DataDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_DataDetailViewModel2;

      HomeWorkDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkDetailViewModel2;

      HomeWorkPubViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkPubViewModel2;

      HomeWorkSendViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSendViewModel2;

      HomeWorkSubDetailViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubDetailViewModel2;

      HomeWorkSubManageViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubManageViewModel2;

      HomeWorkSubViewModel com_callaria_mingtongxue_viewmodel_homeSchool_HomeWorkSubViewModel2;

      MessageViewModel com_callaria_mingtongxue_viewmodel_homeSchool_MessageViewModel2;

      NoticeViewModel com_callaria_mingtongxue_viewmodel_homeSchool_NoticeViewModel2;

      OptometryGdpViewModel com_callaria_mingtongxue_viewmodel_homeSchool_OptometryGdpViewModel2;

      TeacherCommentListViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentListViewModel2;

      TeacherCommentRecordViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherCommentRecordViewModel2;

      TeacherMyCommentViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherMyCommentViewModel2;

      TeacherSendCommentViewModel com_callaria_mingtongxue_viewmodel_homeSchool_TeacherSendCommentViewModel2;

      ViewCommentsViewModel com_callaria_mingtongxue_viewmodel_homeSchool_ViewCommentsViewModel2;

      ClassCallViewModel com_callaria_mingtongxue_viewmodel_homeSchool_classCall_ClassCallViewModel2;

      /**
       * No instances are made; getViewModelKeys reads the static strings directly.
       */
      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Per-fragment component; holds its three ancestors, reuses the activity's ViewModel factory
   * source and builds view-with-fragment components.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, which builds a new factory object on each call, so a
      // fragment and its activity get separate factory objects with the same parents.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call gives a new builder carrying this fragment and its three ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view inside a fragment; it holds its four ancestors and defines no providers.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view attached directly to an activity; it holds its three ancestors and
   * defines no providers.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Collects the Activity for one ActivityCImpl; its parents are fixed at construction, so every
   * build from one builder attaches to the same retained component.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so the field only ever holds a
     * non-null activity.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * If activity() was never called, checkBuilderRequirement throws IllegalStateException naming
     * Activity; otherwise each call makes a new ActivityCImpl.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries the three parent components from ActivityCImpl.fragmentComponentBuilder into
   * FragmentCImpl.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    // Never assigned: fragment() always throws.
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      throw null;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Collects the View for one ViewWithFragmentCImpl; the four parents are fixed when the fragment
   * component creates the builder.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects null immediately with NullPointerException, before build() is reached.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Fails with IllegalStateException naming View if view() was never called; each successful
     * call makes a new component.
     */
    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Collects the View for one ViewCImpl; its three parents come from
   * ActivityCImpl.viewComponentBuilder.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Rejects null immediately with NullPointerException.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Fails with IllegalStateException naming View if view() was never called.
     */
    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle, set in any order, before build().
   * Every build makes a new ViewModelCImpl, so its repository caches start empty each time.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null immediately; a later call replaces an earlier handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Rejects null immediately; a later call replaces an earlier lifecycle.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks the handle first, so if both inputs are missing the IllegalStateException names
     * SavedStateHandle.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Collects the Service for one ServiceCImpl; its only parent is the root.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null immediately with NullPointerException.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Fails with IllegalStateException naming Service if service() was never called.
     */
    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Collects the SavedStateHandleHolder for one ActivityRetainedCImpl; its only parent is the
   * root.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null immediately with NullPointerException.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails with IllegalStateException if the holder was never set; each successful call makes a
     * new retained component with its own lifecycle cache.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for the root component; the application context module is its only input and is
   * required.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException; a later call replaces an earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if no module was set. Each call makes a new SingletonCImpl
     * with its own cache factory provider, so calling build() twice can yield two different
     * factories once both roots are asked for one.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }
}
