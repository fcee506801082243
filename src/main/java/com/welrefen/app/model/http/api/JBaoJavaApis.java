/*
 * Declares the app's remote HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method maps to one relative path whose arguments become
 * query strings, path segments or a serialized request body. The endpoints cover classroom topics
 * and favourites, paid courses and the year card, points and reading experience, the points mall,
 * the shop catalogue, cart, collections and reservations, free tryouts, shop orders with
 * after-sales and logistics, and payment. Each method returns a Flowable carrying the decoded
 * reply: CommonHttpResponse<T> when a payload is needed, BaseResponse when only the outcome
 * matters. No state is kept here, so any ordering between calls, such as creating an order before
 * requesting its payment data, is left to callers.
 */
package com.welrefen.app.model.http.api;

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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Some Java names are reused as overloads: getSubjectIndex, getCouponList, deleteCollection and
 * integralMallIndex. Each overload carries its own annotation, so the parameter list picks the
 * endpoint. For example, getCouponList(String) reaches the course coupon picker, while
 * getCouponList(int, int, int) pages the member's own coupons by status.
 */
public interface JBaoJavaApis {

    /**
     * Root that the relative paths below resolve against when it is given to Retrofit as the base
     * URL. Retrofit rejects a base URL that does not end in '/'. Because no path here starts with
     * '/', each path is appended after this root instead of replacing its path part.
     */
    String HOST = "https://appv2.example/";

    //教室
    @POST("jbaobao/professionalTopic/indexTop")
    Flowable<CommonHttpResponse<SubjectIndexBean>> getSubjectIndex();

    /**
     * pageNum and pageSize are primitive ints, so they are always sent. For example, pageNum 2
     * with pageSize 20 yields indexBottom?type=..&markId=..&pageNum=2&pageSize=20. A null type or
     * markId is dropped from the query by Retrofit rather than sent as an empty value.
     */
    @POST("jbaobao/professionalTopic/indexBottom")
    Flowable<CommonHttpResponse<List<SubjectItemBean>>> getSubjectList(@Query("type") String type, @Query("markId") String markId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("jbaobao/professionalTopic/article/articleList")
    Flowable<CommonHttpResponse<SubjectThumbIndexBean>> getSubjectThumbIndex(@Query("topicId") String topicId);

    @POST("jbaobao/professionalTopic/article/articleInfo")
    Flowable<CommonHttpResponse<SubjectDetailBean>> getSubjectDetail(@Query("articleId") String articleId);

    /**
     * No user identifier is among the parameters, so the server must tell whose favourites to
     * return from something outside this method's arguments.
     */
    @POST("jbaobao/member/favorite/topicFavorite")
    Flowable<CommonHttpResponse<List<SubjectItemBean>>> getUserSubject(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Adding a favourite is keyed by topicId, but removal below is keyed by favoriteId. The id
     * kept for deletion is therefore the favourite record's id, not the topic's.
     */
    @POST("jbaobao/member/favorite/collectTopic")
    Flowable<BaseResponse> collectSubject(@Query("topicId") String topicId);

    /**
     * This String overload goes to the classroom favourite path. The
     * deleteCollection(ApiCollectAction) overload further down posts a body to the shop path
     * instead.
     */
    @POST("jbaobao/member/favorite/deleteTopicFavorite")
    Flowable<BaseResponse> deleteCollection(@Query("favoriteId") String favoriteId);

    @POST("jbaobao/course/newIndex")
    Flowable<CommonHttpResponse<MotherCourseIndexBean>> motherCourseIndex(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Year-card course list filtered by both catId and tagId. The ordinary list at toCoursePage
     * takes no tagId, although both decode into MotherCourseCateIndexBean.
     */
    @POST("jbaobao/course/getCardAreaList")
    Flowable<CommonHttpResponse<MotherCourseCateIndexBean>> getYearCourseList(@Query("catId") String catId, @Query("tagId") String tagId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("jbaobao/course/toCoursePage")
    Flowable<CommonHttpResponse<MotherCourseCateIndexBean>> getCommonCourseList(@Query("catId") String catId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The last path segment is a caller-supplied endpoint name, so one method reaches several
     * course actions under jbaobao/course/. Retrofit URL-encodes the value, so a '/' inside it
     * becomes %2F and stays within one segment. A null value makes Retrofit throw instead of
     * sending the request.
     */
    @POST("jbaobao/course/{path}")
    Flowable<CommonHttpResponse<MotherCourseDetailBean>> getCourseDetail(@Path("path") String path, @Query("courseId") String courseId);

    @POST("jbaobao/course/toOpenCardArea")
    Flowable<CommonHttpResponse<YearCardOrderBean>> getYearCardOrder();

    /**
     * Takes no order id, unlike getCourseOrderPayInfo, which passes one as the id query key.
     */
    @POST("jbaobao/course/cardAreaWeixinPay")
    Flowable<CommonHttpResponse<OrderPayBean>> getYearCardOrderPayInfo();

    /**
     * A null couponMemberId is omitted from the query entirely, so the request then carries only
     * courseId.
     */
    @POST("jbaobao/course/toBuyCourse")
    Flowable<CommonHttpResponse<MotherCourseOrderBean>> getCourseOrder(@Query("courseId") String courseId, @Query("couponMemberId") String couponMemberId);

    @POST("jbaobao/course/buyCourseByWeiXinPay")
    Flowable<CommonHttpResponse<OrderPayBean>> getCourseOrderPayInfo(@Query("id") String id);

    /**
     * Coupons offered for one course come back wrapped in CommonListItem. The member coupon
     * overload below returns UserCouponIndexBean instead.
     */
    @POST("jbaobao/course/member/toUseCoupon")
    Flowable<CommonHttpResponse<CommonListItem<CouponItemBean>>> getCouponList(@Query("courseId") String courseId);

    @POST("jbaobao/course/member/toMemberCourse")
    Flowable<CommonHttpResponse<UserCourseIndexBean>> getUserCourse(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Activating a code decodes into the same YearCardOrderBean as opening the card through
     * getYearCardOrder.
     */
    @POST("jbaobao/course/cardAreaCodePay")
    Flowable<CommonHttpResponse<YearCardOrderBean>> activationYearCardCode(@Query("code") String code);

    /**
     * status is a primitive int and so is always present. Omitting it to request every status is
     * not possible through this method.
     */
    @POST("jbaobao/course/member/toCouponMemberPage")
    Flowable<CommonHttpResponse<UserCouponIndexBean>> getCouponList(@Query("status") int status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("jbaobao/course/getCoupon")
    Flowable<BaseResponse> getCoupon(@Query("couponId") String couponId, @Query("kind") int kind);

    /**
     * Shares YearCardIndexBean with yearCardIndex below, but sends no paging parameters.
     */
    @POST("jbaobao/course/getMyCardAreaExpiryTime")
    Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardValidity();

    @POST("jbaobao/course/getNewCardAreaIndex")
    Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardIndex(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Decodes into MotherCourseDetailBean, the same type returned by getCourseDetail.
     */
    @POST("jbaobao/course/updateCourseMedia")
    Flowable<CommonHttpResponse<MotherCourseDetailBean>> updateCourseMediaState(@Query("id") String id);

    /**
     * The query key keeps its snake_case form integral_rule_id, independent of the Java parameter
     * style. The Integer payload is decoded from the response's data.
     */
    @POST("jbaobao/integral/addMemberIntegralBehavior")
    Flowable<CommonHttpResponse<Integer>> addMemberIntegral(@Query("uid") String uid, @Query("integral_rule_id") int integral_rule_id);

    /**
     * startTime and endTime are longs written as plain decimal digits. For example, 1000 and 61000
     * send startTime=1000&endTime=61000. Their unit is whatever the server expects; nothing here
     * converts them.
     */
    @POST("jbaobao/empirical/addReadEmpiricalBehavior")
    Flowable<CommonHttpResponse<Integer>> addReadEmpirical(@Query("startTime") long startTime, @Query("endTime") long endTime, @Query("uid") String uid, @Query("empirical_rule_id") int empirical_rule_id);

    //shop
    @GET("shop/index")
    Flowable<CommonHttpResponse<List<ShopHomeIndexBean>>> getShopHomeIndex();

    /**
     * Every filter is a String, so passing null drops it from the query. With only type set and
     * pageNum 1, pageSize 10, the URL becomes shop/goods/list?type=..&pageNum=1&pageSize=10. Only
     * pageNum and pageSize cannot be omitted.
     */
    @GET("shop/goods/list")
    Flowable<CommonHttpResponse<ProductListIndexBean>> getProductList(@Query("type") String type, @Query("categoryIds") String categoryIds, @Query("categoryId2") String categoryId2, @Query("money") String money, @Query("brandId") String brandId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * categoryId is substituted as an int path segment, so 12 yields shop/index/12. This shares
     * the shop/index prefix with getShopHomeIndex and adds one more segment.
     */
    @GET("shop/index/{categoryId}")
    Flowable<CommonHttpResponse<List<ProductCateItemBean>>> getCateList(@Path("categoryId") int categoryId);

    /**
     * Both blockId and cateId fill path segments, so neither may be null. Paging still travels as
     * query parameters after the two segments.
     */
    @GET("shop/goods/special/{blockId}/{cateId}")
    Flowable<CommonHttpResponse<ShopSpecialFieldIndexBean>> getSpecialFieldIndex(@Path("blockId") String blockId, @Path("cateId") String cateId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Shop overload of the classroom getSubjectIndex(). It is a GET with catId in the path and
     * returns ShopSubjectIndexBean.
     */
    @GET("shop/topic/{catId}")
    Flowable<CommonHttpResponse<ShopSubjectIndexBean>> getSubjectIndex(@Path("catId") int catId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * cateId and subjectId are both path segments, in that order, which gives
     * shop/topic/{cateId}/{subjectId}.
     */
    @GET("shop/topic/{cateId}/{subjectId}")
    Flowable<CommonHttpResponse<ShopSubjectDetailIndexBean>> getShopSubjectDetail(@Path("cateId") String cateId, @Path("subjectId") String subjectId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("shop/goods/{goodsId}")
    Flowable<CommonHttpResponse<ShopProductDetailBean>> getProductDetail(@Path("goodsId") String goodsId);

    /**
     * Fetches a single ShopPreOrderItemBean by product. getReservationList and
     * getReservationDetail below decode into the same item type.
     */
    @GET("shop/reservation/{productId}")
    Flowable<CommonHttpResponse<ShopPreOrderItemBean>> getPreOrderInfo(@Path("productId") String productId);

    /**
     * Sends check and orderFrom as query parameters and returns the server's String payload
     * unchanged. getOrderConfirmInfo, by contrast, posts an ApiOrderConfirm body.
     */
    @POST("shop/order/addOrder")
    Flowable<CommonHttpResponse<String>> orderConfirm(@Query("check") String check, @Query("orderFrom") int orderFrom);

    /**
     * The ApiOrderReservation body is serialized by the converter configured on the Retrofit
     * instance.
     */
    @POST("shop/reservation/goods")
    Flowable<CommonHttpResponse<String>> orderReservation(@Body ApiOrderReservation body);

    @POST("shop/order/confirmOrder")
    Flowable<CommonHttpResponse<ShopOrderConfirmInfoBean>> getOrderConfirmInfo(@Body ApiOrderConfirm body);

    /**
     * shop/add and shop/del both take ApiCollectAction, so one body type drives adding and
     * removing shop collections.
     */
    @POST("shop/add")
    Flowable<CommonHttpResponse<String>> collectAction(@Body ApiCollectAction body);

    /**
     * Same path, body type and return type as the deleteCollection(ApiCollectAction) overload
     * further down.
     */
    @POST("shop/del")
    Flowable<BaseResponse> deleteCollectAction(@Body ApiCollectAction body);

    /**
     * Neither collection list takes paging or identifiers; each returns a plain List payload.
     */
    @GET("shop/goods")
    Flowable<CommonHttpResponse<List<ShopProductItemBean>>> getShopCollectionProduct();

    @GET("shop/topic")
    Flowable<CommonHttpResponse<List<ShopSubjectItemBean>>> getShopCollectionSubject();

    /**
     * Overload distinguished from the classroom deleteCollection(String) by its body parameter.
     */
    @POST("shop/del")
    Flowable<BaseResponse> deleteCollection(@Body ApiCollectAction body);

    /**
     * Cart changes (add, update count, delete) each post a dedicated body type and return only
     * BaseResponse.
     */
    @POST("shop/addCart")
    Flowable<BaseResponse> addToCart(@Body ApiAddCart body);

    /**
     * cartIds is a single String. A null value drops the key, so the request then goes to
     * shop/list with no query.
     */
    @GET("shop/list")
    Flowable<CommonHttpResponse<CartIndexBean>> getCartList(@Query("cartIds") String cartIds);

    @POST("shop/updateNum")
    Flowable<BaseResponse> updateCartNum(@Body ApiUpdateCart body);

    @POST("shop/delCart")
    Flowable<BaseResponse> deleteCart(@Body ApiDeleteCart body);

    /**
     * The Integer payload is the cart total reported by the server.
     */
    @GET("shop/goodsTotalCount")
    Flowable<CommonHttpResponse<Integer>> getCartCount();

    @GET("shop/reservation/member")
    Flowable<CommonHttpResponse<List<ShopPreOrderItemBean>>> getReservationList();

    @GET("shop/reservation/member/{reservationId}")
    Flowable<CommonHttpResponse<ShopPreOrderItemBean>> getReservationDetail(@Path("reservationId") String reservationId);

    /**
     * Cancelling a reservation reuses ApiOrderAction as its body type.
     */
    @POST("shop/reservation/del")
    Flowable<BaseResponse> cancelReservation(@Body ApiOrderAction body);

    /**
     * count is a primitive int and is always sent alongside id.
     */
    @POST("shop/experience/order")
    Flowable<BaseResponse> createShopExperienceOrder(@Query("id") String id, @Query("count") int count);

    /**
     * Four methods share GET shop/activity and differ only in their query keys and declared
     * response type. Retrofit decodes the reply into whichever type the method declares, so each
     * method has to be paired with the query set the server answers in that shape.
     */
    @GET("shop/activity")
    Flowable<CommonHttpResponse<List<ShopExperienceItemBean>>> getShopUserExperience(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same path as getShopUserExperience, but keyed only by id and decoded as a single
     * ShopExperienceDetailBean.
     */
    @GET("shop/activity")
    Flowable<CommonHttpResponse<ShopExperienceDetailBean>> getShopExperienceInfo(@Query("id") String id);

    /**
     * Sends the same pageNum/pageSize pair as getShopUserExperience, yet decodes into
     * ShopStoreValueIndexBean.
     */
    @GET("shop/activity")
    Flowable<CommonHttpResponse<ShopStoreValueIndexBean>> getShopStoredValueRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * GET with a side-effect name; only the BaseResponse outcome is decoded.
     */
    @GET("shop/activity/apply")
    Flowable<BaseResponse> getShopActivityApply(@Query("actId") String actId);

    /**
     * The int type is always sent here, which separates this query set from the other
     * shop/activity calls.
     */
    @GET("shop/activity")
    Flowable<CommonHttpResponse<List<ShopActivityItemBean>>> getShopActivityList(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns the server's String payload unchanged.
     */
    @POST("shop/topic/sharenum")
    Flowable<CommonHttpResponse<String>> addSubjectShareCount(@Query("id") String id);

    /**
     * 积分商城
     * 首页
     */
    @POST("jbaobao/integralShop/getIntegralShopIndex")
    Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex();


    /**
     * Paged overload of the no-argument integralMallIndex above, which posts to the same path with
     * no query. The Java parameter page is sent under the key pageNum.
     */
    @POST("jbaobao/integralShop/getIntegralShopIndex")
    Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * The mall list is wrapped in CommonListItem, unlike the index call, which decodes a single
     * IntegralMallIndexBean.
     */
    @POST("jbaobao/integralShop/getIntegralShopList")
    Flowable<CommonHttpResponse<CommonListItem<IntegralMallProductItemBean>>> integralMallList(@Query("pageNum") int page, @Query("pageSize") int pageSize);


    /**
     * Product detail keyed by a String id in the query.
     */
    @POST("jbaobao/integralShop/getExchangeProductDetail")
    Flowable<CommonHttpResponse<IntegralMallProductDetailBean>> integralProductDetail(@Query("id") String id);


    //签到
    @POST("jbaobao/integralShop/addSignInEvent")
    Flowable<CommonHttpResponse<Integer>> signIn();

    //是否已经签到
    @POST("jbaobao/integralShop/getIntegralEventStatus")
    Flowable<CommonHttpResponse<Integer>> getIntegralEventStatus(@Query("id") int id);

    //购买商品
    @POST("jbaobao/integralShop/exchangeProduct")
    Flowable<CommonHttpResponse<Integer>> integralExchangeProduct(@Query("exchange_id") String exchangeId, @Query("consignee_id") String consigneeId);

    //用户等级
    @POST("jbaobao/integralShop/getMyGroup")
    Flowable<CommonHttpResponse<UserLevelIndexBean>> getUserLevelIndex();


    //排行榜
    @POST("jbaobao/integralShop/getIntegralRankings")
    Flowable<CommonHttpResponse<IntegralRankingIndexBean>> integralRanking(@Query("date") String date);


    //免费试用

    //试用中心
    @POST("jbaobao/tryCenter/getTryCenterData")
    Flowable<CommonHttpResponse<TryoutCenterIndexBean>> tryoutCenterIndex(@Body ApiCommonPage body);

    //试用中心详情
    @POST("jbaobao/tryCenter/getTryCenterDetail")
    Flowable<CommonHttpResponse<TryoutDetailBean>> userTryoutDetail(@Body ApiTryoutProductDetail apiTryoutDetail);


    //试用申请
    @POST("jbaobao/tryCenter/addTryRequest")
    Flowable<CommonHttpResponse<CommonListItem<TryoutProductItemBean>>> tryoutApply(@Body ApiTryoutApply body);


    //试用申请记录
    @POST("jbaobao/tryCenter/getMyApplyRecordList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutRecordItemBean>>> userTryoutRecord(@Body ApiCommonPage body);

    //试用报告
    @POST("jbaobao/tryCenter/getMyTryReportList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> userTryoutReport(@Body ApiCommonPage body);

    //试用报告列表
    @POST("jbaobao/tryCenter/getTryReportList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> tryoutReportList(@Body ApiTryoutReportList body);


    //开奖公布
    @POST("jbaobao/tryCenter/getWinnings")
    Flowable<CommonHttpResponse<CommonListItem<TryoutUserItemBean>>> userTryoutUserList(@Body ApiTryoutReportList body);


    //记录试用申请提醒
    @POST("jbaobao/tryCenter/addTryRemind")
    Flowable<BaseResponse> tryoutRemind(@Body ApiTryoutProductDetail body);

    //获取试用报告详情
    @POST("jbaobao/tryCenter/getTryReportDetail")
    Flowable<CommonHttpResponse<NoteDetailBean>> userTryoutReportDetail(@Body ApiTryoutReportDetail ApiTryoutReportDetail);


    //添加试用报告
    @POST("jbaobao/tryCenter/addTryReport")
    Flowable<BaseResponse> addTryReport(@Body ApiWriteNote body);

    //获取福利社首页
    @POST("jbaobao/tryCenter/getWelfareData")
    Flowable<CommonHttpResponse<TryoutWelfareAreaIndexBean>> welfareAreaIndex(@Body ApiCommonPage body);

    //用户订单列表
    @GET("shop/order/orderInfoList")
    Flowable<CommonHttpResponse<List<UserOrderItemBean>>> getUserOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("orderStatus") int state);

    //用户订单详情
    @GET("shop/order/orderInfo")
    Flowable<CommonHttpResponse<UserOrderDetailBean>> getUserOrderDetail(@Query("orderId") String orderId);

    //用户确认收货
    @POST("shop/shipping/confirmGoods")
    Flowable<BaseResponse> confirmUserOrder(@Query("orderGoodsExpressId") String orderGoodsExpressId);

    //取消订单
    @POST("shop/order/cancelOrder")
    Flowable<BaseResponse> cancelUserOrder(@Query("orderId") String orderId, @Query("cancelReason") String cancelReason);

    //删除订单
    @DELETE("shop/order/deleteOrder")
    Flowable<BaseResponse> deleteUserOrder(@Query("orderId") String orderId);

    //获取订单物流详情（具体包裹物流详情）
    @GET("shop/shipping/orderExpress")
    Flowable<CommonHttpResponse<LogisticIndexBean>> getOrderLogistics(@Query("orderGoodsExpressId") String orderGoodsExpressId);


    //获取商品申请售后页面信息
    @GET("shop/customerService/applyCustomerService")
    Flowable<CommonHttpResponse<ApplyServicePreInfoBean>> getApplyServicePreInfo(@Query("orderGoodsId") String orderGoodsId, @Query("num") String checkList);

    //添加售后申请信息
    @POST("shop/customerService/addCustomerService")
    Flowable<BaseResponse> addCustomerService(@Body ApiOrderServiceApply body);

    //获取物流公司列表
    @GET("shop/shipping/expressCompanyInfo")
    Flowable<CommonHttpResponse<List<LogisticsCompanyItemBean>>> expressCompanyInfo();

    //提交申请信息
    @POST("shop/customerService/addExpress")
    Flowable<BaseResponse> addUserOrderServiceExpress(@Query("orderGoodsId") String orderGoodsId, @Query("coId") String coId, @Query("expressNo") String expressNo);


    //获取售后详情
    @GET("shop/customerService/customerServiceInfo")
    Flowable<CommonHttpResponse<UserOrderServiceDetailBean>> getUserOrderServiceDetail(@Query("orderGoodsId") String orderGoodsId);

    //撤销售后申请
    @POST("shop/customerService/cancelCustomerService")
    Flowable<BaseResponse> cancelCustomerService(@Query("orderGoodsId") String orderGoodsId);

    //积分商城专用
    @POST("jbaobao/integral/productBox/confirmGoods")
    Flowable<BaseResponse> confirmOrder(@Query("orderId") String orderId);

    //获取支付宝支付信息
    @POST("shop/payment/payOrderByAlipay")
    Flowable<CommonHttpResponse<String>> getAlipayPayInfo(@Query("orderId") String orderId);

    //关闭支付
    @POST("shop/payment/cancelPay")
    Flowable<BaseResponse> closePayState(@Query("orderId") String orderId);

    //获取中奖物流信息
    @POST("jbaobao/integral/productBox/getLogistics")
    Flowable<CommonHttpResponse<LogisticIndexBean>> getLogistic(@Query("orderId") String orderId);

    //修改积分商品收货地址
    @POST("jbaobao/integral/productBox/updateOrderConsignee")
    Flowable<BaseResponse> updateOrderConsignee(@Query("orderId") String orderId, @Query("consigneeId") String consigneeId);

    //获取积分商品订单方法
    @POST("jbaobao/integral/productBox/{type}")
    Flowable<CommonHttpResponse<IntegralOrderIndexBean>> getIntegralOrderList(@Path("type") String type, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * type is an int query value here. getIntegralOrderList passes its type as a path segment
     * naming the endpoint instead, so the two are not interchangeable.
     */
    @POST("jbaobao/integral/productBox/getProductOrder")
    Flowable<CommonHttpResponse<IntegralOrderDetailBean>> getOrderDetail(@Query("type") int type, @Query("orderId") String orderId);

    // 获取微信支付信息
    @POST("shop/payment/payOrderByWeixin")
    Flowable<CommonHttpResponse<WeChatPayInfoBean>> getWeixinPayInfo(@Query("orderId") String orderId, @Query("paymentType") int paymentType);

}
