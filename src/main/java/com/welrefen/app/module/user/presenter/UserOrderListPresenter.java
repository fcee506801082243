/*
 * Presenter for the paged order list of one order type. getData restarts at page 1 and remembers
 * the type. getMoreData moves the page cursor forward and rolls it back on failure. Order actions,
 * pay info, logistics and add-to-cart follow the same pattern as the detail screen. The
 * constructor opens two bus subscriptions: pay events are forwarded to the view, and order events
 * reload the list only when they concern the stored orderType. orderType and pageIndex are state
 * shared between the request methods and these handlers.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiAddCart;
import com.welrefen.app.model.http.bean.shop.ApiAddCartProduct;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserOrderListContract;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserOrderListPresenter extends RxPresenter<UserOrderListContract.View>
    implements UserOrderListContract.Presenter {
  private JavaRetrofitHelper retrofitHelper;
  /**
   * Filter from the last getData call. getMoreData reuses it and the bus handler compares against
   * it. It is 0 until getData is first called.
   */
  private int orderType;
  /**
   * One-based number of the last page requested.
   */
  private int pageIndex = 1;

  @Inject public UserOrderListPresenter(JavaRetrofitHelper helper) {
    retrofitHelper = helper;
    subscribePayEvents();
    subscribeBaseEvents();
  }

  @Override public void getData(int orderType) {
    // Reset before the request, so a refresh restarts paging. A getMoreData still in flight then
    // finds pageIndex changed and skips its rollback.
    pageIndex = 1;
    this.orderType = orderType;
    mView.showProgress();
    // Page size is fixed at 20 here and in getMoreData, so the two stay in step.
    addSubscribe(retrofitHelper.getUserOrderList(pageIndex, 20, orderType)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.<List<UserOrderItemBean>>handleCommonResult())
        .subscribeWith(new CommonSubscriber<List<UserOrderItemBean>>(mView) {
          @Override public void onNext(List<UserOrderItemBean> orderList) {
            showList(orderList);
          }

          void showList(List<UserOrderItemBean> orderList) {
            mView.setData(orderList);
          }
        }));
  }

  @Override public void getMoreData() {
    // Incremented before the request and captured. Right after getData, pageIndex is 1, so this
    // call asks for page 2 and requested holds 2 for the check in onError.
    final int requested = ++pageIndex;
    addSubscribe(
        retrofitHelper.getUserOrderList(requested, 20, orderType)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.<List<UserOrderItemBean>>handleCommonResult())
            .subscribeWith(new CommonSubscriber<List<UserOrderItemBean>>(mView) {
              @Override public void onNext(List<UserOrderItemBean> orderList) {
                showMoreList(orderList);
              }

              void showMoreList(List<UserOrderItemBean> orderList) {
                mView.setMoreData(orderList);
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                // The cursor is rolled back so the failed page is asked for again. If page 3
                // fails, pageIndex returns to 2 and the next call requests 3 once more.
                // Skipped if a refresh moved it.
                if (pageIndex == requested) {
                  pageIndex--;
                }
              }
            }));
  }

  /**
   * Here codes 1 and 4 both call cancelUserOrder with the reason, 2 deletes and 3 confirms
   * receipt. Any other value sends nothing and gives the view no callback.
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
        flowable = retrofitHelper.cancelUserOrder(orderNo, reason);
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
              mView.controlSuccess(action);
            }
          }));
    }
  }

  /**
   * payType 0 means Alipay and 1 means WeChat; other values send nothing. When silent is true the
   * fetched info is not shown and closePayState follows instead.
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
                // The Alipay string is wrapped in the WeChat bean, so the view has one setPayInfo
                // entry point. payType tells the two apart.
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

  /**
   * Success and error are both ignored, and skipping super.onError keeps CommonSubscriber's error
   * handling out of this call.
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

          @Override public void onError(Throwable e) {
            // do nothing
          }
        }));
  }

  /**
   * Forwards pay event codes to the view. Resubscribes on error.
   */
  private void subscribePayEvents() {
    addSubscribe(RxBus.getDefault()
        .toFlowable(PayEvent.class)
        .compose(RxUtil.<PayEvent>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
          @Override public void onNext(PayEvent event) {
            handlePayEvent(event);
          }

          void handlePayEvent(PayEvent event) {
            // Only the event's code is passed on; the view decides what to do with it.
            mView.onPayEvent(event.code);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            subscribePayEvents();
          }
        }));
  }

  /**
   * Reloads the list when an order event concerns the current order type.
   * Resubscribes on error.
   */
  private void subscribeBaseEvents() {
    addSubscribe(RxBus.getDefault()
        .toFlowable(BaseEvent.class)
        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
          @Override public void onNext(BaseEvent event) {
            handleBaseEvent(event);
          }

          void handleBaseEvent(BaseEvent event) {
            // Each case reloads only the lists the event affects, always through getData, so
            // paging restarts at page 1. 5000 reloads unless orderType is 2. CONFIRM_RECEIPT
            // reloads types 6 and 2. ORDER_CANCEL reloads 6 and 0. ORDER_DELETE reloads only 6. A
            // service apply or cancel reloads every type except 0. For example, with orderType 0,
            // ORDER_CANCEL reloads but SERVICE_APPLY does not.
            switch (event.getCode()) {
              case 5000:
                if (orderType != 2) {
                  getData(orderType);
                }
                break;
              case EventCode.CONFIRM_RECEIPT:
                if (orderType == 6 || orderType == 2) {
                  getData(orderType);
                }
                break;
              case EventCode.ORDER_CANCEL:
                if (orderType == 6 || orderType == 0) {
                  getData(orderType);
                }
                break;
              case EventCode.ORDER_DELETE:
                if (orderType == 6) {
                  getData(orderType);
                }
                break;
              case EventCode.SERVICE_CANCEL:
              case EventCode.SERVICE_APPLY:
                if (orderType != 0) {
                  getData(orderType);
                }
                break;
              default:
                break;
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // The errored stream is terminated, so a new subscription keeps order events flowing
            // after the error is handled.
            subscribeBaseEvents();
          }
        }));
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

  @Override public void addToCart(final List<ShopOrderProductItemBean> orderProductItemBeans) {
    mView.showProgress();
    String storeName = SpUtil.getInstance().getString("user_bind_store_name", "");
    // Each product becomes one cart line with the bound store name. A goodsId that
    // Integer.parseInt cannot read throws before any request is sent, leaving progress shown.
    List<ApiAddCartProduct> cartProducts = new ArrayList<>(orderProductItemBeans.size());
    for (ShopOrderProductItemBean item : orderProductItemBeans) {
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
            // The view gets back the original items it passed in.
            mView.addToCartSuccess(orderProductItemBeans);
          }
        }));
  }
}
