package com.garroren.api;

import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.model.resp.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import m.b0.a;
import m.b0.b;
import m.b0.e_2;
import m.b0.l_2;
import m.b0.m_2;
import m.b0.p;
import m.b0.r;

/**
 * 登录、注册、密码、头像、手机号、验证码与联系人接口。All of these are reached through AccountRepository, which builds every
 * parameter map.
 */
public interface UserApi {

    /**
     * 登录
     */
    @l_2("OAuth/login")
    Observable<Result<RespToken>> login(
            @a Map<String, Object> params
    );

    /**
     * This path starts with lowercase user/, unlike the User/ paths below. Route strings are kept
     * exactly as written.
     */
    @l_2("user/register")
    Observable<Result<ModelUserInfo>> register(@a Map<String, Object> params);

    /**
     * 获取头像OSS Key
     */
    @e_2("User/head_osskey")
    Observable<Result<String>> getOssKey(
            @r Map<String, Object> params
    );

    /**
     * 密码修改
     */
    @m_2("User/pwd/modify")
    Observable<Result<Object>> changePassword(
            @a Map<String, Object> params
    );

    /**
     * 密码重置
     */
    @l_2("User/pwd/retrieve")
    Observable<Result<Object>> retrievePassword(
            @a Map<String, Object> params
    );

    /**
     * 头像修改
     */
    @l_2("User/modify/head")
    Observable<Result<String>> updateHeadImg(
            @a Map<String, Object> params
    );

    /**
     * 手机号修改
     */
    @l_2("User/modify/mobile")
    Observable<Result<Object>> updateMobile(
            @a Map<String, Object> params
    );

    /**
     * 发送验证码
     */
    @e_2("System/sms/send")
    Observable<Result<Object>> sendSms(
            @r Map<String, Object> params
    );


    /**
     * 联系人列表
     */
    @e_2("User/linkman/list")
    Observable<Result<List<ModelLinkMan>>> listLinkmen(
            @r Map<String, Object> params
    );

    /**
     * 添加联系人
     */
    @l_2("User/linkman")
    Observable<Result<Object>> addLinkman(
            @a Map<String, Object> params
    );

    /**
     * 修改联系人
     */
    @m_2("User/linkman/{id}")
    Observable<Result<Object>> updateLinkman(
            @p("id") String id,
            @a Map<String, Object> params
    );

    /**
     * 删除联系人
     */
    @b("User/linkman/{id}")
    Observable<Result<Object>> deleteLinkman(
            @p("id") String id
    );


    /**
     * 搜索通讯录 根据关键字和公司
     */
    @l_2("Cadre/friend/tel_book")
    Observable<Result<List<ModelCadre>>> searchFriendTelBook(
            @a Map<String, Object> params
    );


    /**
     * Shares the OAuth/ prefix with login. AccountRepository always calls it with an empty map.
     */
    @e_2("OAuth/user_info")
    Observable<Result<ModelUserInfo>> getUserInfo(
            @r Map<String, Object> params
    );

}
