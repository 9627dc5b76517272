/*
 * Declares the back end's HTTP endpoints as a Retrofit interface, so a Retrofit instance generates
 * the implementation. Each method returns a cold Flowable: no request goes out until it is
 * subscribed, and each subscription sends a new request. Every result except getJok comes wrapped
 * in BaseResultBean with a typed payload.
 */
package com.belroVio.libs.net.MyAdUtils.service;

import com.belroVio.libs.net.MyAdUtils.bean.AdRandomInfoBean;
import com.belroVio.libs.net.MyAdUtils.bean.ConfigBean;
import com.belroVio.libs.net.MyAdUtils.bean.ContactBean;
import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.bean.PayVipAgreementBean;
import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.bean.VipPayOrder;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.bean.BeainTeasersBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each method sends its map entries as form fields under their own keys (the two GET methods as
 * query parameters). Each path is resolved against the base URL of the Retrofit instance that
 * creates this service.
 */
public interface ApiService {

    /**
     * The payload is declared as String, so any structure inside the data is left for the caller
     * to parse.
     */
    @GET("category/query")
    Flowable<BaseResultBean<String>> query(@QueryMap Map<String,Object> map);

    @GET("menu/search")
    Flowable<BaseResultBean<String>> searchCookMenuByName(@QueryMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Version/getCurrent")
    Flowable<BaseResultBean<VersionDataBean>> getVersionCurrent(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Ad/getRandomInfo")
    Flowable<BaseResultBean<AdRandomInfoBean>> getRandomInfo(@FieldMap Map<String,Object> map);


    /**
     * The payload is a list of the nested GetLinkBean.DataBean entries, not a GetLinkBean.
     */
    @FormUrlEncoded
    @POST("Agreement/getlink")
    Flowable<BaseResultBean<List<GetLinkBean.DataBean>>> Agreement_getlink(@FieldMap Map<String,Object> map);


    /**
     * Ad_incClickNum, Ad_incPopNum and Ad_staticPop all have a String payload, so the wrapper is
     * the only structured part of their replies.
     */
    @FormUrlEncoded
    @POST("Ad/incClickNum")
    Flowable<BaseResultBean<String>> Ad_incClickNum(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Ad/incPopNum")
    Flowable<BaseResultBean<String>> Ad_incPopNum(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/getInfo")
    Flowable<BaseResultBean<MenberGetInfoBean>> MemberGetInfo(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Config/getNetworkSpeedtest")
    Flowable<BaseResultBean<ConfigBean>> Config_getNetworkSpeedtest(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Version/versionAdSwitch")
    Flowable<BaseResultBean<String>> versionAdSwitch(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Contact/getRandomInfo")
    Flowable<BaseResultBean<ContactBean>> getContact(@FieldMap Map<String,Object> map);



    @FormUrlEncoded
    @POST("Ad/staticPop")
    Flowable<BaseResultBean<String>> Ad_staticPop(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Feedback/setUserFeedback")
    Flowable<BaseResultBean<String>> Feedback_setUserFeedback(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/logoff")
    Flowable<BaseResultBean<String>> MemberLogoff(@FieldMap Map<String,Object> map);


    /**
     * MemberPayVip and MemberPayVipAgreement both yield a VipPayOrder. The second one posts to
     * payVipAgreement1, not to the payVipAgreement path used further down.
     */
    @FormUrlEncoded
    @POST("Member/payVip")
    Flowable<BaseResultBean<VipPayOrder>> MemberPayVip(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/payVipAgreement1")
    Flowable<BaseResultBean<VipPayOrder>> MemberPayVipAgreement(@FieldMap Map<String,Object> map);


    /**
     * This path is the same as MemberPayVipAgreement's without the trailing 1, and its payload
     * type is PayVipAgreementBean instead.
     */
    @FormUrlEncoded
    @POST("Member/payVipAgreement")
    Flowable<BaseResultBean<PayVipAgreementBean>> payVipAgreement(@FieldMap Map<String,Object> map);



    @FormUrlEncoded
    @POST("Member/payVipAgreementBreak")
    Flowable<BaseResultBean<String>> payVipAgreementBreak(@FieldMap Map<String,Object> map);


    /**
     * A bare path with no leading slash is resolved relative to the base URL, after its trailing
     * slash.
     */
    @FormUrlEncoded
    @POST("1164-1")
    Flowable<BaseResultBean<String>> getCookList(@FieldMap Map<String,Object> map);

    /**
     * The payload is declared as Object, so its parsed form depends on the converter and callers
     * must check its type.
     */
    @FormUrlEncoded
    @POST("countDetail")
    Flowable<BaseResultBean<Object>> countDetail(@FieldMap Map<String,Object> map);


    /**
     * This is the only method whose body is not wrapped in BaseResultBean; it is parsed straight
     * into BeainTeasersBean.
     */
    @FormUrlEncoded
    @POST("1618-2")
    Flowable<BeainTeasersBean> getJok(@FieldMap Map<String,Object> map);

}
