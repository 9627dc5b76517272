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

import io.reactivex.d_2;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each method sends its map entries as form fields under their own keys. Each path is resolved
 * against the base URL of the Retrofit instance that creates this service.
 */
public interface ApiService {

    @FormUrlEncoded
    @GET("category/query")
    d_2<BaseResultBean<String>> query(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @GET("menu/search")
    d_2<BaseResultBean<String>> searchCookMenuByName(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Version/getCurrent")
    d_2<BaseResultBean<VersionDataBean>> getVersionCurrent(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Ad/getRandomInfo")
    d_2<BaseResultBean<AdRandomInfoBean>> getRandomInfo(@FieldMap Map<String,Object> map);


    /**
     * The data is a list of GetLinkBean.DataBean, not a whole GetLinkBean.
     */
    @FormUrlEncoded
    @POST("Agreement/getlink")
    d_2<BaseResultBean<List<GetLinkBean.DataBean>>> Agreement_getlink(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Ad/incClickNum")
    d_2<BaseResultBean<String>> Ad_incClickNum(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Ad/incPopNum")
    d_2<BaseResultBean<String>> Ad_incPopNum(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/getInfo")
    d_2<BaseResultBean<MenberGetInfoBean>> MemberGetInfo(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Config/getNetworkSpeedtest")
    d_2<BaseResultBean<ConfigBean>> Config_getNetworkSpeedtest(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Version/versionAdSwitch")
    d_2<BaseResultBean<String>> versionAdSwitch(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("Contact/getRandomInfo")
    d_2<BaseResultBean<ContactBean>> getContact(@FieldMap Map<String,Object> map);



    @FormUrlEncoded
    @POST("Ad/staticPop")
    d_2<BaseResultBean<String>> Ad_staticPop(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Feedback/setUserFeedback")
    d_2<BaseResultBean<String>> Feedback_setUserFeedback(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/logoff")
    d_2<BaseResultBean<String>> MemberLogoff(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/payVip")
    d_2<BaseResultBean<VipPayOrder>> MemberPayVip(@FieldMap Map<String,Object> map);


    /**
     * This path is payVipAgreement1 and returns a VipPayOrder, while payVipAgreement below uses
     * Member/payVipAgreement and returns a PayVipAgreementBean. The method names do not follow the
     * paths, so choose by path.
     */
    @FormUrlEncoded
    @POST("Member/payVipAgreement1")
    d_2<BaseResultBean<VipPayOrder>> MemberPayVipAgreement(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("Member/payVipAgreement")
    d_2<BaseResultBean<PayVipAgreementBean>> payVipAgreement(@FieldMap Map<String,Object> map);



    @FormUrlEncoded
    @POST("Member/payVipAgreementBreak")
    d_2<BaseResultBean<String>> payVipAgreementBreak(@FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST("1164-1")
    d_2<BaseResultBean<String>> getCookList(@FieldMap Map<String,Object> map);

    /**
     * The data type is Object, so callers must cast whatever the parser produces.
     */
    @FormUrlEncoded
    @POST("countDetail")
    d_2<BaseResultBean<Object>> countDetail(@FieldMap Map<String,Object> map);


    /**
     * Unlike every other method here, this one returns BeainTeasersBean itself rather than wrapped
     * in BaseResultBean, so callers read its fields without that envelope.
     */
    @FormUrlEncoded
    @POST("1618-2")
    d_2<BeainTeasersBean> getJok(@FieldMap Map<String,Object> map);

}
