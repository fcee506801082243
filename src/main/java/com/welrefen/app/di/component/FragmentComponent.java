/*
 * Declares the Dagger component that fills the @Inject members of the app's fragments. It lives in
 * FragmentScope, so each component instance keeps its own single copy of every FragmentScope
 * binding. Bindings come from FragmentModule and from whatever AppComponent exposes through its
 * provision methods, so an AppComponent instance must be handed to the component's builder before
 * build(). A fragment gets a built component and passes itself to the matching inject overload.
 * getActivity lets other code pull the Activity binding out of the same graph.
 */
package com.welrefen.app.di.component;

import android.app.Activity;

import com.welrefen.app.di.module.FragmentModule;
import com.welrefen.app.di.scope.FragmentScope;
import com.welrefen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.welrefen.app.module.home.fragment.GestationWeekDetailFragment;
import com.welrefen.app.module.home.fragment.HomeCarefullyChosenFragment;
import com.welrefen.app.module.home.fragment.HomeExpertFragment;
import com.welrefen.app.module.home.fragment.HomeFragment;
import com.welrefen.app.module.home.fragment.HomeIndexFragment;
import com.welrefen.app.module.home.fragment.HomeNurtureTabloidFragment;
import com.welrefen.app.module.home.fragment.HomeStoryFragment;
import com.welrefen.app.module.home.fragment.HomeVideoFragment;
import com.welrefen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.welrefen.app.module.integral.mall.fragment.IntegralMallIndexFragment;
import com.welrefen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.welrefen.app.module.mother.course.fragment.MotherCourseIndexFragment;
import com.welrefen.app.module.note.fragment.NoteAttentionFragment;
import com.welrefen.app.module.note.fragment.NoteIndexFragment;
import com.welrefen.app.module.note.fragment.NoteRankingListFragment;
import com.welrefen.app.module.note.fragment.NoteSquareFragment;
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
import com.welrefen.app.module.tool.knowledge.fragment.ToolKnowledgeIndexFragment;
import com.welrefen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.welrefen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.welrefen.app.module.user.fragment.UserAttentionFragment;
import com.welrefen.app.module.user.fragment.UserCouponListFragment;
import com.welrefen.app.module.user.fragment.UserIndexFragment;
import com.welrefen.app.module.user.fragment.UserOrderListFragment;
import com.welrefen.app.module.video.fragment.VideoOriginalFragment;

import dagger.Component;

/**
 * Dagger checks at compile time that every dependency of every listed fragment can be met from
 * FragmentModule or AppComponent's exposed bindings, so a missing binding fails the build instead
 * of crashing at runtime.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Provision method that returns the Activity bound in this graph; Dagger requires exactly one
     * binding for Activity, from FragmentModule or from the dependency.
     */
    Activity getActivity();

    void inject(GestationGuideVoiceListFragment fragment);
    void inject(GestationWeekDetailFragment fragment);
    void inject(HomeCarefullyChosenFragment fragment);
    void inject(HomeExpertFragment fragment);
    void inject(HomeFragment fragment);
    void inject(HomeIndexFragment fragment);
    void inject(HomeNurtureTabloidFragment fragment);
    void inject(HomeStoryFragment fragment);
    void inject(HomeVideoFragment fragment);
    void inject(SubjectIndexListFragment fragment);
    void inject(IntegralMallIndexFragment fragment);
    void inject(IntegralOrderListFragment fragment);
    void inject(MotherCourseIndexFragment fragment);
    void inject(NoteAttentionFragment fragment);
    void inject(NoteIndexFragment fragment);
    void inject(NoteRankingListFragment fragment);
    void inject(NoteSquareFragment fragment);
    void inject(ShopActivityListFragment fragment);
    void inject(ShopCartIndexFragment fragment);
    void inject(ShopCateIndexFragment fragment);
    void inject(ShopCollectionListFragment fragment);
    void inject(ShopHomeIndexFragment fragment);
    void inject(ShopOrderIndexFragment fragment);
    void inject(ShopProductDetailFragment fragment);
    void inject(ShopSpecialFieldIndexListFragment fragment);
    void inject(ShopSubjectIndexFragment fragment);
    void inject(ShopSubjectIndexListFragment fragment);
    void inject(ShopUserIndexFragment fragment);
    void inject(ToolKnowledgeIndexFragment fragment);
    void inject(UserTryoutRecordFragment fragment);
    void inject(UserTryoutReportFragment fragment);
    void inject(UserAttentionFragment fragment);
    void inject(UserCouponListFragment fragment);
    void inject(UserIndexFragment fragment);
    void inject(UserOrderListFragment fragment);
    /**
     * A fragment not listed here cannot be injected through this component unless it subclasses
     * one that is.
     */
    void inject(VideoOriginalFragment fragment);

}
