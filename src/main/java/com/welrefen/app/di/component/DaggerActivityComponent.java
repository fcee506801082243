/*
 * Hands each screen a newly built presenter inside one activity-scoped graph. Callers build an
 * instance through the nested Builder, which must receive both an ActivityModule and an
 * AppComponent. The module supplies the Activity, which a DoubleCheck provider holds once per
 * component instance. The AppComponent supplies the two network helpers, retrofitHelper and
 * retrofitJavaHelper. A public inject overload forwards to a private helper, which builds a
 * presenter from one or both helpers and hands it to the members injector of the screen's base
 * class. No presenter is kept here, so injecting the same screen twice creates two presenters.
 */
package com.welrefen.app.di.component;

import android.app.Activity;

import com.welrefen.app.activity.tool.Tool100AskActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.base.BaseMvpWebActivity_MembersInjector;
import com.welrefen.app.di.module.ActivityModule;
import com.welrefen.app.di.module.ActivityModule_ProvideActivityFactory;
import com.welrefen.app.module.common.activity.CommonCommentListActivity;
import com.welrefen.app.module.common.presenter.CommonCommentListPresenter;
import com.welrefen.app.module.discovery.activity.DiscoveryIndexActivity;
import com.welrefen.app.module.discovery.presenter.DiscoveryIndexPresenter;
import com.welrefen.app.module.home.activity.BabyGrowthActivity;
import com.welrefen.app.module.home.activity.CalendarEventAddActivity;
import com.welrefen.app.module.home.activity.CalendarTimelineActivity;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.module.home.activity.GrowthDetailActivity;
import com.welrefen.app.module.home.activity.PregnancyCalendarActivity;
import com.welrefen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.welrefen.app.module.home.breeding.presenter.BreedingIndexListPresenter;
import com.welrefen.app.module.home.presenter.BabyGrowthPresenter;
import com.welrefen.app.module.home.presenter.CalendarEventAddPresenter;
import com.welrefen.app.module.home.presenter.CalendarIndexPresenter;
import com.welrefen.app.module.home.presenter.CalendarTimelinePresenter;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;
import com.welrefen.app.module.home.presenter.GestationWeekPresenter;
import com.welrefen.app.module.home.presenter.GrowthDetailPresenter;
import com.welrefen.app.module.home.search.activity.HomeSearchActivity;
import com.welrefen.app.module.home.search.activity.HomeSearchListActivity;
import com.welrefen.app.module.home.search.presenter.HomeSearchIndexPresenter;
import com.welrefen.app.module.home.search.presenter.HomeSearchListPresenter;
import com.welrefen.app.module.home.subject.activity.SubjectDetailActivity;
import com.welrefen.app.module.home.subject.activity.SubjectIndexActivity;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.module.home.subject.presenter.SubjectDetailPresenter;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexPresenter;
import com.welrefen.app.module.home.subject.presenter.SubjectThumbPresenter;
import com.welrefen.app.module.home.weather.activity.CityIndexActivity;
import com.welrefen.app.module.home.weather.activity.WeatherIndexActivity;
import com.welrefen.app.module.home.weather.presenter.CityIndexPresenter;
import com.welrefen.app.module.home.weather.presenter.WeatherIndexPresenter;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductListActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.welrefen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderDetailPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralProductDetailPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralProductListPresenter;
import com.welrefen.app.module.integral.mall.presenter.IntegralRankingPresenter;
import com.welrefen.app.module.integral.mall.presenter.OrderLogisticPresenter;
import com.welrefen.app.module.integral.user.activity.IntegralTaskDetailActivity;
import com.welrefen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.main.MainPresenter;
import com.welrefen.app.module.mother.course.activity.MotherCourseCateIndexActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseCouponActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseIndexActivity;
import com.welrefen.app.module.mother.course.activity.MotherCoursePayCouponActivity;
import com.welrefen.app.module.mother.course.activity.MotherCoursePayOrderActivity;
import com.welrefen.app.module.mother.course.activity.YearCardCodeActivity;
import com.welrefen.app.module.mother.course.activity.YearCardIndexActivity;
import com.welrefen.app.module.mother.course.activity.YearCardIntroActivity;
import com.welrefen.app.module.mother.course.activity.YearCardPayOrderActivity;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCourseCouponPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCourseDetailPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCourseListPresenter;
import com.welrefen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;
import com.welrefen.app.module.mother.course.presenter.YearCardActivationPresenter;
import com.welrefen.app.module.mother.course.presenter.YearCardIndexPresenter;
import com.welrefen.app.module.mother.course.presenter.YearCardIntroPresenter;
import com.welrefen.app.module.mother.course.presenter.YearCardPayOrderPresenter;
import com.welrefen.app.module.note.activity.NoteActiveListActivity;
import com.welrefen.app.module.note.activity.NoteAllCommentActivity;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.activity.NoteTopicActivity;
import com.welrefen.app.module.note.activity.NoteTopicCategoryActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
import com.welrefen.app.module.note.presenter.NoteActiveListPresenter;
import com.welrefen.app.module.note.presenter.NoteAllCommentPresenter;
import com.welrefen.app.module.note.presenter.NoteCommentDetailPresenter;
import com.welrefen.app.module.note.presenter.NoteDetailPresenter;
import com.welrefen.app.module.note.presenter.NotePublishPresenter;
import com.welrefen.app.module.note.presenter.NoteTopicCategoryPresenter;
import com.welrefen.app.module.note.presenter.NoteTopicDetailsPresenter;
import com.welrefen.app.module.note.presenter.NoteTopicPresenter;
import com.welrefen.app.module.shop.activity.LogisticsCompanyActivity;
import com.welrefen.app.module.shop.activity.ShopActDetailActivity;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopCollectionIndexActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceDetailActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceIndexActivity;
import com.welrefen.app.module.shop.activity.ShopIndexActivity;
import com.welrefen.app.module.shop.activity.ShopMemberCardBindActivity;
import com.welrefen.app.module.shop.activity.ShopOrderConfirmActivity;
import com.welrefen.app.module.shop.activity.ShopPreOrderDetailActivity;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopProductListActivity;
import com.welrefen.app.module.shop.activity.ShopProductPreOrderActivity;
import com.welrefen.app.module.shop.activity.ShopProductSearchActivity;
import com.welrefen.app.module.shop.activity.ShopSpecialFieldIndexActivity;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.module.shop.activity.ShopStoreServiceAdviserActivity;
import com.welrefen.app.module.shop.activity.ShopStoredValueCardActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectIndexActivity;
import com.welrefen.app.module.shop.activity.ShopUserExperienceActivity;
import com.welrefen.app.module.shop.presenter.LogisticsCompanyPresenter;
import com.welrefen.app.module.shop.presenter.ShopActivityDetailPresenter;
import com.welrefen.app.module.shop.presenter.ShopAdviserChatPresenter;
import com.welrefen.app.module.shop.presenter.ShopExperienceDetailPresenter;
import com.welrefen.app.module.shop.presenter.ShopExperienceIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopMemberCardBindPresenter;
import com.welrefen.app.module.shop.presenter.ShopOrderConfirmPresenter;
import com.welrefen.app.module.shop.presenter.ShopPreOrderDetailPresenter;
import com.welrefen.app.module.shop.presenter.ShopProductDetailPresenter;
import com.welrefen.app.module.shop.presenter.ShopProductListPresenter;
import com.welrefen.app.module.shop.presenter.ShopProductPreOrderPresenter;
import com.welrefen.app.module.shop.presenter.ShopProductSearchPresenter;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopStoreAdviserSelectPresenter;
import com.welrefen.app.module.shop.presenter.ShopStoreIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopStoreValueCardPresenter;
import com.welrefen.app.module.shop.presenter.ShopSubjectDetailPresenter;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;
import com.welrefen.app.module.shop.presenter.ShopUserExperiencePresenter;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeCateIndexActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;
import com.welrefen.app.module.tryout.activity.TryoutApplyActivity;
import com.welrefen.app.module.tryout.activity.TryoutApplySuccessActivity;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.tryout.activity.TryoutDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportListActivity;
import com.welrefen.app.module.tryout.activity.TryoutUserListActivity;
import com.welrefen.app.module.tryout.activity.UserTryoutActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.welrefen.app.module.tryout.presenter.TryoutApplyPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutApplySuccessPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutCenterPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutDetailPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutReportDetailPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutReportListPresenter;
import com.welrefen.app.module.tryout.presenter.TryoutUserListPresenter;
import com.welrefen.app.module.tryout.presenter.UserTryoutIndexPresenter;
import com.welrefen.app.module.tryout.presenter.WelfareAreaIndexPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.activity.UserCollectionActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserCourseListActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.module.user.activity.UserMemberCardActivity;
import com.welrefen.app.module.user.activity.UserOrderDetailActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceDetailActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceFillActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.module.user.activity.UserSupportListActivity;
import com.welrefen.app.module.user.presenter.LoginPresenter;
import com.welrefen.app.module.user.presenter.UserAttentionAddPresenter;
import com.welrefen.app.module.user.presenter.UserCenterPresenter;
import com.welrefen.app.module.user.presenter.UserCollectionPresenter;
import com.welrefen.app.module.user.presenter.UserCourseListPresenter;
import com.welrefen.app.module.user.presenter.UserLevelPresenter;
import com.welrefen.app.module.user.presenter.UserMemberCardPresenter;
import com.welrefen.app.module.user.presenter.UserOrderDetailPresenter;
import com.welrefen.app.module.user.presenter.UserOrderServiceApplyPresenter;
import com.welrefen.app.module.user.presenter.UserOrderServiceDetailPresenter;
import com.welrefen.app.module.user.presenter.UserOrderServiceFillPresenter;
import com.welrefen.app.module.user.presenter.UserShopAdviserPresenter;
import com.welrefen.app.module.user.presenter.UserSupportListPresenter;
import com.welrefen.app.module.video.activity.StoryAlbumIndexActivity;
import com.welrefen.app.module.video.activity.VideoAlbumIndexActivity;
import com.welrefen.app.module.video.activity.VideoColumnIndexActivity;
import com.welrefen.app.module.video.presenter.StoryAlbumIndexPresenter;
import com.welrefen.app.module.video.presenter.VideoAlbumIndexPresenter;
import com.welrefen.app.module.video.presenter.VideoColumnIndexPresenter;
import com.welrefen.app.module.video.presenter.VideoDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Raw and unchecked warnings are silenced because providers and injectors here are used without
 * full generic types. The constructor is private, so instances come only from builder().build().
 * After construction the only state is the activity provider and the AppComponent reference, and
 * initialize sets each of them once.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
    // DoubleCheck wraps the module factory. The first get() asks the module for its Activity, and
    // every later get() on this component returns that same object.
    private Provider<Activity> provideActivityProvider;

    // Source of both network helpers. It is asked again each time a presenter is built. A null
    // reply from it therefore surfaces only when a screen is injected, not when the component is
    // built.
    private AppComponent appComponent;

    // Reached only from Builder.build. That method has already thrown if the module or the
    // AppComponent was missing, so initialize always gets a builder with both fields set.
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    // Entry point for callers. Set activityModule and appComponent on the returned Builder, then
    // call build. If either setter is skipped, build throws IllegalStateException.
    public static Builder builder() {
        return new Builder();
    }

    // The two assignments don't depend on each other, so their order has no effect. The provider
    // is lazy: the module isn't asked for its Activity until something calls get.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // create only captures the module reference, and DoubleCheck adds the once-only caching
        // around it. Changing the module on the builder after build doesn't affect this component,
        // because the factory already holds the earlier reference.
        this.provideActivityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Only the reference is stored. The helpers themselves are fetched from it inside each
        // presenter getter.
        this.appComponent = builder.appComponent;
    }

    // Returns the single Activity held by the DoubleCheck provider. The first call triggers the
    // module; later calls return that same object.
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    // Java picks the overload from the argument's static type at compile time. A screen passed
    // through a variable of a parent type would therefore match a different overload, or none at
    // all.
    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(NotePublishActivity activity) {
        injectNotePublishActivity(activity);
    }

    @Override
    public void inject(NoteTopicActivity activity) {
        injectNoteTopicActivity(activity);
    }

    @Override
    public void inject(NoteTopicDetailsActivity activity) {
        injectNoteTopicDetailsActivity(activity);
    }

    @Override
    public void inject(NoteActiveListActivity activity) {
        injectNoteActiveListActivity(activity);
    }

    @Override
    public void inject(NoteTopicCategoryActivity activity) {
        injectNoteTopicCategoryActivity(activity);
    }

    @Override
    public void inject(UserAttentionAddActivity activity) {
        injectUserAttentionAddActivity(activity);
    }

    @Override
    public void inject(UserCenterActivity activity) {
        injectUserCenterActivity(activity);
    }

    @Override
    public void inject(NoteDetailActivity activity) {
        injectNoteDetailActivity(activity);
    }

    @Override
    public void inject(UserSupportListActivity activity) {
        injectUserSupportListActivity(activity);
    }

    @Override
    public void inject(NoteCommentDetailActivity activity) {
        injectNoteCommentDetailActivity(activity);
    }

    @Override
    public void inject(NoteAllCommentActivity activity) {
        injectNoteAllCommentActivity(activity);
    }

    @Override
    public void inject(CalendarEventAddActivity activity) {
        injectCalendarEventAddActivity(activity);
    }

    @Override
    public void inject(BabyGrowthActivity activity) {
        injectBabyGrowthActivity(activity);
    }

    @Override
    public void inject(GestationWeekActivity activity) {
        injectGestationWeekActivity(activity);
    }

    @Override
    public void inject(GrowthDetailActivity activity) {
        injectGrowthDetailActivity(activity);
    }

    @Override
    public void inject(CalendarTimelineActivity activity) {
        injectCalendarTimelineActivity(activity);
    }

    @Override
    public void inject(GestationGuideVoiceActivity activity) {
        injectGestationGuideVoiceActivity(activity);
    }

    // This screen is wired to CalendarIndexPresenter rather than to a presenter named after the
    // screen; see the private helper below.
    @Override
    public void inject(PregnancyCalendarActivity activity) {
        injectPregnancyCalendarActivity(activity);
    }

    @Override
    public void inject(WelfareAreaIndexActivity activity) {
        injectWelfareAreaIndexActivity(activity);
    }

    @Override
    public void inject(TryoutCenterActivity activity) {
        injectTryoutCenterActivity(activity);
    }

    @Override
    public void inject(TryoutDetailActivity activity) {
        injectTryoutDetailActivity(activity);
    }

    @Override
    public void inject(TryoutUserListActivity activity) {
        injectTryoutUserListActivity(activity);
    }

    @Override
    public void inject(TryoutReportListActivity activity) {
        injectTryoutReportListActivity(activity);
    }

    @Override
    public void inject(TryoutApplySuccessActivity activity) {
        injectTryoutApplySuccessActivity(activity);
    }

    @Override
    public void inject(TryoutReportDetailActivity activity) {
        injectTryoutReportDetailActivity(activity);
    }

    @Override
    public void inject(TryoutApplyActivity activity) {
        injectTryoutApplyActivity(activity);
    }

    @Override
    public void inject(MotherCourseIndexActivity activity) {
        injectMotherCourseIndexActivity(activity);
    }

    @Override
    public void inject(YearCardIndexActivity activity) {
        injectYearCardIndexActivity(activity);
    }

    // The category screen receives MotherCourseListPresenter, not a presenter of its own name.
    @Override
    public void inject(MotherCourseCateIndexActivity activity) {
        injectMotherCourseCateIndexActivity(activity);
    }

    @Override
    public void inject(MotherCourseDetailActivity activity) {
        injectMotherCourseDetailActivity(activity);
    }

    // This overload and the UserCouponListActivity overload both end in CouponListPresenter, but
    // each call builds its own instance.
    @Override
    public void inject(MotherCoursePayCouponActivity activity) {
        injectMotherCoursePayCouponActivity(activity);
    }

    @Override
    public void inject(YearCardPayOrderActivity activity) {
        injectYearCardPayOrderActivity(activity);
    }

    @Override
    public void inject(MotherCoursePayOrderActivity activity) {
        injectMotherCoursePayOrderActivity(activity);
    }

    @Override
    public void inject(UserCourseListActivity activity) {
        injectUserCourseListActivity(activity);
    }

    @Override
    public void inject(UserCouponListActivity activity) {
        injectUserCouponListActivity(activity);
    }

    @Override
    public void inject(YearCardCodeActivity activity) {
        injectYearCardCodeActivity(activity);
    }

    @Override
    public void inject(DiscoveryIndexActivity activity) {
        injectDiscoveryIndexActivity(activity);
    }

    @Override
    public void inject(ToolKnowledgeIndexActivity activity) {
        injectToolKnowledgeIndexActivity(activity);
    }

    @Override
    public void inject(ToolKnowledgeCateIndexActivity activity) {
        injectToolKnowledgeCateIndexActivity(activity);
    }

    @Override
    public void inject(HomeSearchListActivity activity) {
        injectHomeSearchListActivity(activity);
    }

    // Goes through a helper that supplies HomeSearchListPresenter, the same presenter type the
    // search list screen gets.
    @Override
    public void inject(Tool100AskActivity activity) {
        injectTool100AskActivity(activity);
    }

    @Override
    public void inject(HomeSearchActivity activity) {
        injectHomeSearchActivity(activity);
    }

    // Uses the web base class injector instead of the plain one; the helper explains the
    // difference.
    @Override
    public void inject(YearCardIntroActivity activity) {
        injectYearCardIntroActivity(activity);
    }

    @Override
    public void inject(IntegralMallIndexActivity activity) {
        injectIntegralMallIndexActivity(activity);
    }

    @Override
    public void inject(IntegralOrderIndexActivity activity) {
        injectIntegralOrderIndexActivity(activity);
    }

    @Override
    public void inject(IntegralTaskDetailActivity activity) {
        injectIntegralTaskDetailActivity(activity);
    }

    @Override
    public void inject(IntegralProductListActivity activity) {
        injectIntegralProductListActivity(activity);
    }

    @Override
    public void inject(IntegralRankingActivity activity) {
        injectIntegralRankingActivity(activity);
    }

    @Override
    public void inject(IntegralProductDetailActivity activity) {
        injectIntegralProductDetailActivity(activity);
    }

    @Override
    public void inject(IntegralOrderDetailActivity activity) {
        injectIntegralOrderDetailActivity(activity);
    }

    @Override
    public void inject(UserLevelActivity activity) {
        injectUserLevelActivity(activity);
    }

    @Override
    public void inject(OrderLogisticInfoActivity activity) {
        injectOrderLogisticInfoActivity(activity);
    }

    @Override
    public void inject(ToolKnowledgeDetailActivity activity) {
        injectToolKnowledgeDetailActivity(activity);
    }

    // Shares ToolKnowledgeDetailPresenter with the knowledge detail screen, and gets a separate
    // instance per call.
    @Override
    public void inject(ToolInformationDetailActivity activity) {
        injectToolInformationDetailActivity(activity);
    }

    // The video web screen receives VideoDetailPresenter, built from the Java helper only.
    @Override
    public void inject(VideoWebActivity activity) {
        injectVideoWebActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(MotherCourseCouponActivity activity) {
        injectMotherCourseCouponActivity(activity);
    }

    @Override
    public void inject(SubjectIndexActivity activity) {
        injectSubjectIndexActivity(activity);
    }

    @Override
    public void inject(SubjectThumbActivity activity) {
        injectSubjectThumbActivity(activity);
    }

    @Override
    public void inject(VideoColumnIndexActivity activity) {
        injectVideoColumnIndexActivity(activity);
    }

    @Override
    public void inject(VideoAlbumIndexActivity activity) {
        injectVideoAlbumIndexActivity(activity);
    }

    @Override
    public void inject(UserCollectionActivity activity) {
        injectUserCollectionActivity(activity);
    }

    @Override
    public void inject(CityIndexActivity activity) {
        injectCityIndexActivity(activity);
    }

    @Override
    public void inject(WeatherIndexActivity activity) {
        injectWeatherIndexActivity(activity);
    }

    @Override
    public void inject(StoryAlbumIndexActivity activity) {
        injectStoryAlbumIndexActivity(activity);
    }

    @Override
    public void inject(BreedingIndexActivity activity) {
        injectBreedingIndexActivity(activity);
    }

    @Override
    public void inject(SubjectDetailActivity activity) {
        injectSubjectDetailActivity(activity);
    }

    @Override
    public void inject(UserTryoutActivity activity) {
        injectUserTryoutActivity(activity);
    }

    @Override
    public void inject(CommonCommentListActivity activity) {
        injectCommonCommentListActivity(activity);
    }

    @Override
    public void inject(ShopStoreIndexActivity activity) {
        injectShopStoreIndexActivity(activity);
    }

    @Override
    public void inject(ShopStoreServiceAdviserActivity activity) {
        injectShopStoreServiceAdviserActivity(activity);
    }

    @Override
    public void inject(UserShopAdviserActivity activity) {
        injectUserShopAdviserActivity(activity);
    }

    @Override
    public void inject(UserMemberCardActivity activity) {
        injectUserMemberCardActivity(activity);
    }

    @Override
    public void inject(ShopMemberCardBindActivity activity) {
        injectShopMemberCardBindActivity(activity);
    }

    @Override
    public void inject(ShopAdviserChatActivity activity) {
        injectShopAdviserChatActivity(activity);
    }

    @Override
    public void inject(ShopIndexActivity activity) {
        injectShopIndexActivity(activity);
    }

    @Override
    public void inject(ShopSubjectIndexActivity activity) {
        injectShopSubjectIndexActivity(activity);
    }

    @Override
    public void inject(ShopSubjectDetailActivity activity) {
        injectShopSubjectDetailActivity(activity);
    }

    @Override
    public void inject(ShopCollectionIndexActivity activity) {

    }

    @Override
    public void inject(ShopProductListActivity activity) {
        injectShopProductListActivity(activity);
    }

    @Override
    public void inject(ShopProductSearchActivity activity) {
        injectShopProductSearchActivity(activity);
    }

    @Override
    public void inject(ShopSpecialFieldIndexActivity activity) {
        injectShopSpecialFieldIndexActivity(activity);
    }

    @Override
    public void inject(ShopProductDetailActivity activity) {
        injectShopProductDetailActivity(activity);
    }

    @Override
    public void inject(ShopProductPreOrderActivity activity) {
        injectShopProductPreOrderActivity(activity);
    }

    @Override
    public void inject(ShopPreOrderDetailActivity activity) {
        injectShopPreOrderDetailActivity(activity);
    }

    @Override
    public void inject(ShopActDetailActivity activity) {
        injectShopActDetailActivity(activity);
    }

    @Override
    public void inject(ShopStoredValueCardActivity activity) {
        injectShopStoredValueCardActivity(activity);
    }

    @Override
    public void inject(ShopExperienceIndexActivity activity) {
        injectShopExperienceIndexActivity(activity);
    }

    @Override
    public void inject(ShopUserExperienceActivity activity) {
        injectShopUserExperienceActivity(activity);
    }

    @Override
    public void inject(ShopExperienceDetailActivity activity) {
        injectShopExperienceDetailActivity(activity);
    }

    @Override
    public void inject(ShopOrderConfirmActivity activity) {
        injectShopOrderConfirmActivity(activity);
    }

    @Override
    public void inject(UserOrderDetailActivity activity) {
        injectUserOrderDetailActivity(activity);
    }

    @Override
    public void inject(UserOrderServiceApplyActivity activity) {
        injectUserOrderServiceApplyActivity(activity);
    }

    @Override
    public void inject(UserOrderServiceDetailActivity activity) {
        injectUserOrderServiceDetailActivity(activity);
    }

    @Override
    public void inject(UserOrderServiceFillActivity activity) {
        injectUserOrderServiceFillActivity(activity);
    }

    @Override
    public void inject(LogisticsCompanyActivity activity) {
        injectLogisticsCompanyActivity(activity);
    }

    // Returns the object it was given. The public overload ignores the return value, so the only
    // effect is the presenter assignment. If the getter throws, the assignment never happens,
    // because arguments are evaluated before injectMPresenter runs.
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        return instance;
    }

    // The publish screen's presenter needs both helpers, so a null from either one aborts this
    // injection.
    private NotePublishActivity injectNotePublishActivity(NotePublishActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNotePublishPresenter());
        return instance;
    }

    // Single-helper case: only retrofitHelper is fetched for the topic screen.
    private NoteTopicActivity injectNoteTopicActivity(NoteTopicActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getNoteTopicPresenter());
        return instance;
    }

    // Same pattern as the topic screen. The details presenter depends on retrofitHelper alone.
    private NoteTopicDetailsActivity injectNoteTopicDetailsActivity(NoteTopicDetailsActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteTopicDetailsPresenter());
        return instance;
    }

    // The active list presenter is built from retrofitHelper and assigned through the plain MVP
    // base injector.
    private NoteActiveListActivity injectNoteActiveListActivity(NoteActiveListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteActiveListPresenter());
        return instance;
    }

    // Category screen for topics. It gets a fresh NoteTopicCategoryPresenter backed by
    // retrofitHelper.
    private NoteTopicCategoryActivity injectNoteTopicCategoryActivity(NoteTopicCategoryActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getNoteTopicCategoryPresenter());
        return instance;
    }

    // Assigns a newly built UserAttentionAddPresenter. Repeating the injection replaces the
    // screen's presenter with another new one.
    private UserAttentionAddActivity injectUserAttentionAddActivity(UserAttentionAddActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserAttentionAddPresenter());
        return instance;
    }

    // The user center presenter uses retrofitHelper only. Nothing is shared with other screens
    // except that helper.
    private UserCenterActivity injectUserCenterActivity(UserCenterActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterPresenter());
        return instance;
    }

    // The note detail presenter depends on retrofitHelper. A null helper throws here, before the
    // screen's field is touched.
    private NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getNoteDetailPresenter());
        return instance;
    }

    // Support list screen, backed by retrofitHelper through UserSupportListPresenter.
    private UserSupportListActivity injectUserSupportListActivity(UserSupportListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserSupportListPresenter());
        return instance;
    }

    // Comment detail screen. It receives its own NoteCommentDetailPresenter on each call.
    private NoteCommentDetailActivity injectNoteCommentDetailActivity(NoteCommentDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteCommentDetailPresenter());
        return instance;
    }

    // Like the publish screen, the all-comments presenter takes both helpers, with retrofitHelper
    // first.
    private NoteAllCommentActivity injectNoteAllCommentActivity(NoteAllCommentActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getNoteAllCommentPresenter());
        return instance;
    }

    // Event add screen, given a CalendarEventAddPresenter built from retrofitHelper.
    private CalendarEventAddActivity injectCalendarEventAddActivity(CalendarEventAddActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarEventAddPresenter());
        return instance;
    }

    // Baby growth screen. Each injection builds a separate BabyGrowthPresenter.
    private BabyGrowthActivity injectBabyGrowthActivity(BabyGrowthActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBabyGrowthPresenter());
        return instance;
    }

    // Gestation week screen, backed by retrofitHelper only.
    private GestationWeekActivity injectGestationWeekActivity(GestationWeekActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGestationWeekPresenter());
        return instance;
    }

    // Growth detail screen. Its presenter is built on demand with no caching between calls.
    private GrowthDetailActivity injectGrowthDetailActivity(GrowthDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGrowthDetailPresenter());
        return instance;
    }

    // Timeline screen, wired to CalendarTimelinePresenter over retrofitHelper.
    private CalendarTimelineActivity injectCalendarTimelineActivity(CalendarTimelineActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarTimelinePresenter());
        return instance;
    }

    // The voice guide screen receives GestationGuideVoiceCategoryPresenter. The presenter name
    // differs from the screen name, so look here when tracing which presenter drives it.
    private GestationGuideVoiceActivity injectGestationGuideVoiceActivity(GestationGuideVoiceActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGestationGuideVoiceCategoryPresenter());
        return instance;
    }

    // The pregnancy calendar screen is wired to CalendarIndexPresenter, so changing that
    // presenter's constructor affects this screen.
    private PregnancyCalendarActivity injectPregnancyCalendarActivity(PregnancyCalendarActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarIndexPresenter());
        return instance;
    }

    // The first of the screens built on retrofitJavaHelper instead of retrofitHelper.
    private WelfareAreaIndexActivity injectWelfareAreaIndexActivity(WelfareAreaIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWelfareAreaIndexPresenter());
        return instance;
    }

    // Tryout center, backed by retrofitJavaHelper alone.
    private TryoutCenterActivity injectTryoutCenterActivity(TryoutCenterActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutCenterPresenter());
        return instance;
    }

    // The tryout detail presenter takes both helpers, with retrofitJavaHelper first, so its
    // argument order is the reverse of the note screens'.
    private TryoutDetailActivity injectTryoutDetailActivity(TryoutDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutDetailPresenter());
        return instance;
    }

    // Tryout user list, built from retrofitJavaHelper.
    private TryoutUserListActivity injectTryoutUserListActivity(TryoutUserListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutUserListPresenter());
        return instance;
    }

    // The tryout report list takes both helpers, Java helper first, like the tryout detail screen.
    private TryoutReportListActivity injectTryoutReportListActivity(TryoutReportListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutReportListPresenter());
        return instance;
    }

    // Apply success screen, given a presenter over retrofitJavaHelper only.
    private TryoutApplySuccessActivity injectTryoutApplySuccessActivity(TryoutApplySuccessActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutApplySuccessPresenter());
        return instance;
    }

    // Report detail: two helpers, retrofitJavaHelper before retrofitHelper.
    private TryoutReportDetailActivity injectTryoutReportDetailActivity(TryoutReportDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutReportDetailPresenter());
        return instance;
    }

    // Apply screen, using retrofitJavaHelper only.
    private TryoutApplyActivity injectTryoutApplyActivity(TryoutApplyActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getTryoutApplyPresenter());
        return instance;
    }

    // Course index, backed by retrofitJavaHelper.
    private MotherCourseIndexActivity injectMotherCourseIndexActivity(MotherCourseIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseIndexPresenter());
        return instance;
    }

    // Year card index, given a fresh presenter built from retrofitJavaHelper.
    private YearCardIndexActivity injectYearCardIndexActivity(YearCardIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getYearCardIndexPresenter());
        return instance;
    }

    // The category index screen gets MotherCourseListPresenter, so a change to that list presenter
    // shows up here.
    private MotherCourseCateIndexActivity injectMotherCourseCateIndexActivity(MotherCourseCateIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseListPresenter());
        return instance;
    }

    // The course detail presenter needs both helpers, with the Java helper first.
    private MotherCourseDetailActivity injectMotherCourseDetailActivity(MotherCourseDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getMotherCourseDetailPresenter());
        return instance;
    }

    // Receives CouponListPresenter, the same presenter type as UserCouponListActivity. The two
    // screens never share an instance, because the getter builds a new one each time.
    private MotherCoursePayCouponActivity injectMotherCoursePayCouponActivity(MotherCoursePayCouponActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
        return instance;
    }

    // Year card pay order screen, backed by retrofitJavaHelper.
    private YearCardPayOrderActivity injectYearCardPayOrderActivity(YearCardPayOrderActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getYearCardPayOrderPresenter());
        return instance;
    }

    // Course pay order screen, backed by retrofitJavaHelper.
    private MotherCoursePayOrderActivity injectMotherCoursePayOrderActivity(MotherCoursePayOrderActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getMotherCoursePayOrderPresenter());
        return instance;
    }

    // The user's course list, built from retrofitJavaHelper.
    private UserCourseListActivity injectUserCourseListActivity(UserCourseListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCourseListPresenter());
        return instance;
    }

    // Second consumer of CouponListPresenter. It gets a separate instance from the pay coupon
    // screen.
    private UserCouponListActivity injectUserCouponListActivity(UserCouponListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
        return instance;
    }

    // The code screen is driven by YearCardActivationPresenter, whose name differs from the
    // screen's.
    private YearCardCodeActivity injectYearCardCodeActivity(YearCardCodeActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getYearCardActivationPresenter());
        return instance;
    }

    // Discovery index, backed by retrofitHelper.
    private DiscoveryIndexActivity injectDiscoveryIndexActivity(DiscoveryIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getDiscoveryIndexPresenter());
        return instance;
    }

    // Knowledge index, using retrofitHelper.
    private ToolKnowledgeIndexActivity injectToolKnowledgeIndexActivity(ToolKnowledgeIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeIndexPresenter());
        return instance;
    }

    // Knowledge category index, using retrofitHelper.
    private ToolKnowledgeCateIndexActivity injectToolKnowledgeCateIndexActivity(ToolKnowledgeCateIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeCateIndexPresenter());
        return instance;
    }

    // The search list screen owns HomeSearchListPresenter, which Tool100AskActivity also uses.
    private HomeSearchListActivity injectHomeSearchListActivity(HomeSearchListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchListPresenter());
        return instance;
    }

    // Reuses the search list presenter getter. A constructor change in HomeSearchListPresenter
    // therefore affects both this screen and the search list.
    private Tool100AskActivity injectTool100AskActivity(Tool100AskActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchListPresenter());
        return instance;
    }

    // The search entry screen gets HomeSearchIndexPresenter, a different presenter from the list
    // screen's.
    private HomeSearchActivity injectHomeSearchActivity(HomeSearchActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchIndexPresenter());
        return instance;
    }

    // Assigns through BaseMvpWebActivity_MembersInjector. The screen's presenter member is reached
    // through the web base class rather than the plain MVP base.
    private YearCardIntroActivity injectYearCardIntroActivity(YearCardIntroActivity instance) {
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance,
                getYearCardIntroPresenter());
        return instance;
    }

    // Integral mall index, backed by retrofitJavaHelper.
    private IntegralMallIndexActivity injectIntegralMallIndexActivity(IntegralMallIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralMallIndexPresenter());
        return instance;
    }

    // The order index screen receives IntegralOrderListPresenter.
    private IntegralOrderIndexActivity injectIntegralOrderIndexActivity(IntegralOrderIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralOrderListPresenter());
        return instance;
    }

    // Task detail screen, backed by retrofitJavaHelper.
    private IntegralTaskDetailActivity injectIntegralTaskDetailActivity(IntegralTaskDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralTaskDetailPresenter());
        return instance;
    }

    // Product list in the integral mall, built from retrofitJavaHelper.
    private IntegralProductListActivity injectIntegralProductListActivity(IntegralProductListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getIntegralProductListPresenter());
        return instance;
    }

    // Ranking screen, with a fresh presenter per injection.
    private IntegralRankingActivity injectIntegralRankingActivity(IntegralRankingActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralRankingPresenter());
        return instance;
    }

    // Product detail in the mall, backed by retrofitJavaHelper.
    private IntegralProductDetailActivity injectIntegralProductDetailActivity(IntegralProductDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralProductDetailPresenter());
        return instance;
    }

    // Order detail in the mall, backed by retrofitJavaHelper.
    private IntegralOrderDetailActivity injectIntegralOrderDetailActivity(IntegralOrderDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralOrderDetailPresenter());
        return instance;
    }

    // User level screen, using retrofitJavaHelper only.
    private UserLevelActivity injectUserLevelActivity(UserLevelActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserLevelPresenter());
        return instance;
    }

    // The logistics info screen is driven by OrderLogisticPresenter.
    private OrderLogisticInfoActivity injectOrderLogisticInfoActivity(OrderLogisticInfoActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderLogisticPresenter());
        return instance;
    }

    // Knowledge detail screen, one of two screens fed by ToolKnowledgeDetailPresenter.
    private ToolKnowledgeDetailActivity injectToolKnowledgeDetailActivity(ToolKnowledgeDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeDetailPresenter());
        return instance;
    }

    // The information detail screen reuses the knowledge detail getter, so both screens depend on
    // the same presenter constructor.
    private ToolInformationDetailActivity injectToolInformationDetailActivity(ToolInformationDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeDetailPresenter());
        return instance;
    }

    // The video web screen is driven by VideoDetailPresenter and assigned through the plain MVP
    // injector, not the web one.
    private VideoWebActivity injectVideoWebActivity(VideoWebActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoDetailPresenter());
        return instance;
    }

    // Login screen, given a LoginPresenter over retrofitHelper.
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    // Another web-base screen. Its presenter goes through BaseMvpWebActivity_MembersInjector.
    private MotherCourseCouponActivity injectMotherCourseCouponActivity(MotherCourseCouponActivity instance) {
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance,
                getMotherCourseCouponPresenter());
        return instance;
    }

    // Subject index, backed by retrofitJavaHelper.
    private SubjectIndexActivity injectSubjectIndexActivity(SubjectIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectIndexPresenter());
        return instance;
    }

    // Subject thumb screen, backed by retrofitJavaHelper.
    private SubjectThumbActivity injectSubjectThumbActivity(SubjectThumbActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getSubjectThumbPresenter());
        return instance;
    }

    // Video column index, backed by retrofitHelper.
    private VideoColumnIndexActivity injectVideoColumnIndexActivity(VideoColumnIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoColumnIndexPresenter());
        return instance;
    }

    // Video album index, backed by retrofitHelper.
    private VideoAlbumIndexActivity injectVideoAlbumIndexActivity(VideoAlbumIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoAlbumIndexPresenter());
        return instance;
    }

    // Collection screen, using retrofitJavaHelper.
    private UserCollectionActivity injectUserCollectionActivity(UserCollectionActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCollectionPresenter());
        return instance;
    }

    // City picker index, backed by retrofitHelper.
    private CityIndexActivity injectCityIndexActivity(CityIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getCityIndexPresenter());
        return instance;
    }

    // Weather index, backed by retrofitHelper.
    private WeatherIndexActivity injectWeatherIndexActivity(WeatherIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWeatherIndexPresenter());
        return instance;
    }

    // Story album index, backed by retrofitHelper.
    private StoryAlbumIndexActivity injectStoryAlbumIndexActivity(StoryAlbumIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoryAlbumIndexPresenter());
        return instance;
    }

    // The breeding screen receives BreedingIndexListPresenter.
    private BreedingIndexActivity injectBreedingIndexActivity(BreedingIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBreedingIndexListPresenter());
        return instance;
    }

    // Subject detail takes both helpers, Java helper first.
    private SubjectDetailActivity injectSubjectDetailActivity(SubjectDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getSubjectDetailPresenter());
        return instance;
    }

    // The user tryout screen is driven by UserTryoutIndexPresenter.
    private UserTryoutActivity injectUserTryoutActivity(UserTryoutActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserTryoutIndexPresenter());
        return instance;
    }

    // Shared comment list screen, backed by retrofitHelper.
    private CommonCommentListActivity injectCommonCommentListActivity(CommonCommentListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCommonCommentListPresenter());
        return instance;
    }

    // Store index, backed by retrofitHelper.
    private ShopStoreIndexActivity injectShopStoreIndexActivity(ShopStoreIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopStoreIndexPresenter());
        return instance;
    }

    // The service adviser screen receives ShopStoreAdviserSelectPresenter, whose name differs from
    // the screen's.
    private ShopStoreServiceAdviserActivity injectShopStoreServiceAdviserActivity(ShopStoreServiceAdviserActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopStoreAdviserSelectPresenter());
        return instance;
    }

    // The user's shop adviser screen, backed by retrofitHelper.
    private UserShopAdviserActivity injectUserShopAdviserActivity(UserShopAdviserActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserShopAdviserPresenter());
        return instance;
    }

    // Member card screen, backed by retrofitHelper.
    private UserMemberCardActivity injectUserMemberCardActivity(UserMemberCardActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserMemberCardPresenter());
        return instance;
    }

    // The member card bind screen uses the web base injector, like the year card intro screen.
    private ShopMemberCardBindActivity injectShopMemberCardBindActivity(ShopMemberCardBindActivity instance) {
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, getShopMemberCardBindPresenter());
        return instance;
    }

    // The adviser chat screen also goes through the web base injector, with a presenter over
    // retrofitHelper.
    private ShopAdviserChatActivity injectShopAdviserChatActivity(ShopAdviserChatActivity instance) {
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance,
                getShopAdviserChatPresenter());
        return instance;
    }

    // Shop index, backed by retrofitJavaHelper.
    private ShopIndexActivity injectShopIndexActivity(ShopIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopIndexPresenter());
        return instance;
    }

    // Shop subject index, backed by retrofitJavaHelper.
    private ShopSubjectIndexActivity injectShopSubjectIndexActivity(ShopSubjectIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopSubjectIndexPresenter());
        return instance;
    }

    // Shop subject detail, backed by retrofitJavaHelper.
    private ShopSubjectDetailActivity injectShopSubjectDetailActivity(ShopSubjectDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopSubjectDetailPresenter());
        return instance;
    }

    // Product list, with a fresh presenter per call.
    private ShopProductListActivity injectShopProductListActivity(ShopProductListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopProductListPresenter());
        return instance;
    }

    // The product search presenter takes both helpers, retrofitJavaHelper first.
    private ShopProductSearchActivity injectShopProductSearchActivity(ShopProductSearchActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopProductSearchPresenter());
        return instance;
    }

    // Special field index, backed by retrofitJavaHelper.
    private ShopSpecialFieldIndexActivity injectShopSpecialFieldIndexActivity(ShopSpecialFieldIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopSpecialFieldIndexPresenter());
        return instance;
    }

    // Product detail, backed by retrofitJavaHelper.
    private ShopProductDetailActivity injectShopProductDetailActivity(ShopProductDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopProductDetailPresenter());
        return instance;
    }

    // Pre-order screen, backed by retrofitJavaHelper.
    private ShopProductPreOrderActivity injectShopProductPreOrderActivity(ShopProductPreOrderActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopProductPreOrderPresenter());
        return instance;
    }

    // Pre-order detail, backed by retrofitJavaHelper.
    private ShopPreOrderDetailActivity injectShopPreOrderDetailActivity(ShopPreOrderDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopPreOrderDetailPresenter());
        return instance;
    }

    // Web-base screen driven by ShopActivityDetailPresenter. The screen name abbreviates what the
    // presenter name spells out.
    private ShopActDetailActivity injectShopActDetailActivity(ShopActDetailActivity instance) {
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance,
                getShopActivityDetailPresenter());
        return instance;
    }

    // The stored value card screen receives ShopStoreValueCardPresenter.
    private ShopStoredValueCardActivity injectShopStoredValueCardActivity(ShopStoredValueCardActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopStoreValueCardPresenter());
        return instance;
    }

    // Experience index, backed by retrofitJavaHelper.
    private ShopExperienceIndexActivity injectShopExperienceIndexActivity(ShopExperienceIndexActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopExperienceIndexPresenter());
        return instance;
    }

    // User experience screen, backed by retrofitJavaHelper.
    private ShopUserExperienceActivity injectShopUserExperienceActivity(ShopUserExperienceActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShopUserExperiencePresenter());
        return instance;
    }

    // Experience detail, backed by retrofitJavaHelper.
    private ShopExperienceDetailActivity injectShopExperienceDetailActivity(ShopExperienceDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopExperienceDetailPresenter());
        return instance;
    }

    // Order confirm screen, backed by retrofitJavaHelper.
    private ShopOrderConfirmActivity injectShopOrderConfirmActivity(ShopOrderConfirmActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getShopOrderConfirmPresenter());
        return instance;
    }

    // User order detail, backed by retrofitJavaHelper.
    private UserOrderDetailActivity injectUserOrderDetailActivity(UserOrderDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserOrderDetailPresenter());
        return instance;
    }

    // The service apply presenter takes both helpers, with retrofitHelper first.
    private UserOrderServiceApplyActivity injectUserOrderServiceApplyActivity(UserOrderServiceApplyActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getUserOrderServiceApplyPresenter());
        return instance;
    }

    // Service detail, backed by retrofitJavaHelper.
    private UserOrderServiceDetailActivity injectUserOrderServiceDetailActivity(UserOrderServiceDetailActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getUserOrderServiceDetailPresenter());
        return instance;
    }

    // Service fill screen, backed by retrofitJavaHelper.
    private UserOrderServiceFillActivity injectUserOrderServiceFillActivity(UserOrderServiceFillActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance,
                getUserOrderServiceFillPresenter());
        return instance;
    }

    // Logistics company picker, backed by retrofitJavaHelper.
    private LogisticsCompanyActivity injectLogisticsCompanyActivity(LogisticsCompanyActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLogisticsCompanyPresenter());
        return instance;
    }

    // Builds a new MainPresenter on every call. checkNotNull throws NullPointerException carrying
    // the given message if the AppComponent returns null, so injection fails before any field is
    // set.
    private MainPresenter getMainPresenter() {
        return new MainPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Fetches both helpers in constructor order, retrofitHelper then retrofitJavaHelper. If the
    // first is null, the second is never requested.
    private NotePublishPresenter getNotePublishPresenter() {
        return new NotePublishPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Single-argument constructor. The helper is looked up again on every call instead of being
    // held in a field here.
    private NoteTopicPresenter getNoteTopicPresenter() {
        return new NoteTopicPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Same retrofitHelper lookup and null guard; a new instance per call.
    private NoteTopicDetailsPresenter getNoteTopicDetailsPresenter() {
        return new NoteTopicDetailsPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the active list, built from retrofitHelper.
    private NoteActiveListPresenter getNoteActiveListPresenter() {
        return new NoteActiveListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for topic categories, built from retrofitHelper.
    private NoteTopicCategoryPresenter getNoteTopicCategoryPresenter() {
        return new NoteTopicCategoryPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the attention add screen, built from retrofitHelper.
    private UserAttentionAddPresenter getUserAttentionAddPresenter() {
        return new UserAttentionAddPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the user center, built from retrofitHelper.
    private UserCenterPresenter getUserCenterPresenter() {
        return new UserCenterPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for note details, built from retrofitHelper.
    private NoteDetailPresenter getNoteDetailPresenter() {
        return new NoteDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the support list, built from retrofitHelper.
    private UserSupportListPresenter getUserSupportListPresenter() {
        return new UserSupportListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for comment details, built from retrofitHelper.
    private NoteCommentDetailPresenter getNoteCommentDetailPresenter() {
        return new NoteCommentDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, retrofitHelper first, evaluated left to right. A null from either throws before
    // the constructor runs.
    private NoteAllCommentPresenter getNoteAllCommentPresenter() {
        return new NoteAllCommentPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for adding an event, built from retrofitHelper.
    private CalendarEventAddPresenter getCalendarEventAddPresenter() {
        return new CalendarEventAddPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for baby growth, built from retrofitHelper.
    private BabyGrowthPresenter getBabyGrowthPresenter() {
        return new BabyGrowthPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the gestation week screen, built from retrofitHelper.
    private GestationWeekPresenter getGestationWeekPresenter() {
        return new GestationWeekPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for growth detail, built from retrofitHelper.
    private GrowthDetailPresenter getGrowthDetailPresenter() {
        return new GrowthDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // The presenter for the calendar timeline, built from retrofitHelper.
    private CalendarTimelinePresenter getCalendarTimelinePresenter() {
        return new CalendarTimelinePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Used by the voice guide screen; built from retrofitHelper.
    private GestationGuideVoiceCategoryPresenter getGestationGuideVoiceCategoryPresenter() {
        return new GestationGuideVoiceCategoryPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Used by the pregnancy calendar screen; built from retrofitHelper.
    private CalendarIndexPresenter getCalendarIndexPresenter() {
        return new CalendarIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // First getter to use retrofitJavaHelper alone. The same non-null rule applies to this helper.
    private WelfareAreaIndexPresenter getWelfareAreaIndexPresenter() {
        return new WelfareAreaIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Tryout center presenter, built from retrofitJavaHelper.
    private TryoutCenterPresenter getTryoutCenterPresenter() {
        return new TryoutCenterPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Java helper first, then retrofitHelper. This order must match the presenter constructor's
    // parameter order.
    private TryoutDetailPresenter getTryoutDetailPresenter() {
        return new TryoutDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Tryout user list presenter, built from retrofitJavaHelper.
    private TryoutUserListPresenter getTryoutUserListPresenter() {
        return new TryoutUserListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, Java helper first, like the tryout detail getter.
    private TryoutReportListPresenter getTryoutReportListPresenter() {
        return new TryoutReportListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Apply success presenter, built from retrofitJavaHelper.
    private TryoutApplySuccessPresenter getTryoutApplySuccessPresenter() {
        return new TryoutApplySuccessPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, Java helper first, for the report detail screen.
    private TryoutReportDetailPresenter getTryoutReportDetailPresenter() {
        return new TryoutReportDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Apply presenter, built from retrofitJavaHelper.
    private TryoutApplyPresenter getTryoutApplyPresenter() {
        return new TryoutApplyPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Course index presenter, built from retrofitJavaHelper.
    private MotherCourseIndexPresenter getMotherCourseIndexPresenter() {
        return new MotherCourseIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Year card index presenter, built from retrofitJavaHelper.
    private YearCardIndexPresenter getYearCardIndexPresenter() {
        return new YearCardIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the category index screen; built from retrofitJavaHelper.
    private MotherCourseListPresenter getMotherCourseListPresenter() {
        return new MotherCourseListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, retrofitJavaHelper then retrofitHelper, for course detail.
    private MotherCourseDetailPresenter getMotherCourseDetailPresenter() {
        return new MotherCourseDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Called by two inject helpers. Each call yields its own presenter built from both helpers,
    // Java helper first.
    private CouponListPresenter getCouponListPresenter() {
        return new CouponListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Year card pay order presenter, built from retrofitJavaHelper.
    private YearCardPayOrderPresenter getYearCardPayOrderPresenter() {
        return new YearCardPayOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Course pay order presenter, built from retrofitJavaHelper.
    private MotherCoursePayOrderPresenter getMotherCoursePayOrderPresenter() {
        return new MotherCoursePayOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // User course list presenter, built from retrofitJavaHelper.
    private UserCourseListPresenter getUserCourseListPresenter() {
        return new UserCourseListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the year card code screen; built from retrofitJavaHelper.
    private YearCardActivationPresenter getYearCardActivationPresenter() {
        return new YearCardActivationPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Discovery index presenter, built from retrofitHelper.
    private DiscoveryIndexPresenter getDiscoveryIndexPresenter() {
        return new DiscoveryIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Knowledge index presenter, built from retrofitHelper.
    private ToolKnowledgeIndexPresenter getToolKnowledgeIndexPresenter() {
        return new ToolKnowledgeIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Knowledge category presenter, built from retrofitHelper.
    private ToolKnowledgeCateIndexPresenter getToolKnowledgeCateIndexPresenter() {
        return new ToolKnowledgeCateIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Called by two inject helpers, the search list screen and Tool100AskActivity, with a new
    // instance each time.
    private HomeSearchListPresenter getHomeSearchListPresenter() {
        return new HomeSearchListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Search entry presenter, built from retrofitHelper.
    private HomeSearchIndexPresenter getHomeSearchIndexPresenter() {
        return new HomeSearchIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Handed to the web-base injector for the year card intro screen.
    private YearCardIntroPresenter getYearCardIntroPresenter() {
        return new YearCardIntroPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Integral mall index presenter, built from retrofitJavaHelper.
    private IntegralMallIndexPresenter getIntegralMallIndexPresenter() {
        return new IntegralMallIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the integral order index screen; built from retrofitJavaHelper.
    private IntegralOrderListPresenter getIntegralOrderListPresenter() {
        return new IntegralOrderListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Task detail presenter, built from retrofitJavaHelper.
    private IntegralTaskDetailPresenter getIntegralTaskDetailPresenter() {
        return new IntegralTaskDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Integral product list presenter, built from retrofitJavaHelper.
    private IntegralProductListPresenter getIntegralProductListPresenter() {
        return new IntegralProductListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Ranking presenter, built from retrofitJavaHelper.
    private IntegralRankingPresenter getIntegralRankingPresenter() {
        return new IntegralRankingPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Integral product detail presenter, built from retrofitJavaHelper.
    private IntegralProductDetailPresenter getIntegralProductDetailPresenter() {
        return new IntegralProductDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Integral order detail presenter, built from retrofitJavaHelper.
    private IntegralOrderDetailPresenter getIntegralOrderDetailPresenter() {
        return new IntegralOrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // User level presenter, built from retrofitJavaHelper.
    private UserLevelPresenter getUserLevelPresenter() {
        return new UserLevelPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the logistic info screen; built from retrofitJavaHelper.
    private OrderLogisticPresenter getOrderLogisticPresenter() {
        return new OrderLogisticPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Called by the knowledge detail and information detail helpers, with a new instance each
    // time.
    private ToolKnowledgeDetailPresenter getToolKnowledgeDetailPresenter() {
        return new ToolKnowledgeDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves VideoWebActivity; built from retrofitJavaHelper.
    private VideoDetailPresenter getVideoDetailPresenter() {
        return new VideoDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Login presenter, built from retrofitHelper.
    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Handed to the web-base injector for the course coupon screen.
    private MotherCourseCouponPresenter getMotherCourseCouponPresenter() {
        return new MotherCourseCouponPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Subject index presenter, built from retrofitJavaHelper.
    private SubjectIndexPresenter getSubjectIndexPresenter() {
        return new SubjectIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Subject thumb presenter, built from retrofitJavaHelper.
    private SubjectThumbPresenter getSubjectThumbPresenter() {
        return new SubjectThumbPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Video column presenter, built from retrofitHelper.
    private VideoColumnIndexPresenter getVideoColumnIndexPresenter() {
        return new VideoColumnIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Video album presenter, built from retrofitHelper.
    private VideoAlbumIndexPresenter getVideoAlbumIndexPresenter() {
        return new VideoAlbumIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Collection presenter, built from retrofitJavaHelper.
    private UserCollectionPresenter getUserCollectionPresenter() {
        return new UserCollectionPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // City index presenter, built from retrofitHelper.
    private CityIndexPresenter getCityIndexPresenter() {
        return new CityIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Weather index presenter, built from retrofitHelper.
    private WeatherIndexPresenter getWeatherIndexPresenter() {
        return new WeatherIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Story album presenter, built from retrofitHelper.
    private StoryAlbumIndexPresenter getStoryAlbumIndexPresenter() {
        return new StoryAlbumIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the breeding index screen; built from retrofitHelper.
    private BreedingIndexListPresenter getBreedingIndexListPresenter() {
        return new BreedingIndexListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, Java helper first, for subject detail.
    private SubjectDetailPresenter getSubjectDetailPresenter() {
        return new SubjectDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the user tryout screen; built from retrofitJavaHelper.
    private UserTryoutIndexPresenter getUserTryoutIndexPresenter() {
        return new UserTryoutIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Common comment list presenter, built from retrofitHelper.
    private CommonCommentListPresenter getCommonCommentListPresenter() {
        return new CommonCommentListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Store index presenter, built from retrofitHelper.
    private ShopStoreIndexPresenter getShopStoreIndexPresenter() {
        return new ShopStoreIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the store service adviser screen; built from retrofitHelper.
    private ShopStoreAdviserSelectPresenter getShopStoreAdviserSelectPresenter() {
        return new ShopStoreAdviserSelectPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // User shop adviser presenter, built from retrofitHelper.
    private UserShopAdviserPresenter getUserShopAdviserPresenter() {
        return new UserShopAdviserPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Member card presenter, built from retrofitHelper.
    private UserMemberCardPresenter getUserMemberCardPresenter() {
        return new UserMemberCardPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Handed to the web-base injector for member card binding.
    private ShopMemberCardBindPresenter getShopMemberCardBindPresenter() {
        return new ShopMemberCardBindPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Handed to the web-base injector for adviser chat.
    private ShopAdviserChatPresenter getShopAdviserChatPresenter() {
        return new ShopAdviserChatPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Shop index presenter, built from retrofitJavaHelper.
    private ShopIndexPresenter getShopIndexPresenter() {
        return new ShopIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Shop subject index presenter, built from retrofitJavaHelper.
    private ShopSubjectIndexPresenter getShopSubjectIndexPresenter() {
        return new ShopSubjectIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Shop subject detail presenter, built from retrofitJavaHelper.
    private ShopSubjectDetailPresenter getShopSubjectDetailPresenter() {
        return new ShopSubjectDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Shop product list presenter, built from retrofitJavaHelper.
    private ShopProductListPresenter getShopProductListPresenter() {
        return new ShopProductListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers, Java helper first, for product search.
    private ShopProductSearchPresenter getShopProductSearchPresenter() {
        return new ShopProductSearchPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Special field presenter, built from retrofitJavaHelper.
    private ShopSpecialFieldIndexPresenter getShopSpecialFieldIndexPresenter() {
        return new ShopSpecialFieldIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Shop product detail presenter, built from retrofitJavaHelper.
    private ShopProductDetailPresenter getShopProductDetailPresenter() {
        return new ShopProductDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Pre-order presenter, built from retrofitJavaHelper.
    private ShopProductPreOrderPresenter getShopProductPreOrderPresenter() {
        return new ShopProductPreOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Pre-order detail presenter, built from retrofitJavaHelper.
    private ShopPreOrderDetailPresenter getShopPreOrderDetailPresenter() {
        return new ShopPreOrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Handed to the web-base injector for ShopActDetailActivity.
    private ShopActivityDetailPresenter getShopActivityDetailPresenter() {
        return new ShopActivityDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Serves the stored value card screen; built from retrofitJavaHelper.
    private ShopStoreValueCardPresenter getShopStoreValueCardPresenter() {
        return new ShopStoreValueCardPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Experience index presenter, built from retrofitJavaHelper.
    private ShopExperienceIndexPresenter getShopExperienceIndexPresenter() {
        return new ShopExperienceIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // User experience presenter, built from retrofitJavaHelper.
    private ShopUserExperiencePresenter getShopUserExperiencePresenter() {
        return new ShopUserExperiencePresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Experience detail presenter, built from retrofitJavaHelper.
    private ShopExperienceDetailPresenter getShopExperienceDetailPresenter() {
        return new ShopExperienceDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Order confirm presenter, built from retrofitJavaHelper.
    private ShopOrderConfirmPresenter getShopOrderConfirmPresenter() {
        return new ShopOrderConfirmPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // User order detail presenter, built from retrofitJavaHelper.
    private UserOrderDetailPresenter getUserOrderDetailPresenter() {
        return new UserOrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Two helpers with retrofitHelper first, the reverse of most shop and tryout two-helper
    // getters.
    private UserOrderServiceApplyPresenter getUserOrderServiceApplyPresenter() {
        return new UserOrderServiceApplyPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Service detail presenter, built from retrofitJavaHelper.
    private UserOrderServiceDetailPresenter getUserOrderServiceDetailPresenter() {
        return new UserOrderServiceDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Service fill presenter, built from retrofitJavaHelper.
    private UserOrderServiceFillPresenter getUserOrderServiceFillPresenter() {
        return new UserOrderServiceFillPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Logistics company presenter, built from retrofitJavaHelper.
    private LogisticsCompanyPresenter getLogisticsCompanyPresenter() {
        return new LogisticsCompanyPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    // Collects the two inputs the component needs. Both fields start null and change only through
    // their setters, which reject null at once.
    public static final class Builder {
        /**
         * Captured by the activity factory at build time, so later changes to this field don't
         * reach an already built component.
         */
        private ActivityModule activityModule;
        /**
         * Copied into the component at build time. Any helper lookup then goes through this
         * object.
         */
        private AppComponent appComponent;

        /**
         * Private so that builder() is the only way to get one.
         */
        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException immediately for a null argument, so null never
         * reaches build. Calling the setter again keeps the last value.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same immediate null rejection as the module setter. The method returns this so calls can
         * be chained before build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing type by canonical name. For example:
         * "com.welrefen.app.di.module.ActivityModule must be set" or
         * "com.welrefen.app.di.component.AppComponent must be set".
         */
        public ActivityComponent build() {
            // Checked before appComponent, so when both are missing the exception names
            // ActivityModule only.
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Reached only once the module is present. A missing AppComponent is reported on its
            // own here.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself; initialize copies what it needs. build can be called
            // again to get a second component with its own Activity cache.
            return new DaggerActivityComponent(this);
        }
    }
}
