/*
 * App-wide event bus: post feeds one serialized PublishProcessor, and toFlowable filters it by
 * type, so a subscriber gets only matching events posted after it subscribed.
 */
package com.welrefen.app.module.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 基于 RxJava 的事件总线：post 发送事件，toFlowable 按类型接收之后发送的事件
 */
public class RxBus {

    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        mBus = PublishProcessor.create().toSerialized();
    }

    private static class Holder {
        /**
         * Loaded on the first getDefault call, so the bus is built lazily and only once.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
