/*
 * Supplies MotherCoursePayCouponActivity with its CouponListPresenter. create wraps a Provider.
 * Each injectMembers call takes one presenter from that Provider and stores it through
 * BaseMvpActivity_MembersInjector.injectMPresenter, which must happen before the activity's
 * initData uses mPresenter.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCoursePayCouponActivity_MembersInjector
		implements MembersInjector<MotherCoursePayCouponActivity> {
	private final Provider<CouponListPresenter> presenterProvider;
	
	public MotherCoursePayCouponActivity_MembersInjector(
			Provider<CouponListPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}
	
	public static
	MembersInjector<MotherCoursePayCouponActivity> create(Provider<CouponListPresenter> presenterProvider) {
		return new MotherCoursePayCouponActivity_MembersInjector(presenterProvider);
	}
	
	
	@Override
	public void injectMembers(MotherCoursePayCouponActivity instance) {
		// Provider.get is called once per injection, so each injected activity receives whatever
		// presenter the provider yields at that moment.
		BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}
