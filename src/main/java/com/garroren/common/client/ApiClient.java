/*
 * Exposes ContentService calls as Observable methods, each building a small parameter map, calling
 * the service and applying RxSchedulers.applySchedulers(). getInstance() lazily creates and caches
 * one instance using double-checked locking on a volatile field. The service proxy comes from
 * RetrofitFactory when each object is constructed. Paged calls start from the shared page() helper
 * and then add their own filter keys, while single-record and list calls pass an empty map.
 */
package com.garroren.common.client;

import com.garroren.api.ContentService;
import com.garroren.data.callback.RetrofitFactory;
import com.garroren.data.callback.RxSchedulers;
import com.garroren.model.entity.ModelDrama;
import com.garroren.model.entity.ModelGame;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.entity.ModelHelpInfo;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.ModelPeriodicalType;
import com.garroren.model.resp.RespList;
import com.garroren.model.resp.Result;
import com.garroren.net.interceptor.ErrorInterceptor;
import com.garroren.net.interceptor.HeaderInterceptor;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * volatile so that a thread reading a non-null instance in getInstance() also sees the fully
     * constructed object.
     */
    static volatile ApiClient instance;
    /**
     * Initialised before the constructor body runs, so it is ready before any method is called.
     */
    private final ContentService api = RetrofitFactory.create(ContentService.class);

    public ApiClient() {
        configureClient();
    }

    /**
     * The first check avoids taking the lock once the instance exists. createInstance repeats the
     * check under the class lock, so two racing first callers still create only one object.
     */
    public static final ApiClient getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
    }

    private void configureClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor());
        clientBuilder.addInterceptor(new ErrorInterceptor());
        clientBuilder.connectTimeout(1000L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(1000L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(1000L, TimeUnit.SECONDS);

        clientBuilder.build();

    }

    /**
     * Returns a fresh map for each call holding only the paging keys, so callers can add their
     * filters without affecting other requests. For example, page(1, 20) gives {pageIndex=1,
     * pageSize=20}.
     */
    private static Map<String, Object> page(int pageIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return map;
    }

    /**
     * dramaTypeId is added after the paging keys; a null type id is stored as a null value.
     */
    public Observable<Result<RespList<ModelDrama>>> fetchDramaPage(String dramaTypeId, int pageIndex, int pageSize) {
        Map<String, Object> map = page(pageIndex, pageSize);
        map.put("dramaTypeId", dramaTypeId);
        return api.pageDramas(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<RespList<ModelGame>>> fetchGames(int pageIndex, int pageSize) {
        return api.pageGames(page(pageIndex, pageSize)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Both companyId and themeId are added unconditionally, so a null for either is still present
     * in the map.
     */
    public Observable<Result<RespList<ModelGolden>>> getGoldenList(String companyId, String themeId, int pageIndex, int pageSize) {
        Map<String, Object> map = page(pageIndex, pageSize);
        map.put("companyId", companyId);
        map.put("themeId", themeId);
        return api.pageGolden(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The id goes as its own argument with a new empty map, as in getJournalInfo.
     */
    public Observable<Result<ModelGolden>> getGoldenDetail(String id) {
        return api.getGolden(id, new HashMap<>()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<List<ModelGolden>>> getGoldenThemes() {
        return api.listGoldenThemes(new HashMap<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * sortType 0 lists the newest works first, 1 the most viewed.
     */
    public Observable<Result<RespList<ModelGolden>>> getWorksList(int sortType, int pageIndex, int pageSize) {
        Map<String, Object> map = page(pageIndex, pageSize);
        map.put("sortType", sortType);
        return api.pageWorks(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Not paged: only title and content are sent, and the reply payload is untyped.
     */
    public Observable<Result<Object>> publishWorks(String title, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        return api.addWorks(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * type is sent as the int given, with no range check here.
     */
    public Observable<Result<List<ModelHelpInfo>>> getHelpInfoList(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        return api.listHelpInfo(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<List<ModelPeriodicalType>>> getJournalTypes() {
        return api.listJournalTypes(new HashMap<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same paging helper plus a typeId filter key.
     */
    public Observable<Result<RespList<ModelPeriodicalJournalInfo>>> getJournalList(String typeId, int pageIndex, int pageSize) {
        Map<String, Object> map = page(pageIndex, pageSize);
        map.put("typeId", typeId);
        return api.pageJournals(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<ModelPeriodicalJournalInfo>> getJournalInfo(String id) {
        return api.getJournal(id, new HashMap<>()).compose(RxSchedulers.applySchedulers());
    }
}
