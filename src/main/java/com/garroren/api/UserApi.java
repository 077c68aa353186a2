/*
 * Declares, as a Retrofit interface, the account endpoints: login, registration, user info, avatar
 * OSS key and avatar change, password change and reset, mobile change, SMS codes, and the linkman
 * list with add, update and delete. AccountRepository calls every method here and chooses the map
 * keys, which only the server interprets.
 */
package com.garroren.api;

import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.model.resp.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserApi {

    /**
     * 登录
     */
    @POST("OAuth/login")
    Observable<Result<RespToken>> login(
            @Body Map<String, Object> params
    );

    /**
     * Its path starts with lowercase user, unlike the User prefix elsewhere; Retrofit sends the
     * path exactly as written.
     */
    @POST("user/register")
    Observable<Result<ModelUserInfo>> register(@Body Map<String, Object> params);

    /**
     * 获取头像OSS Key
     */
    @GET("User/head_osskey")
    Observable<Result<String>> getOssKey(
            @QueryMap Map<String, Object> params
    );

    /**
     * 密码修改
     */
    @PUT("User/pwd/modify")
    Observable<Result<Object>> changePassword(
            @Body Map<String, Object> params
    );

    /**
     * 密码重置
     */
    @POST("User/pwd/retrieve")
    Observable<Result<Object>> retrievePassword(
            @Body Map<String, Object> params
    );

    /**
     * 头像修改
     */
    @POST("User/modify/head")
    Observable<Result<String>> updateHeadImg(
            @Body Map<String, Object> params
    );

    /**
     * 手机号修改
     */
    @POST("User/modify/mobile")
    Observable<Result<Object>> updateMobile(
            @Body Map<String, Object> params
    );

    /**
     * 发送验证码
     */
    @GET("System/sms/send")
    Observable<Result<Object>> sendSms(
            @QueryMap Map<String, Object> params
    );


    /**
     * 联系人列表
     */
    @GET("User/linkman/list")
    Observable<Result<List<ModelLinkMan>>> listLinkmen(
            @QueryMap Map<String, Object> params
    );

    /**
     * 添加联系人
     */
    @POST("User/linkman")
    Observable<Result<Object>> addLinkman(
            @Body Map<String, Object> params
    );

    /**
     * 修改联系人
     */
    @PUT("User/linkman/{id}")
    Observable<Result<Object>> updateLinkman(
            @Path("id") String id,
            @Body Map<String, Object> params
    );

    /**
     * 删除联系人
     */
    @DELETE("User/linkman/{id}")
    Observable<Result<Object>> deleteLinkman(
            @Path("id") String id
    );


    /**
     * 搜索通讯录 根据关键字和公司
     */
    @POST("Cadre/friend/tel_book")
    Observable<Result<List<ModelCadre>>> searchFriendTelBook(
            @Body Map<String, Object> params
    );


    /**
     * AccountRepository calls this with an empty map, so the GET carries no query parameters.
     */
    @GET("OAuth/user_info")
    Observable<Result<ModelUserInfo>> getUserInfo(
            @QueryMap Map<String, Object> params
    );

}
