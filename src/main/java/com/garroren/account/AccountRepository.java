/*
 * Wraps every UserApi endpoint in one shared repository. Each method copies its arguments into a
 * map under the key names the server reads, calls the matching UserApi method, and passes the
 * result through RxSchedulers.applySchedulers() with compose before returning it. Nothing is
 * cached between calls; the only shared state is the api proxy built when the class loads.
 * Retrofit's RxJava Observables are cold, so no request is sent until a caller subscribes, and
 * each new subscription sends it again.
 */
package com.garroren.account;

import com.garroren.api.UserApi;
import com.garroren.data.callback.RetrofitFactory;
import com.garroren.data.callback.RxSchedulers;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.model.resp.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRepository {
    private UserApi api;
    /**
     * Built eagerly during class initialization, so getInstance never returns null and the
     * constructor runs once per class loader.
     */
    private static final AccountRepository instance = new AccountRepository();

    /**
     * Private, so instance is the only object; api is still null at this single construction, so
     * the create call always runs.
     */
    private AccountRepository() {
        if (api == null) {
            api = RetrofitFactory.create(UserApi.class);
        }
    }

    public static AccountRepository getInstance() {
        return instance;
    }


    public Observable<Result<String>> fetchOssKey() {
        // An empty map sends the GET with no query parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        return api.getOssKey(params)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * The id goes straight into the URL path of an HTTP DELETE that has no body.
     */
    public Observable<Result<Object>> deleteLinkman(String id) {
        return api.deleteLinkman(id)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> sendSms(String mobile, int type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", type);


        return api.sendSms(map)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<List<ModelCadre>>> searchFriendTelBook(String companyId, String keyword) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", keyword);
        map.put("companyId", companyId);

        return api.searchFriendTelBook(map)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> addLinkman(String realName, String linkTel, String headImg) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("realName", realName);
        map.put("linkTel", linkTel);
        map.put("headImg", headImg);

        return api.addLinkman(map)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * The id goes into the URL path and the other three fields form the body, which has the same
     * keys addLinkman sends.
     */
    public Observable<Result<Object>> updateLinkman(String id, String realName, String linkTel, String headImg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("realName", realName);
        map.put("linkTel", linkTel);
        map.put("headImg", headImg);

        return api.updateLinkman(id, map)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * All six values go into one body map; none are checked here before sending.
     */
    public Observable<Result<ModelUserInfo>> register(String phone, String password, String code, String unionid, String name, String avatar) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("unionid", unionid);
        map.put("name", name);
        map.put("avatar",avatar);

        return api.register(map)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<ModelUserInfo>> getUserInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        return api.getUserInfo(params)
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * userId becomes a query parameter of the GET, so a null userId is rejected by Retrofit.
     */
    public Observable<Result<List<ModelLinkMan>>> listLinkmen(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return api.listLinkmen(map)
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * The keys userAccount and userPassword differ from the phone and password keys register uses;
     * each must match what its own endpoint reads.
     */
    public Observable<Result<RespToken>> login(String userAccount, String userPassword) {

        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", userAccount);
        map.put("userPassword", userPassword);

        return api.login(map)
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * Builds the same three keys as retrievePassword; the two differ only in the route UserApi
     * gives them: PUT User/pwd/modify here, POST User/pwd/retrieve there.
     */
    public Observable<Result<Object>> changePassword(String mobile, String newPwd, String checkCode) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);

        return api.changePassword(map)
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * Returns Result<String> rather than Result<Object>, so the caller gets a String payload back.
     */
    public Observable<Result<String>> updateHeadImg(String headImg) {


        Map<String, Object> map = new HashMap<>();
        map.put("headImg", headImg);

        return api.updateHeadImg(map)
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * mobile and checkCode form a POST body.
     */
    public Observable<Result<Object>> updateMobile(String mobile, String checkCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        return api.updateMobile(map)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> retrievePassword(String mobile, String newPwd, String checkCode) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);

        return api.retrievePassword(map)
                .compose(RxSchedulers.applySchedulers());
    }
}
