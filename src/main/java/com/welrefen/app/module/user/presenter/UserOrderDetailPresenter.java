/*
 * Presenter for a single order's detail screen. It loads the order, runs order actions chosen by
 * an int code, fetches pay parameters and logistics, re-adds the order's products to the cart, and
 * asks for the call-phone permission. Each network call builds a Flowable, passes it through
 * RxUtil's scheduler and result transformers, and registers its subscriber with addSubscribe;
 * results reach the view through the contract's callbacks. orderId, set by getOrderDetail, is
 * state shared with the event-bus subscription started in the constructor, which reloads the last
 * order. In silent mode getPayInfo leads into closePayState instead of updating the view.
 */
package com.welrefen.app.module.user.presenter;

import android.Manifest;

import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiAddCart;
import com.welrefen.app.model.http.bean.shop.ApiAddCartProduct;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserOrderDetailContract;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserOrderDetailPresenter extends RxPresenter<UserOrderDetailContract.View>
    implements UserOrderDetailContract.Presenter {
  private JavaRetrofitHelper retrofitHelper;
  /**
   * Last id passed to getOrderDetail. The bus handler reuses it to reload, so it stays null until
   * the first load.
   */
  private String orderId;

  @Inject public UserOrderDetailPresenter(JavaRetrofitHelper helper) {
    retrofitHelper = helper;
    // The bus subscription starts at construction, so order events are handled for the presenter's
    // whole life, even before any detail has been loaded.
    subscribeEvents();
  }

  @Override public void getOrderDetail(String orderId) {
    // Stored before the request is sent, so a later event reload targets this order even if this
    // request fails.
    this.orderId = orderId;
    mView.showProgress();
    addSubscribe(retrofitHelper.getUserOrderDetail(orderId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.<UserOrderDetailBean>handleCommonResult())
        .subscribeWith(new CommonSubscriber<UserOrderDetailBean>(mView) {
          @Override public void onNext(UserOrderDetailBean detail) {
            showDetail(detail);
          }

          void showDetail(UserOrderDetailBean detail) {
            mView.setOrderDetail(detail);
          }
        }));
  }

  /**
   * action picks the endpoint: 1 cancels with the reason, 2 deletes, 3 confirms receipt, and 4
   * cancels customer service. reason is only sent for 1. Any other value leaves flowable null, so
   * no request is sent and the view gets no callback.
   */
  @Override public void controlOrder(String orderNo, final int action, String reason) {
    Flowable<BaseResponse> flowable = null;
    switch (action) {
      case 1:
        flowable = retrofitHelper.cancelUserOrder(orderNo, reason);
        break;
      case 2:
        flowable = retrofitHelper.deleteUserOrder(orderNo);
        break;
      case 3:
        flowable = retrofitHelper.confirmUserOrder(orderNo);
        break;
      case 4:
        flowable = retrofitHelper.cancelCustomerService(orderNo);
        break;
      default:
        break;
    }

    if (flowable != null) {
      addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper())
          .compose(RxUtil.handleBaseResult())
          .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
            @Override public void onNext(BaseResponse response) {
              onControlResult(response);
            }

            void onControlResult(BaseResponse response) {
              // The view is told which action succeeded, so it can react to each one. This is why
              // the parameter is final and captured here.
              mView.controlSuccess(action);
            }
          }));
    }
  }

  /**
   * payType 0 asks for Alipay info and 1 for WeChat info. Any other value sends nothing, although
   * progress has already been shown when not silent. When silent is true the view is never
   * updated: the fetched info is dropped and closePayState is called for the same order.
   */
  @Override public void getPayInfo(final String orderNo, final int payType, final boolean silent) {
    if (!silent) {
      mView.showProgress();
    }
    if (payType == 0) {
      addSubscribe(retrofitHelper.getAlipayPayInfo(orderNo)
          .compose(RxUtil.rxSchedulerHelper())
          .compose(RxUtil.<String>handleCommonResult())
          .subscribeWith(new CommonSubscriber<String>(mView) {
            @Override public void onNext(String alipayInfo) {
              onAlipayInfo(alipayInfo);
            }

            void onAlipayInfo(String alipayInfo) {
              if (!silent) {
                // The Alipay string is wrapped in a WeChatPayInfoBean, so both pay types reach the
                // view through one setPayInfo signature. payType tells the view which one it got.
                mView.setPayInfo(new WeChatPayInfoBean(alipayInfo), payType);
              } else {
                closePayState(orderNo);
              }
            }
          }));
    } else if (payType == 1) {
      addSubscribe(retrofitHelper.getWeixinPayInfo(orderNo)
          .compose(RxUtil.rxSchedulerHelper())
          .compose(RxUtil.<WeChatPayInfoBean>handleCommonResult())
          .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
            @Override public void onNext(WeChatPayInfoBean weChatPayInfo) {
              onWeixinInfo(weChatPayInfo);
            }

            void onWeixinInfo(WeChatPayInfoBean weChatPayInfo) {
              if (!silent) {
                mView.setPayInfo(weChatPayInfo, payType);
              } else {
                closePayState(orderNo);
              }
            }
          }));
    }
  }

  @Override public void getOrderLogistics(String orderNo) {
    addSubscribe(retrofitHelper.getOrderLogistics(orderNo)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.<LogisticIndexBean>handleCommonResult())
        .subscribeWith(new CommonSubscriber<LogisticIndexBean>(mView) {
          @Override public void onNext(LogisticIndexBean logistics) {
            showLogistics(logistics);
          }

          void showLogistics(LogisticIndexBean logistics) {
            mView.setOrderLogistics(logistics);
          }
        }));
  }

  /**
   * Both success and error are ignored, so a failed close never reaches the view. It is called
   * from the silent branch of getPayInfo.
   */
  @Override public void closePayState(String orderNo) {
    addSubscribe(retrofitHelper.closePayState(orderNo)
        .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
        .compose(RxUtil.<BaseResponse>handleBaseResult())
        .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
          @Override public void onNext(BaseResponse response) {
            onClosed(response);
          }

          void onClosed(BaseResponse response) {
            // do nothing
          }

          // Because super.onError is not called, CommonSubscriber's own error handling does not
          // run for this request.
          @Override public void onError(Throwable e) {
            // do nothing
          }
        }));
  }

  @Override public void addToCart(final List<ShopOrderProductItemBean> orderProductItemBeans) {
    mView.showProgress();
    // Every cart line gets the same bound store name, read from shared preferences at call time.
    String storeName = SpUtil.getInstance().getString("user_bind_store_name", "");
    List<ApiAddCartProduct> cartProducts = new ArrayList<>(orderProductItemBeans.size());
    for (ShopOrderProductItemBean item : orderProductItemBeans) {
      // If a goodsId is not a decimal integer, Integer.parseInt throws NumberFormatException
      // before any request is sent, and the progress shown above stays up. An empty list sends a
      // cart with no products.
      cartProducts.add(
          new ApiAddCartProduct(Integer.parseInt(item.goodsId), item.num, storeName, item.skuId));
    }
    addSubscribe(retrofitHelper.addToCart(new ApiAddCart(cartProducts))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleBaseResult())
        .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
          @Override public void onNext(BaseResponse response) {
            onCartResult(response);
          }

          void onCartResult(BaseResponse response) {
            // The view gets back the original order items, not the converted cart products.
            mView.addToCartSuccess(orderProductItemBeans);
          }
        }));
  }

  /**
   * The grant result is passed to the view together with the caller's phone number.
   */
  @Override public void checkPermission(RxPermissions rxPermissions, final String phone) {
    // Only an onNext consumer is given. Its boolean is true when CALL_PHONE was granted. No
    // scheduler transformer is applied here, unlike the network calls.
    addSubscribe(rxPermissions.request(Manifest.permission.CALL_PHONE)
        .subscribe(new Consumer<Boolean>() {
          @Override public void accept(Boolean aBoolean) throws Exception {
            handlePermission(aBoolean);
          }

          private void handlePermission(Boolean aBoolean) {
            mView.grantedPermission(aBoolean, phone);
          }
        }));
  }

  /**
   * Reloads the order detail when one of the order events arrives.
   * Resubscribes on error.
   */
  private void subscribeEvents() {
    addSubscribe(RxBus.getDefault()
        .toFlowable(BaseEvent.class)
        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
          @Override public void onNext(BaseEvent event) {
            onBaseEvent(event);
          }

          void onBaseEvent(BaseEvent event) {
            // These four codes all reload the current order. Every other bus event is ignored.
            switch (event.getCode()) {
              case EventCode.CONFIRM_RECEIPT:
              case EventCode.ORDER_CANCEL:
              case EventCode.SERVICE_CANCEL:
              case EventCode.SERVICE_APPLY:
                getOrderDetail(orderId);
                break;
              default:
                break;
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // An errored Flowable is terminated, so a fresh subscription is needed to keep
            // receiving events. super.onError runs first, so the error is still handled as usual.
            subscribeEvents();
          }
        }));
  }
}
