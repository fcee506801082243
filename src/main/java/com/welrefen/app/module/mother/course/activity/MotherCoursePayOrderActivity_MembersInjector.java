/*
 * Gives MotherCoursePayOrderActivity its MotherCoursePayOrderPresenter. The Provider passed to
 * create is kept, and each injectMembers call fetches a presenter from it and sets it through
 * BaseMvpActivity_MembersInjector.injectMPresenter. This has to happen before initData and the
 * click handlers call mPresenter.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCoursePayOrderActivity_MembersInjector
		implements MembersInjector<MotherCoursePayOrderActivity> {
	private final Provider<MotherCoursePayOrderPresenter> presenterProvider;
	
	public MotherCoursePayOrderActivity_MembersInjector(
			Provider<MotherCoursePayOrderPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}
	
	public static
	MembersInjector<MotherCoursePayOrderActivity> create(Provider<MotherCoursePayOrderPresenter> presenterProvider) {
		return new MotherCoursePayOrderActivity_MembersInjector(presenterProvider);
	}
	
	@Override
	public void injectMembers(MotherCoursePayOrderActivity instance) {
		// One presenter is fetched from the provider per injected activity.
		BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}
