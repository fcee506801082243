/*
 * Wraps one injected JBaoJavaApis service and exposes one public method per backend request,
 * grouped by feature: welfare and tryout, mother courses, year cards, the integral mall, user
 * experience level, subjects, and the shop with cart, orders, payment and after-sales service.
 * Control passes straight through: each method forwards its arguments to the service and returns
 * the Flowable it gets back, without subscribing, mapping or caching. A few methods do some work
 * first. They pick an endpoint or path string from an int type, fill in a default sort value, add
 * a fixed constant argument, or pack loose arguments into a request object. The only shared state
 * is the service reference set in the constructor, so the methods need no particular call order.
 */
package com.welrefen.app.model.http;

import android.text.TextUtils;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.api.model.ApiWriteNote;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.subject.SubjectDetailBean;
import com.welrefen.app.model.bean.home.subject.SubjectIndexBean;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.welrefen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.welrefen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseDetailBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseOrderBean;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.mother.YearCardIndexBean;
import com.welrefen.app.model.bean.mother.YearCardOrderBean;
import com.welrefen.app.model.bean.shop.ShopHomeIndexBean;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.model.bean.shop.cart.CartIndexBean;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceDetailBean;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.model.bean.shop.order.ApplyServicePreInfoBean;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;
import com.welrefen.app.model.bean.shop.product.ProductListIndexBean;
import com.welrefen.app.model.bean.shop.product.ShopProductDetailBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.model.bean.shop.value.ShopStoreValueIndexBean;
import com.welrefen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailBean;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.bean.tryout.TryoutRecordItemBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.bean.tryout.TryoutUserItemBean;
import com.welrefen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.welrefen.app.model.bean.user.UserCouponIndexBean;
import com.welrefen.app.model.bean.user.UserCourseIndexBean;
import com.welrefen.app.model.bean.user.UserLevelIndexBean;
import com.welrefen.app.model.bean.user.UserOrderDetailBean;
import com.welrefen.app.model.bean.user.UserOrderItemBean;
import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.welrefen.app.model.http.api.JBaoJavaApis;
import com.welrefen.app.model.http.bean.ApiTryoutApply;
import com.welrefen.app.model.http.bean.ApiTryoutProductDetail;
import com.welrefen.app.model.http.bean.ApiTryoutReportDetail;
import com.welrefen.app.model.http.bean.ApiTryoutReportList;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.shop.ApiAddCart;
import com.welrefen.app.model.http.bean.shop.ApiCollectAction;
import com.welrefen.app.model.http.bean.shop.ApiDeleteCart;
import com.welrefen.app.model.http.bean.shop.ApiOrderAction;
import com.welrefen.app.model.http.bean.shop.ApiOrderReservation;
import com.welrefen.app.model.http.bean.shop.ApiOrderServiceApply;
import com.welrefen.app.model.http.bean.shop.ApiUpdateCart;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.note.NoteDetailBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Thin facade over the service interface; since every method hands back the service's Flowable as
 * is, threading, subscription and checking the response code are all left to the caller.
 */
public class JavaRetrofitHelper {
    /**
     * The class's only state; assigned once in the constructor, read by every request method and
     * never reassigned here.
     */
    private JBaoJavaApis mApiService;

    /**
     * The service is stored as given with no null check, so a null argument is not caught here and
     * only shows up as a NullPointerException when the first request method runs.
     */
    public JavaRetrofitHelper(JBaoJavaApis apiService) {
        mApiService = apiService;
    }

    /********************************************************* 首页 *********************************************************/

    /**
     * 福利区首页
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutWelfareAreaIndexBean>> welfareAreaIndex(ApiCommonPage parameter) {
        // Passes the paging object through unchanged; the payload is the whole welfare-area index
        // bean rather than a CommonListItem wrapper.
        return mApiService.welfareAreaIndex(parameter);
    }

    /********************************************************* 试用中心 *********************************************************/

    /**
     * 试用中心首页
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutCenterIndexBean>> tryoutCenterIndex(ApiCommonPage parameter) {
        // Same pattern as the welfare index: the caller's ApiCommonPage is sent as is, so page
        // numbering follows whatever that object holds.
        return mApiService.tryoutCenterIndex(parameter);
    }

    /**
     * 试用提醒
     *
     * @param productId
     * @return
     */
    public Flowable<BaseResponse> tryoutRemind(String productId) {
        // Wraps the bare id in a new ApiTryoutProductDetail so callers need not build the request
        // object; the reply is a BaseResponse with no typed payload.
        return mApiService.tryoutRemind(new ApiTryoutProductDetail(productId));
    }

    /**
     * 试用记录
     *
     * @param params
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutRecordItemBean>>> userTryoutRecord(ApiCommonPage params) {
        // Paged with the shared ApiCommonPage; the payload is a CommonListItem of record beans,
        // the same list wrapper used by the report and user lists below.
        return mApiService.userTryoutRecord(params);
    }

    /**
     * 试用报告列表
     *
     * @param params
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> userTryoutReport(ApiCommonPage params) {
        // Takes the same paging object as the record list but returns TryoutReportItemBean
        // entries, the same item type that tryoutReportList returns further down.
        return mApiService.userTryoutReport(params);
    }

    /**
     * 试用报告详情
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<NoteDetailBean>> userTryoutReportDetail(ApiTryoutReportDetail parameter) {
        // A report's detail comes back as a NoteDetailBean, the note model, rather than as a
        // tryout-specific bean.
        return mApiService.userTryoutReportDetail(parameter);
    }

    /**
     * 用户试用详情
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutDetailBean>> userTryoutDetail(ApiTryoutProductDetail parameter) {
        // Uses the same request type that tryoutRemind builds from an id, but here the caller
        // constructs it.
        return mApiService.userTryoutDetail(parameter);
    }

    /**
     * 用户试用详情-试用者
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutUserItemBean>>> userTryoutUserList(ApiTryoutReportList parameter) {
        // The user list is requested with ApiTryoutReportList, the report-list request type, while
        // the reply holds TryoutUserItemBean entries.
        return mApiService.userTryoutUserList(parameter);
    }

    /**
     * 体验报告列表
     *
     * @param page
     * @param size
     * @param inviteCode
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> tryoutReportList(int page, int size, String inviteCode) {
        // Unlike the other tryout lists, page, size and inviteCode come in as loose arguments and
        // are packed into a new ApiTryoutReportList here; for example (1, 20, code) becomes one
        // request object in that field order.
        return mApiService.tryoutReportList(new ApiTryoutReportList(page, size, inviteCode));
    }

    /**
     * 提交申请
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutProductItemBean>>> tryoutApply(ApiTryoutApply parameter) {
        // Submitting an application returns a CommonListItem of TryoutProductItemBean rather than
        // a bare status.
        return mApiService.tryoutApply(parameter);
    }

    /**
     * 提交试用报告
     *
     * @param parameter 参数
     * @return
     */
    public Flowable<BaseResponse> addTryReport(ApiWriteNote parameter) {
        // Reuses ApiWriteNote, the note-writing request, as the report body; only a BaseResponse
        // comes back.
        return mApiService.addTryReport(parameter);
    }

    /********************************************************* 妈妈课 *********************************************************/

    /**
     * 妈妈课栏目列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseIndexBean>> motherCourseIndex(int page, int pageSize) {
        // page and pageSize go straight to the service with no check or default, so zero or
        // negative values reach the request unchanged.
        return mApiService.motherCourseIndex(page, pageSize);
    }

    /**
     * 年卡课程类目
     *
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardIndex(int page, int pageSize) {
        // Same paging pass-through as the course index; the result is the year-card index bean.
        return mApiService.yearCardIndex(page, pageSize);
    }

    /**
     * 获取年卡有效期
     */
    public Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardValidity() {
        // Takes no arguments and returns the same YearCardIndexBean type as yearCardIndex, so the
        // validity data arrives in that bean's shape.
        return mApiService.yearCardValidity();
    }

    /**
     * 领取购物优惠券
     *
     * @param code 优惠券id
     * @return
     */
    public Flowable<BaseResponse> getCoupon(String code) {
        // Only the coupon code comes from the caller; the second service argument is always the
        // constant 2, so this method cannot send any other value for it.
        return mApiService.getCoupon(code, 2);
    }

    /**
     * 获取栏目下课程列表
     *
     * @param categoryId
     * @param year
     * @param page
     * @param pageSize
     * @param type
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseCateIndexBean>> getCourseList(String categoryId, String year, int page, int pageSize, int type) {
        // The int type picks the endpoint. 0 calls the common course list, which takes no year.
        // Any other value calls the year-card list, the only branch that uses year. For example,
        // type 0 ignores a given year, while type 1 sends categoryId, year, page and pageSize.
        return type == 0 ? mApiService.getCommonCourseList(categoryId, page, pageSize) : mApiService.getYearCourseList(categoryId, year, page, pageSize);
    }

    /**
     * 获取课程详情
     *
     * @param courseId
     * @param type
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseDetailBean>> getCourseDetail(String courseId, int type) {
        // Both branches call the same service method and differ only in the first string: type 0
        // sends toCourseMedia, any other value sends getCardAreaDetail, each with the same
        // courseId.
        return type == 0 ? mApiService.getCourseDetail("toCourseMedia", courseId) : mApiService.getCourseDetail("getCardAreaDetail", courseId);
    }

    /**
     * 更新课程内容更新状态
     *
     * @param courseId
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseDetailBean>> updateCourseMediaState(String courseId) {
        // Although it updates a state, the call returns a MotherCourseDetailBean, so the course
        // can be read from the reply.
        return mApiService.updateCourseMediaState(courseId);
    }

    /**
     * 优惠券列表
     */
    public Flowable<CommonHttpResponse<UserCouponIndexBean>> getCouponList(int page, int pageSize, int type) {
        // Paged overload keyed by an int type; the String overload below returns a CommonListItem
        // of CouponItemBean instead of a UserCouponIndexBean.
        return mApiService.getCouponList(page, pageSize, type);
    }

    /**
     * 优惠券列表（新）
     *
     * @param type
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<CouponItemBean>>> getCouponList(String type) {
        // Java picks between the two getCouponList overloads by their argument lists:
        // getCouponList("1") lands here with no paging, while getCouponList(1, 10, 0) goes to the
        // paged one.
        return mApiService.getCouponList(type);
    }

    /**
     * 年卡订单
     *
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardOrderBean>> getYearCardOrder() {
        // Takes no arguments; its YearCardOrderBean result type is also returned by
        // activationYearCardCode.
        return mApiService.getYearCardOrder();
    }

    /**
     * 课程订单
     *
     * @param courseId
     * @param payType
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseOrderBean>> getCourseOrder(String courseId, String payType) {
        // payType is a String here, while orderConfirm in the shop section takes an int payType.
        return mApiService.getCourseOrder(courseId, payType);
    }

    /**
     * 获取年卡课程订单支付信息
     *
     * @return
     */
    public Flowable<CommonHttpResponse<OrderPayBean>> getYearCardOrderPayInfo() {
        // Needs no order id, unlike getCourseOrderPayInfo, which takes the course order's id.
        return mApiService.getYearCardOrderPayInfo();
    }

    /**
     * 获取推荐课程订单支付信息
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<OrderPayBean>> getCourseOrderPayInfo(String orderId) {
        // The order id is forwarded unchanged; the reply type OrderPayBean matches the year-card
        // pay info.
        return mApiService.getCourseOrderPayInfo(orderId);
    }

    /********************************************************* 用户课程 *********************************************************/

    public Flowable<CommonHttpResponse<UserCourseIndexBean>> getUserCourse(int page, int pageSize) {
        // Pages the user's own courses with the same page and pageSize pair used by the course
        // index.
        return mApiService.getUserCourse(page, pageSize);
    }

    /********************************************************* 年卡 *********************************************************/

    /**
     * 年卡激活码激活
     *
     * @param activationYearCardCode
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardOrderBean>> activationYearCardCode(String activationYearCardCode) {
        // The activation code is the only argument, and the reply reuses YearCardOrderBean, the
        // type getYearCardOrder returns.
        return mApiService.activationYearCardCode(activationYearCardCode);
    }

    /********************************************************* 积分兑换 *********************************************************/

    /**
     * 积分兑换首页
     *
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex(int page, int pageSize) {
        // Paged variant; the next method is an overload with no paging and the same
        // IntegralMallIndexBean result.
        return mApiService.integralMallIndex(page, pageSize);
    }

    /**
     * Overload with no arguments; it calls the service's own no-argument method instead of passing
     * fixed page values.
     */
    public Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex() {
        return mApiService.integralMallIndex();
    }

    /**
     * 获取积分事件
     *
     * @param eventType
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> getIntegralEventStatus(int eventType) {
        // The event status comes back as a bare Integer payload inside CommonHttpResponse.
        return mApiService.getIntegralEventStatus(eventType);
    }

    /**
     * 签到
     *
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> signIn(String memberId, int identifier) {
        // Sign-in goes through the integral-adding service call, with memberId first and
        // identifier second, exactly as given.
        return mApiService.addMemberIntegral(memberId, identifier);
    }

    /**
     * 积分兑换列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<IntegralMallProductItemBean>>> integralMallList(int page, int pageSize) {
        // Paged list of exchangeable products, wrapped in CommonListItem unlike the index call
        // above.
        return mApiService.integralMallList(page, pageSize);
    }

    /**
     * 积分兑换商品详情
     *
     * @param productId
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralMallProductDetailBean>> integralProductDetail(String productId) {
        // The product id is forwarded unchanged; the payload is the full product detail bean.
        return mApiService.integralProductDetail(productId);
    }

    /**
     * 积分兑换提交订单
     *
     * @param productId 商品id
     * @param memberId  会员id
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> integralExchangeProduct(String productId, String memberId) {
        // Both ids are Strings passed by position, productId then memberId, so the order of the
        // arguments matters; the payload is an Integer.
        return mApiService.integralExchangeProduct(productId, memberId);
    }

    /**
     * 积分排行榜
     *
     * @param region
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralRankingIndexBean>> integralRanking(String region) {
        // region is forwarded as given; a null or empty value is not replaced.
        return mApiService.integralRanking(region);
    }

    /**
     * 积分商城订单列表
     *
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralOrderIndexBean>> getIntegralOrderList(int type, int page, int pageSize) {
        // Maps the int order type to a path string: 1 gives entityProductOrderPage, and any other
        // value, such as 0 or 2, gives couponProductOrderPage.
        String typeStr = type == 1 ? "entityProductOrderPage" : "couponProductOrderPage";
        // The service receives the chosen string, not the int, together with the paging values.
        return mApiService.getIntegralOrderList(typeStr, page, pageSize);
    }

    /**
     * 积分商城订单详情
     *
     * @param type
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralOrderDetailBean>> getOrderDetail(int type, String orderId) {
        // Unlike the list call, type reaches the service as the raw int with no mapping to a
        // string.
        return mApiService.getOrderDetail(type, orderId);
    }

    /**
     * 积分商城订单更改收货地址
     *
     * @param orderId
     * @param addressId
     * @return
     */
    public Flowable<BaseResponse> updateOrderConsignee(String orderId, String addressId) {
        // Needs both the order id and the new address id; the reply carries only a status.
        return mApiService.updateOrderConsignee(orderId, addressId);
    }

    /**
     * 获取物流信息
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<LogisticIndexBean>> getLogistic(String orderId) {
        // Logistics for an integral order; the shop's getOrderLogistics returns the same
        // LogisticIndexBean type.
        return mApiService.getLogistic(orderId);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @return
     */
    public Flowable<BaseResponse> confirmOrder(String orderId) {
        // Confirms receipt of an integral order; shop orders use confirmUserOrder instead.
        return mApiService.confirmOrder(orderId);
    }

    /********************************************************* 用户阅历 *********************************************************/

    /**
     * 阅历
     *
     * @return
     */
    public Flowable<CommonHttpResponse<UserLevelIndexBean>> getUserLevelIndex() {
        // Takes no arguments; the whole level index comes back in one bean.
        return mApiService.getUserLevelIndex();
    }

    /**
     * 添加积分
     *
     * @param uid
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> addMemberIntegral(String uid, int integralRuleId) {
        // Same service call as signIn. uid is passed as the first argument and integralRuleId as
        // the second, both unchanged.
        return mApiService.addMemberIntegral(uid, integralRuleId);
    }

    /**
     * 添加阅历
     *
     * @param mediaId
     * @param categoryId
     * @param type
     * @param period
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> addReadEmpirical(long mediaId, long categoryId, String type,
                                                                  int period) {
        // mediaId and categoryId are longs here, while the subject methods take mediaId as a
        // String, so callers may need to convert first.
        return mApiService.addReadEmpirical(mediaId, categoryId, type, period);
    }


    /********************************************************* 主题 *********************************************************/

    /**
     * 主题页首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectIndexBean>> getSubjectIndex() {
        // No-argument overload returning SubjectIndexBean; the three-int getSubjectIndex in the
        // shop section returns ShopSubjectIndexBean, a different type.
        return mApiService.getSubjectIndex();
    }

    /**
     * 主题缩略页
     *
     * @param channel
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectThumbIndexBean>> getSubjectThumbIndex(String channel) {
        // channel is forwarded unchanged; the thumbnail index has its own bean type.
        return mApiService.getSubjectThumbIndex(channel);
    }

    /**
     * 主题详情
     *
     * @param mediaId
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectDetailBean>> getSubjectDetail(String mediaId) {
        // mediaId is a String here, unlike the long used by addReadEmpirical.
        return mApiService.getSubjectDetail(mediaId);
    }

    /**
     * 专栏收藏或者取消收藏
     *
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> collectSubject(String parameter) {
        // One String argument serves both collecting and uncollecting; the service receives it
        // unchanged.
        return mApiService.collectSubject(parameter);
    }

    /**
     * 主题列表
     *
     * @param channel
     * @param sort
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<SubjectItemBean>>> getSubjectList(String channel, String sort, int page,
                                                                              int pageSize) {
        // Returns a plain List with no CommonListItem wrapper; channel and sort are forwarded
        // without defaults.
        return mApiService.getSubjectList(channel, sort, page, pageSize);
    }

    /**
     * 用户专栏收藏列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<SubjectItemBean>>> getUserSubject(int page,
                                                                              int pageSize) {
        // Same plain List payload as getSubjectList, paged only by page and pageSize.
        return mApiService.getUserSubject(page, pageSize);
    }

    /**
     * 删除用户收藏
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> deleteCollection(String code) {
        // String overload of deleteCollection; deleteShopCollection calls the service's other
        // overload, which takes an ApiCollectAction.
        return mApiService.deleteCollection(code);
    }

    /********************************************************* 商城 *********************************************************/

    /**
     * 商城首页数据
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopHomeIndexBean>>> getShopHomeIndex() {
        // The payload is a List of ShopHomeIndexBean sections rather than a single index bean.
        return mApiService.getShopHomeIndex();
    }

    /**
     * 商品列表
     *
     * @param productCatePageIndexCode 品类
     * @param productSort  排序规则
     * @param productName  商品名称
     * @param brandId      品牌id
     * @param startEndPrice 价格区间
     * @param currentPage  当前页码
     * @param pageSize     每页展示条目数
     * @return
     */
    public Flowable<CommonHttpResponse<ProductListIndexBean>> getProductList(
            String productCatePageIndexCode, String productSort,
            String productName, String brandId, String startEndPrice,
            int currentPage, int pageSize) {
        // All seven arguments are forwarded in the same order; empty or null filters are sent as
        // they are, with no default filled in as getSpecialFieldIndex does.
        return mApiService.getProductList(productCatePageIndexCode, productSort,
                productName, brandId, startEndPrice, currentPage, pageSize);
    }

    /**
     * 商品列表查询类目
     *
     * @param typePid
     * @return
     */
    public Flowable<CommonHttpResponse<List<ProductCateItemBean>>> getCateList(int typePid) {
        // typePid is an int forwarded unchanged; the categories come back as a plain List.
        return mApiService.getCateList(typePid);
    }

    /**
     * 特色主題列表
     *
     * @param currentPage
     * @param pageSize
     * @param colorTypeId
     * @return
     */
    public Flowable<CommonHttpResponse<ShopSubjectIndexBean>> getSubjectIndex(int currentPage, int pageSize, int colorTypeId) {
        // Overload of getSubjectIndex told apart by its three int arguments; it returns
        // ShopSubjectIndexBean.
        return mApiService.getSubjectIndex(currentPage, pageSize, colorTypeId);
    }

    /**
     * 特色专区列表
     *
     * @param subjectLabelIndexCodeStr 品牌标签
     * @param productSortType          排序类型，为空时取"0"
     * @param current                  页码
     * @param pageSize                 显示条数
     * @return
     */
    public Flowable<CommonHttpResponse<ShopSpecialFieldIndexBean>> getSpecialFieldIndex(String subjectLabelIndexCodeStr, String productSortType,
                                                                                        int current, int pageSize) {
        // TextUtils.isEmpty is true for both null and "", so either one sends "0", while a value
        // such as "2" is kept as it is.
        productSortType = TextUtils.isEmpty(productSortType) ? "0" : productSortType;
        return mApiService.getSpecialFieldIndex(subjectLabelIndexCodeStr, productSortType, current, pageSize);
    }

    /**
     * 获取商品详情
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<ShopProductDetailBean>> getProductDetail(String code) {
        // The product code is forwarded unchanged.
        return mApiService.getProductDetail(code);
    }

    /**
     * 商城商品收藏功能
     *
     * @param apiParameter
     * @return
     */
    public Flowable<CommonHttpResponse<String>> collectAction(ApiCollectAction apiParameter) {
        // Collecting returns a String payload, while deleteCollectAction, with the same request
        // type, returns only a BaseResponse.
        return mApiService.collectAction(apiParameter);
    }

    /**
     * 取消收藏
     *
     * @param apiParameter
     * @return
     */
    public Flowable<BaseResponse> deleteCollectAction(ApiCollectAction apiParameter) {
        // Same request type as collectAction; only the status comes back.
        return mApiService.deleteCollectAction(apiParameter);
    }

    /**
     * 预约操作
     *
     * @param apiParameter
     * @return
     */
    public Flowable<CommonHttpResponse<String>> orderReservation(ApiOrderReservation apiParameter) {
        // The reservation reply carries a String payload inside CommonHttpResponse.
        return mApiService.orderReservation(apiParameter);
    }

    /**
     * 体验订单详情
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<ShopPreOrderItemBean>> getPreOrderInfo(String orderId) {
        // Returns a ShopPreOrderItemBean, the same bean used for reservation details.
        return mApiService.getPreOrderInfo(orderId);
    }

    /**
     * 获取预约信息列表
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopPreOrderItemBean>>> getReservationList() {
        // Returns all reservations in one List; there are no paging arguments.
        return mApiService.getReservationList();
    }

    /**
     * 预约信息详情
     *
     * @param reservationId
     * @return
     */
    public Flowable<CommonHttpResponse<ShopPreOrderItemBean>> getReservationDetail(String reservationId) {
        // Same ShopPreOrderItemBean payload as getPreOrderInfo, keyed by the reservation id
        // instead.
        return mApiService.getReservationDetail(reservationId);
    }

    /**
     * 取消预约
     *
     * @param reservationId
     * @return
     */
    public Flowable<BaseResponse> cancelReservation(String reservationId) {
        // The id is wrapped in a new ApiOrderAction, the request type the service's cancel call
        // takes.
        return mApiService.cancelReservation(new ApiOrderAction(reservationId));
    }

    /**
     * 获取商城主题详情
     *
     * @param colorTypeId
     * @param productSortType
     * @param current
     * @param pageSize
     */
    public Flowable<CommonHttpResponse<ShopSubjectDetailIndexBean>> getShopSubjectDetail(String colorTypeId, String productSortType,
                                                                                         int current, int pageSize) {
        // productSortType is forwarded as given, so null or empty is not turned into "0" here as
        // it is in getSpecialFieldIndex.
        return mApiService.getShopSubjectDetail(colorTypeId, productSortType, current, pageSize);
    }

    /**
     * 商城专栏分享计数
     *
     * @param id
     * @return
     */
    public Flowable<CommonHttpResponse<String>> addSubjectShareCount(String id) {
        // The id is forwarded unchanged; the reply carries a String payload.
        return mApiService.addSubjectShareCount(id);
    }


    /**
     * 特色主题收藏列表
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopSubjectItemBean>>> getShopCollectionSubject() {
        // No paging; all collected subjects come back in one List.
        return mApiService.getShopCollectionSubject();
    }

    /**
     * 商品收藏列表
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopProductItemBean>>> getShopCollectionProduct() {
        // No paging; all collected products come back in one List.
        return mApiService.getShopCollectionProduct();
    }

    /**
     * 删除收藏
     *
     * @param id
     * @return
     */
    public Flowable<BaseResponse> deleteShopCollection(String id) {
        // Wraps the id in a new ApiCollectAction and uses the service's deleteCollection overload
        // for that type, not the String overload called by the subject deleteCollection.
        return mApiService.deleteCollection(new ApiCollectAction(id));
    }

    /**
     * 商城添加购物车
     *
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> addToCart(ApiAddCart parameter) {
        // The cart request object is passed as built by the caller; only the status comes back.
        return mApiService.addToCart(parameter);
    }

    /**
     * 购物车列表
     *
     * @param parameter
     * @return
     */
    public Flowable<CommonHttpResponse<CartIndexBean>> getCartList(String parameter) {
        // The cart is requested with a single String argument forwarded unchanged.
        return mApiService.getCartList(parameter);
    }

    /**
     * 变更商品数量
     *
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> updateCartNum(ApiUpdateCart parameter) {
        // The whole update object is forwarded; no quantity check is done here.
        return mApiService.updateCartNum(parameter);
    }

    /**
     * 删除购物车
     *
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> deleteCart(ApiDeleteCart parameter) {
        // The delete request object is forwarded unchanged; only the status comes back.
        return mApiService.deleteCart(parameter);
    }

    /**
     * 获取购物车数量
     *
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> getCartCount() {
        // The count arrives as an Integer payload.
        return mApiService.getCartCount();
    }

    /**
     * 确认结算页
     *
     * @param apiOrderConfirm
     * @return
     */
    public Flowable<CommonHttpResponse<ShopOrderConfirmInfoBean>> orderConfirmInfo(ApiOrderConfirm apiOrderConfirm) {
        // The public name differs from the service method: orderConfirmInfo forwards to
        // getOrderConfirmInfo.
        return mApiService.getOrderConfirmInfo(apiOrderConfirm);
    }

    /**
     * 支付信息获取
     *
     * @param orderId 订单id
     * @param payType 支付方式
     * @return
     */
    public Flowable<CommonHttpResponse<String>> orderConfirm(String orderId, int payType) {
        // payType is an int here; the reply is a String payload.
        return mApiService.orderConfirm(orderId, payType);
    }

    /**
     * 获取支付信息
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<WeChatPayInfoBean>> getWeixinPayInfo(String orderId) {
        // The service receives orderId plus the constant 1, which the caller cannot change.
        return mApiService.getWeixinPayInfo(orderId, 1);
    }

    /**
     * alipay
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<String>> getAlipayPayInfo(String orderId) {
        // Sends only the order id and gets a String payload, whereas getWeixinPayInfo returns a
        // WeChatPayInfoBean.
        return mApiService.getAlipayPayInfo(orderId);
    }

    /**
     * 关闭操作
     *
     * @param orderId
     * @return
     */
    public Flowable<BaseResponse> closePayState(String orderId) {
        // The order id is forwarded unchanged; only the status comes back.
        return mApiService.closePayState(orderId);
    }

    /**
     * 订单物流信息
     *
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<LogisticIndexBean>> getOrderLogistics(String orderId) {
        // Returns the same LogisticIndexBean type as the integral-mall getLogistic.
        return mApiService.getOrderLogistics(orderId);
    }

    /**
     * 订单列表
     *
     * @param paySource
     * @param current
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<UserOrderItemBean>>> getUserOrderList(int paySource, int current, int pageSize){
        // paySource, current and pageSize are forwarded in that order; the orders come back as a
        // plain List.
        return mApiService.getUserOrderList(paySource, current, pageSize);
    }

    /**
     * 取消订单
     * @param orderId
     * @param reason
     * @return
     */
    public Flowable<BaseResponse> cancelUserOrder(String orderId, String reason){
        // reason is forwarded unchanged, so an empty or null reason is sent as is.
        return mApiService.cancelUserOrder(orderId, reason);
    }

    /**
     * 删除订单
     * @param orderId
     * @return
     */
    public Flowable<BaseResponse> deleteUserOrder(String orderId){
        // Only the status comes back; no updated order is returned.
        return mApiService.deleteUserOrder(orderId);
    }

    /**
     * 确认订单
     * @param orderId
     * @return
     */
    public Flowable<BaseResponse> confirmUserOrder(String orderId){
        // Confirms a shop order; integral orders use confirmOrder instead.
        return mApiService.confirmUserOrder(orderId);
    }

    /**
     * 订单详情
     * @param orderId
     * @return
     */
    public Flowable<CommonHttpResponse<UserOrderDetailBean>> getUserOrderDetail(String orderId) {
        // The order id is forwarded unchanged; the payload is the full detail bean.
        return mApiService.getUserOrderDetail(orderId);
    }

    /**
     * 取消售后服务
     * @param orderItemId
     * @return
     */
    public Flowable<BaseResponse> cancelCustomerService(String orderItemId) {
        // Keyed by the order item id rather than the order id, the same key
        // getUserOrderServiceDetail uses.
        return mApiService.cancelCustomerService(orderItemId);
    }

    /**
     * 获取申请售后服务信息
     * @param orderId
     * @param orderItemId
     * @return
     */
    public Flowable<CommonHttpResponse<ApplyServicePreInfoBean>> getApplyServicePreInfo(String orderId, String orderItemId) {
        // Needs both the order id and the order item id, in that order.
        return mApiService.getApplyServicePreInfo(orderId, orderItemId);
    }

    /**
     * 添加售后服务申请
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> addCustomerService(ApiOrderServiceApply parameter){
        // The whole application object is forwarded; the reply carries only a status.
        return mApiService.addCustomerService(parameter);
    }

    /**
     * 用户订单售后详情
     * @param orderItemId
     * @return
     */
    public Flowable<CommonHttpResponse<UserOrderServiceDetailBean>> getUserOrderServiceDetail(String orderItemId) {
        // The item id is forwarded unchanged; the payload is the after-sales detail bean.
        return mApiService.getUserOrderServiceDetail(orderItemId);
    }

    /**
     * 新增订单售后发货物流信息
     * @param customerServiceId
     * @param logisticCompanyId
     * @param logisticCode
     * @return
     */
    public Flowable<BaseResponse> addUserOrderServiceExpress(String customerServiceId, String logisticCompanyId, String logisticCode) {
        // Three Strings in fixed order: service id, logistics company id, then logistics code;
        // only the status comes back.
        return mApiService.addUserOrderServiceExpress(customerServiceId, logisticCompanyId, logisticCode);
    }

    /**
     * 获取售后可选物流
     * @return
     */
    public Flowable<CommonHttpResponse<List<LogisticsCompanyItemBean>>> expressCompanyInfo(){
        // No arguments; the logistics companies come back as a plain List.
        return mApiService.expressCompanyInfo();
    }

    /**
     * 商城活动列表
     *
     * @param activityCategory 活动类目
     * @param current 页码
     * @param pageSize 每页展示条目
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopActivityItemBean>>> getShopActivityList(int activityCategory,
                                                                                        int current,
                                                                                        int pageSize){
        // activityCategory is an int forwarded with the paging values; the activities come back as
        // a plain List.
        return mApiService.getShopActivityList(activityCategory, current, pageSize);
    }

    /**
     * 活动申请
     *
     * @param seatActivityId 商城活动主键id
     * @return
     */
    public Flowable<BaseResponse> getShopActivityApply(String seatActivityId) {
        // Despite the get prefix, this submits an application and returns only a BaseResponse.
        return mApiService.getShopActivityApply(seatActivityId);
    }

    /**
     * 获取用户储值记录
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<ShopStoreValueIndexBean>> getShopStoredValueRecord(int page, int pageSize) {
        // page and pageSize are forwarded unchanged; the records arrive inside a single index
        // bean.
        return mApiService.getShopStoredValueRecord(page, pageSize);
    }

    /**
     * 获取用户体验列表
     * @param page
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<ShopExperienceItemBean>>> getShopUserExperience(int page, int pageSize) {
        // Unlike the stored-value record, this paged result is a plain List.
        return mApiService.getShopUserExperience(page, pageSize);
    }

    /**
     * 体验详情
     * @param id
     * @return
     */
    public Flowable<CommonHttpResponse<ShopExperienceDetailBean>> getShopExperienceInfo(String id) {
        // The id is forwarded unchanged; the payload is the experience detail bean.
        return mApiService.getShopExperienceInfo(id);
    }

    /**
     * 创建储值订单
     * @param id
     * @param parameter
     * @return
     */
    public Flowable<BaseResponse> createShopExperienceOrder(String id, int parameter) {
        // The int argument is forwarded unchecked as the second parameter; the reply is a
        // BaseResponse with no order payload.
        return mApiService.createShopExperienceOrder(id, parameter);
    }
}
