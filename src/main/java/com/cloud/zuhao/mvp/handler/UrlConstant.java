/*
 * Declares each server call as a Retrofit method that returns an RxJava Flowable of its reply
 * bean, so the Retrofit instance built from this interface turns a Java call into an HTTP request
 * and a parsed response. A Flowable is cold: nothing is sent until it is subscribed, and each
 * subscription sends a new request. Replies such as RentalNumberZuhaowanBean and the week task
 * beans in this package are the types these calls produce. No @POST path has a leading slash, so
 * each is appended to the base URL's path; a leading slash would drop that path.
 */
package com.cloud.zuhao.mvp.handler;

import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BeCollectedBean;
import com.cloud.zuhao.mvp.bean.BlackListBean;
import com.cloud.zuhao.mvp.bean.BuyPopularitySetMealListBean;
import com.cloud.zuhao.mvp.bean.BuyTopSetMealListBean;
import com.cloud.zuhao.mvp.bean.ChildHomeFragmentGameListBean;
import com.cloud.zuhao.mvp.bean.ChooseExperienceGamesBean;
import com.cloud.zuhao.mvp.bean.CollectionBean;
import com.cloud.zuhao.mvp.bean.CommonProblemBean;
import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.bean.CouponListBean;
import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.bean.DiscountOrHighEndGoodsListBean;
import com.cloud.zuhao.mvp.bean.EditorAccountInfoBean;
import com.cloud.zuhao.mvp.bean.EquipmentListBean;
import com.cloud.zuhao.mvp.bean.ExchangeRecordBean;
import com.cloud.zuhao.mvp.bean.ExperienceCouponListBean;
import com.cloud.zuhao.mvp.bean.ExperienceCouponRechargeRecordBean;
import com.cloud.zuhao.mvp.bean.ExperienceOrderBean;
import com.cloud.zuhao.mvp.bean.FreezingOfFundsBean;
import com.cloud.zuhao.mvp.bean.FundManagerBean;
import com.cloud.zuhao.mvp.bean.GameGoodsListBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoAttributeBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.GetIsWaitingBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.HaveExperienceCouponDataBean;
import com.cloud.zuhao.mvp.bean.HaveHistoryExperienceCouponDataBean;
import com.cloud.zuhao.mvp.bean.HistoryUserCouponListBean;
import com.cloud.zuhao.mvp.bean.HomeDataBean;
import com.cloud.zuhao.mvp.bean.IsNeedPreheatBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRefundBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentalCompletedBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentingBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.mvp.bean.MasterOrderRenewalBean;
import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.mvp.bean.MessageListBean;
import com.cloud.zuhao.mvp.bean.MyCouponListBean;
import com.cloud.zuhao.mvp.bean.MyIncomeNumberBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.bean.OrderDetailsBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.PopularityPromotionRecordBean;
import com.cloud.zuhao.mvp.bean.PublishOrEditorResultBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.bean.RechargeRecordBean;
import com.cloud.zuhao.mvp.bean.RefundDetailsBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.RentalNumberBean;
import com.cloud.zuhao.mvp.bean.RentalNumberZuhaowanBean;
import com.cloud.zuhao.mvp.bean.RevenueDetailsBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.mvp.bean.SignExchangeListBean;
import com.cloud.zuhao.mvp.bean.SignPrizeListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.mvp.bean.TenantOrderRenewalBean;
import com.cloud.zuhao.mvp.bean.TenantRefundManagerBean;
import com.cloud.zuhao.mvp.bean.TopAccountRecordBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.bean.VersionUpdateBean;
import com.cloud.zuhao.mvp.bean.ViolationRecordBean;
import com.cloud.zuhao.mvp.bean.WeekMoneyAndOrderCountBean;
import com.cloud.zuhao.mvp.bean.WeekSignCountBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksParticipateListBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksRecordBean;
import com.cloud.zuhao.mvp.bean.WithdrawRecordBean;
import com.cloud.zuhao.mvp.post.CancelRefundZuhaowanBean;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit interface of the app's server. Every call is POST api/<method name>; map arguments
 * go as form fields, the image upload as multipart parts, CancelRefundZuhaowanBean as a JSON body.
 */
public interface UrlConstant {

    /**
     * Retrofit url-encodes the map's keys and values itself, so pass raw text; a null map, key or
     * value makes the request fail with IllegalArgumentException. autoLogin is one of six calls
     * that reply with UserInfoBean, along with userBindPhone, userLogin, userOtherLogin,
     * userQuickLogin and userRegister.
     */
    @FormUrlEncoded
    @POST("api/autoLogin")
    Flowable<UserInfoBean> autoLogin(@FieldMap Map<String, String> params);

    /**
     * Most write calls reply with BaseDataBean; only collectionGoods, uploadImages and userSign
     * reply with StringDataBean.
     */
    @FormUrlEncoded
    @POST("api/blockTenant")
    Flowable<BaseDataBean> blockTenant(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/buyAccountPopularity")
    Flowable<BaseDataBean> buyAccountPopularity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/buyAccountTop")
    Flowable<BaseDataBean> buyAccountTop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/cancelTenantCollectionList")
    Flowable<BaseDataBean> cancelTenantCollectionList(@FieldMap Map<String, String> params);

    /**
     * collectionGoods replies with StringDataBean but collectionGoodsXuBei replies with
     * BaseDataBean, so a handler shared by both cannot rely on the same data field.
     */
    @FormUrlEncoded
    @POST("api/collectionGoods")
    Flowable<StringDataBean> collectionGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/collectionGoodsXuBei")
    Flowable<BaseDataBean> collectionGoodsXuBei(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/complaintTenant")
    Flowable<BaseDataBean> complaintTenant(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/confirmActivityList")
    Flowable<BaseDataBean> confirmActivityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/deleteEquipment")
    Flowable<BaseDataBean> deleteEquipment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/deleteNumber")
    Flowable<BaseDataBean> deleteNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/editorAccount")
    Flowable<PublishOrEditorResultBean> editorAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/editorGetAccountIfo")
    Flowable<EditorAccountInfoBean> editorGetAccountIfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/exchangePrize")
    Flowable<BaseDataBean> exchangePrize(@FieldMap Map<String, String> params);

    /**
     * experienceCouponAliPayRecharge, experienceCouponScanCodePayRecharge and
     * experienceCouponWxPayRecharge differ only in path, as do payZfbRecharge, payScanCodeRecharge
     * and payWxRecharge. All six send form fields and reply with BaseDataBean.
     */
    @FormUrlEncoded
    @POST("api/experienceCouponAliPayRecharge")
    Flowable<BaseDataBean> experienceCouponAliPayRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/experienceCouponExchangeGame")
    Flowable<BaseDataBean> experienceCouponExchangeGame(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/experienceCouponScanCodePayRecharge")
    Flowable<BaseDataBean> experienceCouponScanCodePayRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/experienceCouponWxPayRecharge")
    Flowable<BaseDataBean> experienceCouponWxPayRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/experienceOrderList")
    Flowable<ExperienceOrderBean> experienceOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/feedback")
    Flowable<BaseDataBean> feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getBalanceRechargeRecord")
    Flowable<RechargeRecordBean> getBalanceRechargeRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getBlackList")
    Flowable<BlackListBean> getBlackList(@FieldMap Map<String, String> params);

    /**
     * The two purchase-history reads parse into PopularityPromotionRecordBean and
     * TopAccountRecordBean, whose names differ from their paths.
     */
    @FormUrlEncoded
    @POST("api/getBuyPopularityHistoryList")
    Flowable<PopularityPromotionRecordBean> getBuyPopularityHistoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getBuyTopHistoryList")
    Flowable<TopAccountRecordBean> getBuyTopHistoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getChildHomeGameList")
    Flowable<ChildHomeFragmentGameListBean> getChildHomeGameList(@FieldMap Map<String, String> params);

    @POST("api/getCommonProblemList")
    Flowable<CommonProblemBean> getCommonProblemList();

    /**
     * Four coupon reads reply with four different beans: getConfirmOrderAvailableCouponList,
     * getCouponList (which takes no fields), getHistoryUserCoupon and getMyCouponList.
     */
    @FormUrlEncoded
    @POST("api/getConfirmOrderAvailableCouponList")
    Flowable<ConfirmOrderAvailableCouponListBean> getConfirmOrderAvailableCouponList(@FieldMap Map<String, String> params);

    @POST("api/getCouponList")
    Flowable<CouponListBean> getCouponList();

    @POST("api/getDefaultActivityList")
    Flowable<DefaultActivityListBean> getDefaultActivityList();

    @FormUrlEncoded
    @POST("api/getDiscountOrHighEndGoodsList")
    Flowable<DiscountOrHighEndGoodsListBean> getDiscountOrHighEndGoodsList(@FieldMap Map<String, String> params);

    @POST("api/getEquipmentList")
    Flowable<EquipmentListBean> getEquipmentList();

    @FormUrlEncoded
    @POST("api/getExchangeRecordList")
    Flowable<ExchangeRecordBean> getExchangeRecordList(@FieldMap Map<String, String> params);

    @POST("api/getExperienceCouponGameList")
    Flowable<ChooseExperienceGamesBean> getExperienceCouponGameList();

    @FormUrlEncoded
    @POST("api/getExperienceCouponRechargeList")
    Flowable<ExperienceCouponRechargeRecordBean> getExperienceCouponRechargeList(@FieldMap Map<String, String> params);

    @POST("api/getExperienceCouponSetMealList")
    Flowable<ExperienceCouponListBean> getExperienceCouponSetMealList();

    @FormUrlEncoded
    @POST("api/getFrozenCapitalList")
    Flowable<FreezingOfFundsBean> getFrozenCapitalList(@FieldMap Map<String, String> params);

    /**
     * The map's keys must match the server's field names exactly. Retrofit adds no fields of its
     * own, so a key left out of the map is simply absent from the body.
     */
    @FormUrlEncoded
    @POST("api/getFundManagement")
    Flowable<FundManagerBean> getFundManagement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getGameGoodsList")
    Flowable<GameGoodsListBean> getGameGoodsList(@FieldMap Map<String, String> params);

    /**
     * getGoodsInfo and getGoodsInfoAttribute are separate requests with separate beans, so data
     * from both arrives only by combining two Flowables, for example with zip, and either one can
     * fail on its own.
     */
    @FormUrlEncoded
    @POST("api/getGoodsInfo")
    Flowable<GetGoodsInfoBean> getGoodsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getGoodsInfoAttribute")
    Flowable<GetGoodsInfoAttributeBean> getGoodsInfoAttribute(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getHistoryUserCoupon")
    Flowable<HistoryUserCouponListBean> getHistoryUserCoupon(@FieldMap Map<String, String> params);

    /**
     * As a parameterless call it sends the same body every time, so any per-user difference in
     * HomeDataBean can only come from state outside this interface.
     */
    @POST("api/getHomeData")
    Flowable<HomeDataBean> getHomeData();

    @POST("api/getIncomeNumber")
    Flowable<MyIncomeNumberBean> getIncomeNumber();

    @FormUrlEncoded
    @POST("api/getMasterBeCollectionList")
    Flowable<BeCollectedBean> getMasterBeCollectionList(@FieldMap Map<String, String> params);

    /**
     * Replies with RevenueDetailsBean, not RevenueDetailsAdapterBean; the adapter rows are
     * separate mutable objects filled through setters.
     */
    @POST("api/getMasterIncomeDetailsList")
    Flowable<RevenueDetailsBean> getMasterIncomeDetailsList();

    /**
     * getMasterOrderManagerLower, Refund, RentalCompleted, Renting and Upper take the same
     * form-field shape, but each parses into its own bean, so switching among them also switches
     * the reply type.
     */
    @FormUrlEncoded
    @POST("api/getMasterOrderManagerLower")
    Flowable<MasterOrderManagerLowerBean> getMasterOrderManagerLower(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMasterOrderManagerRefund")
    Flowable<MasterOrderManagerRefundBean> getMasterOrderManagerRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMasterOrderManagerRentalCompleted")
    Flowable<MasterOrderManagerRentalCompletedBean> getMasterOrderManagerRentalCompleted(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMasterOrderManagerRenting")
    Flowable<MasterOrderManagerRentingBean> getMasterOrderManagerRenting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMasterOrderManagerUpper")
    Flowable<MasterOrderManagerUpperBean> getMasterOrderManagerUpper(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMasterRefundManagerList")
    Flowable<MasterRefundManagerBean> getMasterRefundManagerList(@FieldMap Map<String, String> params);

    /**
     * getMasterRenewalOrderList and getTenantOrderRenewalList parse into MasterOrderRenewalBean
     * and TenantOrderRenewalBean; the word order differs between the two paths.
     */
    @FormUrlEncoded
    @POST("api/getMasterRenewalOrderList")
    Flowable<MasterOrderRenewalBean> getMasterRenewalOrderList(@FieldMap Map<String, String> params);

    /**
     * Parses into AccountAuditBean, a name unlike the path, so search by return type as well as by
     * path.
     */
    @FormUrlEncoded
    @POST("api/getMasterToExamineList")
    Flowable<AccountAuditBean> getMasterToExamineList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMyCouponList")
    Flowable<MyCouponListBean> getMyCouponList(@FieldMap Map<String, String> params);

    /**
     * getMyHaveExperienceCouponList and getMyHistoryExperienceCouponList parse into different
     * beans even though their request shapes match.
     */
    @FormUrlEncoded
    @POST("api/getMyHaveExperienceCouponList")
    Flowable<HaveExperienceCouponDataBean> getMyHaveExperienceCouponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMyHistoryExperienceCouponList")
    Flowable<HaveHistoryExperienceCouponDataBean> getMyHistoryExperienceCouponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMyMessage")
    Flowable<MessageListBean> getMyMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMyRedDot")
    Flowable<MyRedDotBean> getMyRedDot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getOrderDetails")
    Flowable<OrderDetailsBean> getOrderDetails(@FieldMap Map<String, String> params);

    @POST("api/getPersonalData")
    Flowable<PersonalDataBean> getPersonalData();

    @POST("api/getPopularitySetMealList")
    Flowable<BuyPopularitySetMealListBean> getPopularitySetMealList();

    @POST("api/getRechargeChannelSwitch")
    Flowable<RechargeChannelSwitchBean> getRechargeChannelSwitch();

    /**
     * getRefundDetails parses into RefundDetailsBean, and the refund lists from
     * getMasterRefundManagerList and getTenantRefundManagerList each have their own bean too.
     */
    @FormUrlEncoded
    @POST("api/getRefundDetails")
    Flowable<RefundDetailsBean> getRefundDetails(@FieldMap Map<String, String> params);

    @POST("api/getRentOrHairNumberGameList")
    Flowable<RentOrHairNumberDataBean> getRentOrHairNumberGameList();

    @FormUrlEncoded
    @POST("api/getScreenAreaList")
    Flowable<ScreenAreaListBean> getScreenAreaList(@FieldMap Map<String, String> params);

    @POST("api/getSignExchangeList")
    Flowable<SignExchangeListBean> getSignExchangeList();

    @POST("api/getSignPrizeList")
    Flowable<SignPrizeListBean> getSignPrizeList();

    @FormUrlEncoded
    @POST("api/getTenantCollectionList")
    Flowable<CollectionBean> getTenantCollectionList(@FieldMap Map<String, String> params);

    /**
     * Tenant orders come from this single call and bean, unlike the five getMasterOrderManager
     * calls.
     */
    @FormUrlEncoded
    @POST("api/getTenantOrderManagerList")
    Flowable<TenantOrderManagerBean> getTenantOrderManagerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getTenantOrderRenewalList")
    Flowable<TenantOrderRenewalBean> getTenantOrderRenewalList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getTenantRefundManagerList")
    Flowable<TenantRefundManagerBean> getTenantRefundManagerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getTopOrPopularityAccountList")
    Flowable<TopOrPopularityAccountBean> getTopOrPopularityAccountList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getTopOrPopularityTip")
    Flowable<GetTopOrPopularityTipBean> getTopOrPopularityTip(@FieldMap Map<String, String> params);

    @POST("api/getTopSetMealList")
    Flowable<BuyTopSetMealListBean> getTopSetMealList();

    @POST("api/getUserBalanceInfo")
    Flowable<GetUserBalanceInfoBean> getUserBalanceInfo();

    @POST("api/getVersionUpdate")
    Flowable<VersionUpdateBean> getVersionUpdate();

    @FormUrlEncoded
    @POST("api/getViolationRecordList")
    Flowable<ViolationRecordBean> getViolationRecordList(@FieldMap Map<String, String> params);

    /**
     * Parses into WeekMoneyAndOrderCountBean; getWeekSignCount and getWeekTaskList likewise take
     * no fields.
     */
    @POST("api/getWeekMoneyAndOrderCount")
    Flowable<WeekMoneyAndOrderCountBean> getWeekMoneyAndOrderCount();

    @POST("api/getWeekSignCount")
    Flowable<WeekSignCountBean> getWeekSignCount();

    /**
     * Replies with UserWeekTaskListBean, which carries both the task list and its isReceive flags
     * in one response.
     */
    @POST("api/getWeekTaskList")
    Flowable<UserWeekTaskListBean> getWeekTaskList();

    /**
     * Sends form fields and parses into WeeklyTasksParticipateListBean, whose amounts are strings
     * rather than doubles.
     */
    @FormUrlEncoded
    @POST("api/getWeekTaskParticipateList")
    Flowable<WeeklyTasksParticipateListBean> getWeekTaskParticipateList(@FieldMap Map<String, String> params);

    /**
     * Parses into WeeklyTasksRecordBean, whose receiveTime is an int.
     */
    @FormUrlEncoded
    @POST("api/getWeeklyTaskRecordList")
    Flowable<WeeklyTasksRecordBean> getWeeklyTaskRecordList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getWithdrawalRecordList")
    Flowable<WithdrawRecordBean> getWithdrawalRecordList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/isNewUser")
    Flowable<BaseDataBean> isNewUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/isRealName")
    Flowable<RealNameBean> isRealName(@FieldMap Map<String, String> params);

    /**
     * isUpperOrLowerNeedPreheat replies with IsNeedPreheatBean, while updateUpperOrLower replies
     * with BaseDataBean; both send form fields.
     */
    @FormUrlEncoded
    @POST("api/isUpperOrLowerNeedPreheat")
    Flowable<IsNeedPreheatBean> isUpperOrLowerNeedPreheat(@FieldMap Map<String, String> params);

    /**
     * isUserSign sends no fields and parses into IsUserSignBean, while userSign, also
     * parameterless, parses into StringDataBean.
     */
    @POST("api/isUserSign")
    Flowable<IsUserSignBean> isUserSign();

    @FormUrlEncoded
    @POST("api/isWaiting")
    Flowable<GetIsWaitingBean> isWaiting(@FieldMap Map<String, String> params);

    /**
     * onLineUpdatePassword, updateNumberPassword and userUpdatePassword share one shape; only
     * userUpdatePassword has a SendCode companion.
     */
    @FormUrlEncoded
    @POST("api/onLineUpdatePassword")
    Flowable<BaseDataBean> onLineUpdatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/oneKeyTopNumber")
    Flowable<BaseDataBean> oneKeyTopNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/payScanCodeRecharge")
    Flowable<BaseDataBean> payScanCodeRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/payWxRecharge")
    Flowable<BaseDataBean> payWxRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/payZfbRecharge")
    Flowable<BaseDataBean> payZfbRecharge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/publishOrEditor")
    Flowable<PublishOrEditorResultBean> publishOrEditor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/realNameID")
    Flowable<BaseDataBean> realNameID(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/receiveRedEnvelopes")
    Flowable<BaseDataBean> receiveRedEnvelopes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/removeBlackUser")
    Flowable<BaseDataBean> removeBlackUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/renewalNumber")
    Flowable<BaseDataBean> renewalNumber(@FieldMap Map<String, String> params);

    /**
     * rentalNumber, rentalNumberNight and rentalNumberXuBei all parse into RentalNumberBean, but
     * rentalNumberZuhaowan parses into RentalNumberZuhaowanBean, whose result codes have their own
     * meaning. A handler written for the shared bean therefore cannot take that reply unchanged.
     */
    @FormUrlEncoded
    @POST("api/rentalNumber")
    Flowable<RentalNumberBean> rentalNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/rentalNumberNight")
    Flowable<RentalNumberBean> rentalNumberNight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/rentalNumberXuBei")
    Flowable<RentalNumberBean> rentalNumberXuBei(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/rentalNumberZuhaowan")
    Flowable<RentalNumberZuhaowanBean> rentalNumberZuhaowan(@FieldMap Map<String, String> params);

    /**
     * Put the search text into the map as raw text; Retrofit url-encodes it, so text that is
     * already encoded would be encoded twice.
     */
    @FormUrlEncoded
    @POST("api/searchAccount")
    Flowable<SearchAccountListBean> searchAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/setNumberRemarks")
    Flowable<BaseDataBean> setNumberRemarks(@FieldMap Map<String, String> params);

    /**
     * tenantCancelRefund and tenantCancelRefundXuBei are form-encoded, but the Zuhaowan variant
     * below sends a bean body, so the three cannot share one map-building caller.
     */
    @FormUrlEncoded
    @POST("api/tenantCancelRefund")
    Flowable<BaseDataBean> tenantCancelRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/tenantCancelRefundXuBei")
    Flowable<BaseDataBean> tenantCancelRefundXuBei(@FieldMap Map<String, String> params);

    @POST("api/tenantCancelRefundZuhaowan")
    Flowable<BaseDataBean> tenantCancelRefundZuhaowan(@Body CancelRefundZuhaowanBean bean);

    @FormUrlEncoded
    @POST("api/tenantsApplyRefund")
    Flowable<BaseDataBean> tenantsApplyRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/tenantsApplyRefundXuBei")
    Flowable<BaseDataBean> tenantsApplyRefundXuBei(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/tenantsApplyRefundZuhaowan")
    Flowable<BaseDataBean> tenantsApplyRefundZuhaowan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/updateNickName")
    Flowable<BaseDataBean> updateNickName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/updateNumberAmount")
    Flowable<BaseDataBean> updateNumberAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/updateNumberPassword")
    Flowable<BaseDataBean> updateNumberPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/updateUpperOrLower")
    Flowable<BaseDataBean> updateUpperOrLower(@FieldMap Map<String, String> params);

    /**
     * Form-encoded, so it carries only strings; unlike uploadImages it sends no binary part.
     */
    @FormUrlEncoded
    @POST("api/uploadHeadImage")
    Flowable<BaseDataBean> uploadHeadImage(@FieldMap Map<String, String> params);

    /**
     * Each map entry becomes one part named by its key and typed by the RequestBody's own media
     * type. Retrofit builds the part's Content-Disposition from the key alone, so a file name
     * reaches the server only if the caller writes it into the key. A null value makes the request
     * fail with IllegalArgumentException.
     */
    @Multipart
    @POST("api/uploadImages")
    Flowable<StringDataBean> uploadImages(@PartMap Map<String, RequestBody> params);

    /**
     * userBindPhone replies with UserInfoBean, but userBindPhoneSendCode, userRegisterSendCode and
     * userUpdatePasswordSendCode reply with BaseDataBean.
     */
    @FormUrlEncoded
    @POST("api/userBindPhone")
    Flowable<UserInfoBean> userBindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userBindPhoneSendCode")
    Flowable<BaseDataBean> userBindPhoneSendCode(@FieldMap Map<String, String> params);

    /**
     * userLogOff and userLogOut differ only in path; mixing them up still compiles but reaches the
     * other server route.
     */
    @FormUrlEncoded
    @POST("api/userLogOff")
    Flowable<BaseDataBean> userLogOff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userLogOut")
    Flowable<BaseDataBean> userLogOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userLogin")
    Flowable<UserInfoBean> userLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userOtherLogin")
    Flowable<UserInfoBean> userOtherLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userQuickLogin")
    Flowable<UserInfoBean> userQuickLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userRegister")
    Flowable<UserInfoBean> userRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userRegisterSendCode")
    Flowable<BaseDataBean> userRegisterSendCode(@FieldMap Map<String, String> params);

    /**
     * Each subscription sends one more request, so resubscribing, for example through retry,
     * repeats the call on the server.
     */
    @POST("api/userSign")
    Flowable<StringDataBean> userSign();

    @FormUrlEncoded
    @POST("api/userUpdatePassword")
    Flowable<BaseDataBean> userUpdatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/userUpdatePasswordSendCode")
    Flowable<BaseDataBean> userUpdatePasswordSendCode(@FieldMap Map<String, String> params);

    /**
     * HTTP-level failures, such as a non-2xx status, arrive as onError with an HttpException
     * instead of a parsed reply, so BaseDataBean here reflects only successful responses.
     */
    @FormUrlEncoded
    @POST("api/userWithdrawal")
    Flowable<BaseDataBean> userWithdrawal(@FieldMap Map<String, String> params);
}
