/*
 * Declares the activity-level Dagger graph, a component built on AppComponent plus ActivityModule
 * that exposes the current Activity and one members-injection method per screen. Dagger generates
 * an implementation of this interface. When an activity passes itself to its matching inject
 * overload, that implementation fills the activity's @Inject fields and methods from two sources:
 * bindings in ActivityModule, and the provision methods AppComponent exposes. Because the
 * component is @ActivityScope, each scoped object lives as long as one component instance. Sharing
 * an instance between activities therefore shares those objects.
 */
package com.welrefen.app.di.component;

import android.app.Activity;

import com.welrefen.app.activity.tool.Tool100AskActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.di.module.ActivityModule;
import com.welrefen.app.di.scope.ActivityScope;
import com.welrefen.app.module.common.activity.CommonCommentListActivity;
import com.welrefen.app.module.discovery.activity.DiscoveryIndexActivity;
import com.welrefen.app.module.home.activity.BabyGrowthActivity;
import com.welrefen.app.module.home.activity.CalendarEventAddActivity;
import com.welrefen.app.module.home.activity.CalendarTimelineActivity;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.module.home.activity.GrowthDetailActivity;
import com.welrefen.app.module.home.activity.PregnancyCalendarActivity;
import com.welrefen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.welrefen.app.module.home.search.activity.HomeSearchActivity;
import com.welrefen.app.module.home.search.activity.HomeSearchListActivity;
import com.welrefen.app.module.home.subject.activity.SubjectDetailActivity;
import com.welrefen.app.module.home.subject.activity.SubjectIndexActivity;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.module.home.weather.activity.CityIndexActivity;
import com.welrefen.app.module.home.weather.activity.WeatherIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductListActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.welrefen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.welrefen.app.module.integral.user.activity.IntegralTaskDetailActivity;
import com.welrefen.app.module.main.MainActivity;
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
import com.welrefen.app.module.note.activity.NoteActiveListActivity;
import com.welrefen.app.module.note.activity.NoteAllCommentActivity;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.activity.NoteTopicActivity;
import com.welrefen.app.module.note.activity.NoteTopicCategoryActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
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
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeCateIndexActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.welrefen.app.module.tryout.activity.TryoutApplyActivity;
import com.welrefen.app.module.tryout.activity.TryoutApplySuccessActivity;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.tryout.activity.TryoutDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportListActivity;
import com.welrefen.app.module.tryout.activity.TryoutUserListActivity;
import com.welrefen.app.module.tryout.activity.UserTryoutActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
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
import com.welrefen.app.module.video.activity.StoryAlbumIndexActivity;
import com.welrefen.app.module.video.activity.VideoAlbumIndexActivity;
import com.welrefen.app.module.video.activity.VideoColumnIndexActivity;

import dagger.Component;

/**
 * Activity依赖注入
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();

    /**
     * Each inject overload is chosen at compile time by the argument's static type. A subclass of
     * a listed activity passed here gets only the members declared up to that listed type. A
     * reference typed only as Activity matches no overload and does not compile.
     */
    void inject(Tool100AskActivity activity);

    void inject(ToolInformationDetailActivity activity);

    /**
     * Injected fields stay null until this call runs, so an activity must make it before its first
     * read of any injected field.
     */
    void inject(VideoWebActivity activity);

    void inject(CommonCommentListActivity activity);

    void inject(DiscoveryIndexActivity activity);

    void inject(BabyGrowthActivity activity);

    void inject(CalendarEventAddActivity activity);

    void inject(CalendarTimelineActivity activity);

    void inject(GestationGuideVoiceActivity activity);

    void inject(GestationWeekActivity activity);

    void inject(GrowthDetailActivity activity);

    void inject(PregnancyCalendarActivity activity);

    void inject(BreedingIndexActivity activity);

    void inject(HomeSearchActivity activity);

    void inject(HomeSearchListActivity activity);

    void inject(SubjectDetailActivity activity);

    void inject(SubjectIndexActivity activity);

    void inject(SubjectThumbActivity activity);

    void inject(CityIndexActivity activity);

    void inject(WeatherIndexActivity activity);

    /**
     * Of the HTTP objects in the app graph, only RetrofitHelper and JavaRetrofitHelper reach these
     * injections. OkHttpClient, Retrofit and the API interfaces are not exported by AppComponent,
     * so requesting them here fails unless ActivityModule binds them.
     */
    void inject(IntegralMallIndexActivity activity);

    void inject(IntegralOrderDetailActivity activity);

    void inject(IntegralOrderIndexActivity activity);

    void inject(IntegralProductDetailActivity activity);

    void inject(IntegralProductListActivity activity);

    void inject(IntegralRankingActivity activity);

    void inject(OrderLogisticInfoActivity activity);

    void inject(IntegralTaskDetailActivity activity);

    void inject(MainActivity activity);

    void inject(MotherCourseCateIndexActivity activity);

    void inject(MotherCourseCouponActivity activity);

    void inject(MotherCourseDetailActivity activity);

    void inject(MotherCourseIndexActivity activity);

    void inject(MotherCoursePayCouponActivity activity);

    void inject(MotherCoursePayOrderActivity activity);

    void inject(YearCardCodeActivity activity);

    void inject(YearCardIndexActivity activity);

    void inject(YearCardIntroActivity activity);

    void inject(YearCardPayOrderActivity activity);

    /**
     * Objects that come from AppComponent, such as JBaoBaoApplication and the two Retrofit
     * helpers, are the same cached instances for every activity. DaggerAppComponent's providers
     * keep them for the life of that component.
     */
    void inject(NoteActiveListActivity activity);

    void inject(NoteAllCommentActivity activity);

    void inject(NoteCommentDetailActivity activity);

    void inject(NoteDetailActivity activity);

    void inject(NotePublishActivity activity);

    void inject(NoteTopicActivity activity);

    void inject(NoteTopicCategoryActivity activity);

    void inject(NoteTopicDetailsActivity activity);

    void inject(LogisticsCompanyActivity activity);

    void inject(ShopActDetailActivity activity);

    void inject(ShopAdviserChatActivity activity);

    void inject(ShopCollectionIndexActivity activity);

    void inject(ShopExperienceDetailActivity activity);

    void inject(ShopExperienceIndexActivity activity);

    void inject(ShopIndexActivity activity);

    void inject(ShopMemberCardBindActivity activity);

    void inject(ShopOrderConfirmActivity activity);

    void inject(ShopPreOrderDetailActivity activity);

    void inject(ShopProductDetailActivity activity);

    void inject(ShopProductListActivity activity);

    void inject(ShopProductPreOrderActivity activity);

    void inject(ShopProductSearchActivity activity);

    void inject(ShopSpecialFieldIndexActivity activity);

    void inject(ShopStoreIndexActivity activity);

    void inject(ShopStoreServiceAdviserActivity activity);

    void inject(ShopStoredValueCardActivity activity);

    void inject(ShopSubjectDetailActivity activity);

    void inject(ShopSubjectIndexActivity activity);

    void inject(ShopUserExperienceActivity activity);

    /**
     * Overload order has no effect because each entry is matched by parameter type. Listing the
     * same activity type twice would declare a duplicate method and fail to compile.
     */
    void inject(ToolKnowledgeCateIndexActivity activity);

    void inject(ToolKnowledgeDetailActivity activity);

    void inject(ToolKnowledgeIndexActivity activity);

    void inject(TryoutApplyActivity activity);

    void inject(TryoutApplySuccessActivity activity);

    void inject(TryoutCenterActivity activity);

    void inject(TryoutDetailActivity activity);

    void inject(TryoutReportDetailActivity activity);

    void inject(TryoutReportListActivity activity);

    void inject(TryoutUserListActivity activity);

    void inject(UserTryoutActivity activity);

    void inject(WelfareAreaIndexActivity activity);

    void inject(LoginActivity activity);

    void inject(UserAttentionAddActivity activity);

    void inject(UserCenterActivity activity);

    void inject(UserCollectionActivity activity);

    void inject(UserCouponListActivity activity);

    void inject(UserCourseListActivity activity);

    void inject(UserLevelActivity activity);

    void inject(UserMemberCardActivity activity);

    void inject(UserOrderDetailActivity activity);

    void inject(UserOrderServiceApplyActivity activity);

    void inject(UserOrderServiceDetailActivity activity);

    void inject(UserOrderServiceFillActivity activity);

    void inject(UserShopAdviserActivity activity);

    void inject(UserSupportListActivity activity);

    /**
     * The generated builder for this component needs an AppComponent instance, such as the result
     * of DaggerAppComponent's build. Building without one throws at build time, the same way
     * DaggerAppComponent's builder rejects a missing AppModule.
     */
    void inject(StoryAlbumIndexActivity activity);

    void inject(VideoAlbumIndexActivity activity);

    void inject(VideoColumnIndexActivity activity);
}
