/*
 * Connects each supported fragment to its own presenter. A caller gets a component from Builder,
 * which requires a FragmentModule and an AppComponent, then calls one of the inject overloads.
 * Each overload forwards to a private helper. That helper builds a fresh presenter from the
 * network helpers the AppComponent exposes (retrofitHelper and/or retrofitJavaHelper) and stores
 * it on the fragment through BaseMvpFragment_MembersInjector.injectMPresenter. No presenter is
 * ever cached, so every injection creates a new one. The only shared state is the Activity: it is
 * obtained from the module on the first getActivity call and reused for the life of the component.
 */
package com.welrefen.app.di.component;

import android.app.Activity;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.di.module.FragmentModule;
import com.welrefen.app.di.module.FragmentModule_ProvideActivityFactory;
import com.welrefen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.welrefen.app.module.home.fragment.GestationWeekDetailFragment;
import com.welrefen.app.module.home.fragment.HomeCarefullyChosenFragment;
import com.welrefen.app.module.home.fragment.HomeExpertFragment;
import com.welrefen.app.module.home.fragment.HomeFragment;
import com.welrefen.app.module.home.fragment.HomeIndexFragment;
import com.welrefen.app.module.home.fragment.HomeNurtureTabloidFragment;
import com.welrefen.app.module.home.fragment.HomeStoryFragment;
import com.welrefen.app.module.home.fragment.HomeVideoFragment;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceListPresenter;
import com.welrefen.app.module.home.presenter.GestationWeekDetailPresenter;
import com.welrefen.app.module.home.presenter.HomeCarefullyChosenPresenter;
import com.welrefen.app.module.home.presenter.HomeExpertListPresenter;
import com.welrefen.app.module.home.presenter.HomeFragmentPresenter;
import com.welrefen.app.module.home.presenter.HomeIndexFragmentPresenter;
import com.welrefen.app.module.home.presenter.HomeNurtureTabloidPresenter;
import com.welrefen.app.module.home.presenter.HomeStoryListPresenter;
import com.welrefen.app.module.home.presenter.HomeVideoListPresenter;
import com.welrefen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexListPresenter;
import com.welrefen.app.module.integral.mall.fragment.IntegralMallIndexFragment;
import com.welrefen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallFragmentIndexPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.welrefen.app.module.mother.course.fragment.MotherCourseIndexFragment;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.welrefen.app.module.note.fragment.NoteAttentionFragment;
import com.welrefen.app.module.note.fragment.NoteIndexFragment;
import com.welrefen.app.module.note.fragment.NoteRankingListFragment;
import com.welrefen.app.module.note.fragment.NoteSquareFragment;
import com.welrefen.app.module.note.presenter.NoteAttentionPresenter;
import com.welrefen.app.module.note.presenter.NoteIndexPresenter;
import com.welrefen.app.module.note.presenter.NoteRankingListPresenter;
import com.welrefen.app.module.note.presenter.NoteSquarePresenter;
import com.welrefen.app.module.shop.fragment.ShopActivityListFragment;
import com.welrefen.app.module.shop.fragment.ShopCartIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopCateIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopCollectionListFragment;
import com.welrefen.app.module.shop.fragment.ShopHomeIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopOrderIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopProductDetailFragment;
import com.welrefen.app.module.shop.fragment.ShopSpecialFieldIndexListFragment;
import com.welrefen.app.module.shop.fragment.ShopSubjectIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopSubjectIndexListFragment;
import com.welrefen.app.module.shop.fragment.ShopUserIndexFragment;
import com.welrefen.app.module.shop.presenter.ShopActivityListPresenter;
import com.welrefen.app.module.shop.presenter.ShopCartIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopCateIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopCollectionListPresenter;
import com.welrefen.app.module.shop.presenter.ShopHomeIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopOrderIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopProductDetailImagePresenter;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopUserIndexPresenter;
import com.welrefen.app.module.tool.knowledge.fragment.ToolKnowledgeIndexFragment;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;
import com.welrefen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.welrefen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.welrefen.app.module.tryout.presenter.TryoutRecordPresenter;
import com.welrefen.app.module.tryout.presenter.UserTryoutReportPresenter;
import com.welrefen.app.module.user.fragment.UserAttentionFragment;
import com.welrefen.app.module.user.fragment.UserCouponListFragment;
import com.welrefen.app.module.user.fragment.UserIndexFragment;
import com.welrefen.app.module.user.fragment.UserOrderListFragment;
import com.welrefen.app.module.user.presenter.UserAttentionPresenter;
import com.welrefen.app.module.user.presenter.UserIndexPresenter;
import com.welrefen.app.module.user.presenter.UserOrderListPresenter;
import com.welrefen.app.module.video.fragment.VideoOriginalFragment;
import com.welrefen.app.module.video.presenter.VideoListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentComponent by pairing each listed fragment type with one presenter type. The
 * constructor is private, so instances come only from Builder.build, which has already rejected a
 * missing module or AppComponent before any inject call can run.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Memoizing provider over the module's activity factory: the first get() asks FragmentModule,
   * and every later get() on this component returns that same Activity. Only getActivity reads it;
   * none of the presenters built below receive the Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of the two network helpers handed to presenters. It is asked again for every presenter
   * built rather than read once, so each factory call goes through retrofitHelper() or
   * retrofitJavaHelper() anew.
   */
  private AppComponent appComponent;

  /**
   * Private so that construction goes through Builder.build. initialize reads the builder's fields
   * exactly once, so setters called on that builder afterwards do not reach this component.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call fragmentModule(...) and appComponent(...) in either order, then build(). If
   * either setter is skipped, build throws IllegalStateException instead of returning a half-wired
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, with no caching, so injecting MotherCourseIndexFragment
   * twice yields two separate presenters. checkNotNull turns a null retrofitJavaHelper from the
   * AppComponent into a NullPointerException carrying the message shown, before the presenter
   * constructor runs.
   */
  private MotherCourseIndexPresenter getMotherCourseIndexPresenter() {
    return new MotherCourseIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments are positional and follow the CouponListPresenter constructor: retrofitJavaHelper
   * first, then retrofitHelper. Each helper is checked on its own, so a null from either one stops
   * construction with the same message. This is the presenter injected into
   * UserCouponListFragment.
   */
  private CouponListPresenter getCouponListPresenter() {
    return new CouponListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes only retrofitHelper. Most factories below repeat this one-argument shape and differ
   * only in which of the two helpers they pass.
   */
  private NoteSquarePresenter getNoteSquarePresenter() {
    return new NoteSquarePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private NoteRankingListPresenter getNoteRankingListPresenter() {
    return new NoteRankingListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private NoteAttentionPresenter getNoteAttentionPresenter() {
    return new NoteAttentionPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private UserAttentionPresenter getUserAttentionPresenter() {
    return new UserAttentionPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The order here is the reverse of getCouponListPresenter: retrofitHelper first, then
   * retrofitJavaHelper. The order is tied to HomeFragmentPresenter's constructor parameters and
   * must change with them.
   */
  private HomeFragmentPresenter getHomeFragmentPresenter() {
    return new HomeFragmentPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses retrofitHelper, as does the week-detail factory that follows.
   */
  private GestationGuideVoiceListPresenter getGestationGuideVoiceListPresenter() {
    return new GestationGuideVoiceListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GestationWeekDetailPresenter getGestationWeekDetailPresenter() {
    return new GestationWeekDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses retrofitJavaHelper. So do the other tryout and integral factories and every shop factory
   * except two: getShopUserIndexPresenter uses retrofitHelper only, and getShopHomeIndexPresenter
   * takes both.
   */
  private UserTryoutReportPresenter getUserTryoutReportPresenter() {
    return new UserTryoutReportPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs UserTryoutRecordFragment; the presenter and fragment names differ, and the pairing is
   * fixed only in injectUserTryoutRecordFragment.
   */
  private TryoutRecordPresenter getTryoutRecordPresenter() {
    return new TryoutRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private IntegralOrderListPresenter getIntegralOrderListPresenter() {
    return new IntegralOrderListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs VideoOriginalFragment; the pairing exists only in injectVideoOriginalFragment, so a
   * search by presenter name will not find the fragment.
   */
  private VideoListPresenter getVideoListPresenter() {
    return new VideoListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private NoteIndexPresenter getNoteIndexPresenter() {
    return new NoteIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeIndexFragmentPresenter getHomeIndexFragmentPresenter() {
    return new HomeIndexFragmentPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses retrofitJavaHelper, unlike the other home factories around it, which pass retrofitHelper.
   */
  private SubjectIndexListPresenter getSubjectIndexListPresenter() {
    return new SubjectIndexListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeNurtureTabloidPresenter getHomeNurtureTabloidPresenter() {
    return new HomeNurtureTabloidPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeCarefullyChosenPresenter getHomeCarefullyChosenPresenter() {
    return new HomeCarefullyChosenPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeVideoListPresenter getHomeVideoListPresenter() {
    return new HomeVideoListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeStoryListPresenter getHomeStoryListPresenter() {
    return new HomeStoryListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomeExpertListPresenter getHomeExpertListPresenter() {
    return new HomeExpertListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ToolKnowledgeIndexPresenter getToolKnowledgeIndexPresenter() {
    return new ToolKnowledgeIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses retrofitHelper, while the user order list factory further down uses retrofitJavaHelper;
   * the two user presenters depend on different helpers.
   */
  private UserIndexPresenter getUserIndexPresenter() {
    return new UserIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private IntegralMallFragmentIndexPresenter getIntegralMallFragmentIndexPresenter() {
    return new IntegralMallFragmentIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This is the one shop factory that relies solely on retrofitHelper.
   */
  private ShopUserIndexPresenter getShopUserIndexPresenter() {
    return new ShopUserIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes both helpers, retrofitJavaHelper first, matching getCouponListPresenter and opposite to
   * getHomeFragmentPresenter. A null from either helper fails the whole injection of
   * ShopHomeIndexFragment.
   */
  private ShopHomeIndexPresenter getShopHomeIndexPresenter() {
    return new ShopHomeIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopOrderIndexPresenter getShopOrderIndexPresenter() {
    return new ShopOrderIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopCateIndexPresenter getShopCateIndexPresenter() {
    return new ShopCateIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopCollectionListPresenter getShopCollectionListPresenter() {
    return new ShopCollectionListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared factory: both injectShopSubjectIndexListFragment and injectShopSubjectIndexFragment
   * call it. Because it returns a new object each time, those two fragments never share one
   * presenter instance.
   */
  private ShopSubjectIndexPresenter getShopSubjectIndexPresenter() {
    return new ShopSubjectIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopSpecialFieldIndexPresenter getShopSpecialFieldIndexPresenter() {
    return new ShopSpecialFieldIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs ShopProductDetailFragment, whose presenter name adds Image; the link is set in
   * injectShopProductDetailFragment.
   */
  private ShopProductDetailImagePresenter getShopProductDetailImagePresenter() {
    return new ShopProductDetailImagePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopCartIndexPresenter getShopCartIndexPresenter() {
    return new ShopCartIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShopActivityListPresenter getShopActivityListPresenter() {
    return new ShopActivityListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like every factory here, it depends only on appComponent and never on provideActivityProvider,
   * so presenters can be built without getActivity ever having been called.
   */
  private UserOrderListPresenter getUserOrderListPresenter() {
    return new UserOrderListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitJavaHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. FragmentModule_ProvideActivityFactory.create only captures
   * the module; the module's activity method is not invoked until the first getActivity.
   * DoubleCheck.provider then ensures it runs at most once for this component, even with
   * concurrent callers.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // Stored as given; the presenter factories dereference it lazily, during each inject call.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // The first call triggers FragmentModule's activity method and later calls return the cached
    // result. Components from separate build() calls keep separate caches, even when they share
    // one module.
    return provideActivityProvider.get();
  }

  /**
   * The compiler picks an inject overload from the fragment's static type, and each overload
   * forwards to its private helper. A fragment typed only as a supertype not listed here has no
   * matching overload and will not compile against this component.
   */
  @Override
  public void inject(MotherCourseIndexFragment fragment) {
    injectMotherCourseIndexFragment(fragment);
  }

  /**
   * UserCouponListFragment receives a CouponListPresenter, which needs both helpers, so a null
   * from either AppComponent method makes this injection throw.
   */
  @Override
  public void inject(UserCouponListFragment fragment) {
    injectUserCouponListFragment(fragment);
  }

  @Override
  public void inject(NoteSquareFragment fragment) {
    injectNoteSquareFragment(fragment);
  }

  @Override
  public void inject(NoteRankingListFragment fragment) {
    injectNoteRankingListFragment(fragment);
  }

  @Override
  public void inject(NoteAttentionFragment fragment) {
    injectNoteAttentionFragment(fragment);
  }

  @Override
  public void inject(UserAttentionFragment fragment) {
    injectUserAttentionFragment(fragment);
  }

  /**
   * HomeFragment is one of three fragments whose presenter takes both helpers; the others are
   * UserCouponListFragment and ShopHomeIndexFragment.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(GestationGuideVoiceListFragment fragment) {
    injectGestationGuideVoiceListFragment(fragment);
  }

  @Override
  public void inject(GestationWeekDetailFragment fragment) {
    injectGestationWeekDetailFragment(fragment);
  }

  @Override
  public void inject(UserTryoutReportFragment fragment) {
    injectUserTryoutReportFragment(fragment);
  }

  @Override
  public void inject(UserTryoutRecordFragment fragment) {
    injectUserTryoutRecordFragment(fragment);
  }

  @Override
  public void inject(IntegralOrderListFragment fragment) {
    injectIntegralOrderListFragment(fragment);
  }

  /**
   * Routes to a VideoListPresenter, not a presenter named after this fragment.
   */
  @Override
  public void inject(VideoOriginalFragment fragment) {
    injectVideoOriginalFragment(fragment);
  }

  @Override
  public void inject(NoteIndexFragment fragment) {
    injectNoteIndexFragment(fragment);
  }

  @Override
  public void inject(HomeIndexFragment fragment) {
    injectHomeIndexFragment(fragment);
  }

  @Override
  public void inject(SubjectIndexListFragment fragment) {
    injectSubjectIndexListFragment(fragment);
  }

  @Override
  public void inject(HomeNurtureTabloidFragment fragment) {
    injectHomeNurtureTabloidFragment(fragment);
  }

  @Override
  public void inject(HomeCarefullyChosenFragment fragment) {
    injectHomeCarefullyChosenFragment(fragment);
  }

  @Override
  public void inject(HomeVideoFragment fragment) {
    injectHomeVideoFragment(fragment);
  }

  @Override
  public void inject(HomeStoryFragment fragment) {
    injectHomeStoryFragment(fragment);
  }

  @Override
  public void inject(HomeExpertFragment fragment) {
    injectHomeExpertFragment(fragment);
  }

  @Override
  public void inject(ToolKnowledgeIndexFragment fragment) {
    injectToolKnowledgeIndexFragment(fragment);
  }

  @Override
  public void inject(UserIndexFragment fragment) {
    injectUserIndexFragment(fragment);
  }

  @Override
  public void inject(IntegralMallIndexFragment fragment) {
    injectIntegralMallIndexFragment(fragment);
  }

  @Override
  public void inject(ShopUserIndexFragment fragment) {
    injectShopUserIndexFragment(fragment);
  }

  /**
   * Injection fails if either helper is null, because getShopHomeIndexPresenter checks both.
   */
  @Override
  public void inject(ShopHomeIndexFragment fragment) {
    injectShopHomeIndexFragment(fragment);
  }

  @Override
  public void inject(ShopOrderIndexFragment fragment) {
    injectShopOrderIndexFragment(fragment);
  }

  @Override
  public void inject(ShopCateIndexFragment fragment) {
    injectShopCateIndexFragment(fragment);
  }

  @Override
  public void inject(ShopCollectionListFragment fragment) {
    injectShopCollectionListFragment(fragment);
  }

  /**
   * This overload and the ShopSubjectIndexFragment one below both end in
   * getShopSubjectIndexPresenter, each producing its own instance.
   */
  @Override
  public void inject(ShopSubjectIndexListFragment fragment) {
    injectShopSubjectIndexListFragment(fragment);
  }

  @Override
  public void inject(ShopSpecialFieldIndexListFragment fragment) {
    injectShopSpecialFieldIndexListFragment(fragment);
  }

  /**
   * Routes to ShopProductDetailImagePresenter.
   */
  @Override
  public void inject(ShopProductDetailFragment fragment) {
    injectShopProductDetailFragment(fragment);
  }

  @Override
  public void inject(ShopSubjectIndexFragment fragment) {
    injectShopSubjectIndexFragment(fragment);
  }

  @Override
  public void inject(ShopCartIndexFragment fragment) {
    injectShopCartIndexFragment(fragment);
  }

  @Override
  public void inject(ShopActivityListFragment fragment) {
    injectShopActivityListFragment(fragment);
  }

  @Override
  public void inject(UserOrderListFragment fragment) {
    injectUserOrderListFragment(fragment);
  }

  /**
   * The presenter is built first, as an argument. Only then does
   * BaseMvpFragment_MembersInjector.injectMPresenter assign it to the fragment's mPresenter
   * member, which comes from the MVP base fragment. If the presenter construction throws, the
   * fragment is left untouched. Injecting the same fragment again replaces its presenter with a
   * fresh one.
   */
  private MotherCourseIndexFragment injectMotherCourseIndexFragment(
      MotherCourseIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMotherCourseIndexPresenter());
    // Returns the same instance it received; every helper below follows this build-assign-return
    // pattern.
    return instance;
  }

  private UserCouponListFragment injectUserCouponListFragment(UserCouponListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
    return instance;
  }

  private NoteSquareFragment injectNoteSquareFragment(NoteSquareFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteSquarePresenter());
    return instance;
  }

  private NoteRankingListFragment injectNoteRankingListFragment(NoteRankingListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteRankingListPresenter());
    return instance;
  }

  private NoteAttentionFragment injectNoteAttentionFragment(NoteAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteAttentionPresenter());
    return instance;
  }

  private UserAttentionFragment injectUserAttentionFragment(UserAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserAttentionPresenter());
    return instance;
  }

  /**
   * HomeFragment's presenter needs both helpers, so a null from either one aborts this helper
   * before mPresenter is set.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeFragmentPresenter());
    return instance;
  }

  private GestationGuideVoiceListFragment injectGestationGuideVoiceListFragment(
      GestationGuideVoiceListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(
        instance, getGestationGuideVoiceListPresenter());
    return instance;
  }

  private GestationWeekDetailFragment injectGestationWeekDetailFragment(
      GestationWeekDetailFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGestationWeekDetailPresenter());
    return instance;
  }

  private UserTryoutReportFragment injectUserTryoutReportFragment(
      UserTryoutReportFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserTryoutReportPresenter());
    return instance;
  }

  private UserTryoutRecordFragment injectUserTryoutRecordFragment(
      UserTryoutRecordFragment instance) {
    // The fragment and presenter names diverge here (record versus tryout record); keep this
    // mapping in step if either class is renamed.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTryoutRecordPresenter());
    return instance;
  }

  private IntegralOrderListFragment injectIntegralOrderListFragment(
      IntegralOrderListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getIntegralOrderListPresenter());
    return instance;
  }

  /**
   * Pairs VideoOriginalFragment with VideoListPresenter; this is the only place that link is made.
   */
  private VideoOriginalFragment injectVideoOriginalFragment(VideoOriginalFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getVideoListPresenter());
    return instance;
  }

  private NoteIndexFragment injectNoteIndexFragment(NoteIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteIndexPresenter());
    return instance;
  }

  private HomeIndexFragment injectHomeIndexFragment(HomeIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeIndexFragmentPresenter());
    return instance;
  }

  private SubjectIndexListFragment injectSubjectIndexListFragment(
      SubjectIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSubjectIndexListPresenter());
    return instance;
  }

  private HomeNurtureTabloidFragment injectHomeNurtureTabloidFragment(
      HomeNurtureTabloidFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeNurtureTabloidPresenter());
    return instance;
  }

  private HomeCarefullyChosenFragment injectHomeCarefullyChosenFragment(
      HomeCarefullyChosenFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeCarefullyChosenPresenter());
    return instance;
  }

  private HomeVideoFragment injectHomeVideoFragment(HomeVideoFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeVideoListPresenter());
    return instance;
  }

  private HomeStoryFragment injectHomeStoryFragment(HomeStoryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeStoryListPresenter());
    return instance;
  }

  private HomeExpertFragment injectHomeExpertFragment(HomeExpertFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeExpertListPresenter());
    return instance;
  }

  private ToolKnowledgeIndexFragment injectToolKnowledgeIndexFragment(
      ToolKnowledgeIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getToolKnowledgeIndexPresenter());
    return instance;
  }

  private UserIndexFragment injectUserIndexFragment(UserIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserIndexPresenter());
    return instance;
  }

  private IntegralMallIndexFragment injectIntegralMallIndexFragment(
      IntegralMallIndexFragment instance) {
    // Uses the integral mall factory, which depends on retrofitJavaHelper alone.
    BaseMvpFragment_MembersInjector.injectMPresenter(
        instance, getIntegralMallFragmentIndexPresenter());
    return instance;
  }

  private ShopUserIndexFragment injectShopUserIndexFragment(ShopUserIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopUserIndexPresenter());
    return instance;
  }

  private ShopHomeIndexFragment injectShopHomeIndexFragment(ShopHomeIndexFragment instance) {
    // Receives the two-helper shop home presenter, retrofitJavaHelper first.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopHomeIndexPresenter());
    return instance;
  }

  private ShopOrderIndexFragment injectShopOrderIndexFragment(ShopOrderIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopOrderIndexPresenter());
    return instance;
  }

  private ShopCateIndexFragment injectShopCateIndexFragment(ShopCateIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopCateIndexPresenter());
    return instance;
  }

  private ShopCollectionListFragment injectShopCollectionListFragment(
      ShopCollectionListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopCollectionListPresenter());
    return instance;
  }

  private ShopSubjectIndexListFragment injectShopSubjectIndexListFragment(
      ShopSubjectIndexListFragment instance) {
    // Uses the subject index presenter factory, the same one injectShopSubjectIndexFragment uses,
    // though each call gets a new presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopSubjectIndexPresenter());
    return instance;
  }

  private ShopSpecialFieldIndexListFragment injectShopSpecialFieldIndexListFragment(
      ShopSpecialFieldIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(
        instance, getShopSpecialFieldIndexPresenter());
    return instance;
  }

  private ShopProductDetailFragment injectShopProductDetailFragment(
      ShopProductDetailFragment instance) {
    // Assigns the product-detail image presenter, built from retrofitJavaHelper alone.
    BaseMvpFragment_MembersInjector.injectMPresenter(
        instance, getShopProductDetailImagePresenter());
    return instance;
  }

  private ShopSubjectIndexFragment injectShopSubjectIndexFragment(
      ShopSubjectIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopSubjectIndexPresenter());
    return instance;
  }

  private ShopCartIndexFragment injectShopCartIndexFragment(ShopCartIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopCartIndexPresenter());
    return instance;
  }

  private ShopActivityListFragment injectShopActivityListFragment(
      ShopActivityListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopActivityListPresenter());
    return instance;
  }

  private UserOrderListFragment injectUserOrderListFragment(UserOrderListFragment instance) {
    // Final helper, following the same pattern: build, assign mPresenter, return the instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserOrderListPresenter());
    return instance;
  }

  /**
   * Collects the two required dependencies. Calling a setter again overwrites the earlier value,
   * so the last call before build wins.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks in a fixed order, module first. With neither dependency set, the exception names
     * FragmentModule's canonical class name followed by " must be set", and the AppComponent check
     * is never reached.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call returns a new component with its own Activity cache. Reusing one builder
      // therefore yields independent components that share the same module and AppComponent
      // objects.
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull rejects null right here with a NullPointerException, so build's null check
      // only catches a setter that was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same fail-fast rule as fragmentModule: a null AppComponent throws at this call, not at
      // build or during a later inject.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
