package com.garroren.api;

import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.model.resp.Result;

import f.a.g_2;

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
    g_2<Result<RespToken>> login(
            @a Map<String, Object> params
    );

    /**
     * This path starts with lowercase user/, unlike the User/ paths below. Route strings are kept
     * exactly as written.
     */
    @l_2("user/register")
    g_2<Result<ModelUserInfo>> register(@a Map<String, Object> params);

    /**
     * 获取头像OSS Key
     */
    @e_2("User/head_osskey")
    g_2<Result<String>> getOssKey(
            @r Map<String, Object> params
    );

    /**
     * 密码修改
     */
    @m_2("User/pwd/modify")
    g_2<Result<Object>> changePassword(
            @a Map<String, Object> params
    );

    /**
     * 密码重置
     */
    @l_2("User/pwd/retrieve")
    g_2<Result<Object>> retrievePassword(
            @a Map<String, Object> params
    );

    /**
     * 头像修改
     */
    @l_2("User/modify/head")
    g_2<Result<String>> updateHeadImg(
            @a Map<String, Object> params
    );

    /**
     * 手机号修改
     */
    @l_2("User/modify/mobile")
    g_2<Result<Object>> updateMobile(
            @a Map<String, Object> params
    );

    /**
     * 发送验证码
     */
    @e_2("System/sms/send")
    g_2<Result<Object>> sendSms(
            @r Map<String, Object> params
    );


    /**
     * 联系人列表
     */
    @e_2("User/linkman/list")
    g_2<Result<List<ModelLinkMan>>> listLinkmen(
            @r Map<String, Object> params
    );

    /**
     * 添加联系人
     */
    @l_2("User/linkman")
    g_2<Result<Object>> addLinkman(
            @a Map<String, Object> params
    );

    /**
     * 修改联系人
     */
    @m_2("User/linkman/{id}")
    g_2<Result<Object>> updateLinkman(
            @p("id") String id,
            @a Map<String, Object> params
    );

    /**
     * 删除联系人
     */
    @b("User/linkman/{id}")
    g_2<Result<Object>> deleteLinkman(
            @p("id") String id
    );


    /**
     * 搜索通讯录 根据关键字和公司
     */
    @l_2("Cadre/friend/tel_book")
    g_2<Result<List<ModelCadre>>> searchFriendTelBook(
            @a Map<String, Object> params
    );


    /**
     * Shares the OAuth/ prefix with login. AccountRepository always calls it with an empty map.
     */
    @e_2("OAuth/user_info")
    g_2<Result<ModelUserInfo>> getUserInfo(
            @r Map<String, Object> params
    );

}
