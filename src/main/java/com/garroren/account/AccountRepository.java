package com.garroren.account;

import com.garroren.api.UserApi;
import com.garroren.data.callback.RetrofitFactory;
import com.garroren.data.callback.RxSchedulers;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.model.resp.Result;

import f.a.g_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared entry point for account and contact requests. Each method builds its own parameter
 * map and returns the UserApi call with RxSchedulers.applySchedulers() passed to it.
 */
public class AccountRepository {
    private UserApi api;
    /**
     * Created when the class loads, so getInstance never returns null and the UserApi is built
     * once for the whole process.
     */
    private static final AccountRepository instance = new AccountRepository();

    private AccountRepository() {
        if (api == null) {
            api = RetrofitFactory.create(UserApi.class);
        }
    }

    public static AccountRepository getInstance() {
        return instance;
    }


    /**
     * The map is always empty, so the call carries no parameters.
     */
    public g_2<Result<String>> fetchOssKey() {
        HashMap<String, Object> headers = new HashMap<String, Object>();
        return api.getOssKey(headers)
                .a(RxSchedulers.applySchedulers());
    }

    public g_2<Result<Object>> deleteLinkman(String id) {
        return api.deleteLinkman(id)
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * The int type is boxed to an Integer when it is put in the map.
     */
    public g_2<Result<Object>> sendSms(String mobile, int type) {
        // Keys are handed to the api exactly as written, so changing a spelling changes the
        // request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", type);


        return api.sendSms(map)
                .a(RxSchedulers.applySchedulers());
    }

    public g_2<Result<List<ModelCadre>>> searchFriendTelBook(String companyId, String keyword) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", keyword);
        map.put("companyId", companyId);

        return api.searchFriendTelBook(map)
                .a(RxSchedulers.applySchedulers());
    }

    public g_2<Result<Object>> addLinkman(String realName, String linkTel, String headImg) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("realName", realName);
        map.put("linkTel", linkTel);
        map.put("headImg", headImg);

        return api.addLinkman(map)
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * The id goes to the path argument rather than the map, so the map holds only the three
     * editable fields.
     */
    public g_2<Result<Object>> updateLinkman(String id, String realName, String linkTel, String headImg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("realName", realName);
        map.put("linkTel", linkTel);
        map.put("headImg", headImg);

        return api.updateLinkman(id, map)
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * All six keys are always put, even when a value is null, because HashMap accepts null values.
     */
    public g_2<Result<ModelUserInfo>> register(String phone, String password, String code, String unionid, String name, String avatar) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("unionid", unionid);
        map.put("name", name);
        map.put("avatar",avatar);

        return api.register(map)
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * Like fetchOssKey, this passes an empty map.
     */
    public g_2<Result<ModelUserInfo>> getUserInfo() {
        HashMap<String, Object> headers = new HashMap<String, Object>();
        return api.getUserInfo(headers)
                .a(RxSchedulers.applySchedulers());
    }


    public g_2<Result<List<ModelLinkMan>>> listLinkmen(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return api.listLinkmen(map)
                .a(RxSchedulers.applySchedulers());
    }


    public g_2<Result<RespToken>> login(String userAccount, String userPassword) {

        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", userAccount);
        map.put("userPassword", userPassword);

        return api.login(map)
                .a(RxSchedulers.applySchedulers());
    }


    /**
     * Uses the same three keys as retrievePassword, but goes through a different api method.
     */
    public g_2<Result<Object>> changePassword(String mobile, String newPwd, String checkCode) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);

        return api.changePassword(map)
                .a(RxSchedulers.applySchedulers());
    }


    public g_2<Result<String>> updateHeadImg(String headImg) {


        Map<String, Object> map = new HashMap<>();
        map.put("headImg", headImg);

        return api.updateHeadImg(map)
                .a(RxSchedulers.applySchedulers());
    }


    public g_2<Result<Object>> updateMobile(String mobile, String checkCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        return api.updateMobile(map)
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * Same keys as changePassword, so a key renamed in one method must also be renamed in the
     * other.
     */
    public g_2<Result<Object>> retrievePassword(String mobile, String newPwd, String checkCode) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);

        return api.retrievePassword(map)
                .a(RxSchedulers.applySchedulers());
    }
}
