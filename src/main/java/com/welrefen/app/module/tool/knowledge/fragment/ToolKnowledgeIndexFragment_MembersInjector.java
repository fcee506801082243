/*
 * Dagger uses this injector to fill in the presenter of ToolKnowledgeIndexFragment. The Provider
 * is held from construction or create, and each injectMembers call takes one presenter from it and
 * hands it to the base fragment's injector. The fragment's initInject asks the fragment component
 * to run this injection before initData calls the presenter.
 */
package com.welrefen.app.module.tool.knowledge.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolKnowledgeIndexFragment_MembersInjector implements MembersInjector<ToolKnowledgeIndexFragment> {
    private final Provider<ToolKnowledgeIndexPresenter> presenterProvider;

    public ToolKnowledgeIndexFragment_MembersInjector(Provider<ToolKnowledgeIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ToolKnowledgeIndexFragment> create(Provider<ToolKnowledgeIndexPresenter> presenterProvider) {
        return new ToolKnowledgeIndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ToolKnowledgeIndexFragment instance) {
        // Calls get on each injection, so whether fragments share a presenter depends on how the
        // provider is scoped.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
