/*
 * Declares the content endpoints as Retrofit methods that return RxJava Observables. List pages go
 * out as POST with a JSON map body, while single items and full lists go out as GET with a query
 * map. Every reply is wrapped in Result, and paged replies carry a RespList of the item type.
 * Paths are relative and resolve against the base URL the Retrofit instance was built with.
 */
package com.garroren.api;

import com.garroren.model.entity.ModelDrama;
import com.garroren.model.entity.ModelGame;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.entity.ModelHelpInfo;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.ModelPeriodicalType;
import com.garroren.model.resp.RespList;
import com.garroren.model.resp.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 戏曲、游戏、流金岁月、作品、帮助与期刊接口，reached through ApiClient.
 */
public interface ContentService {

    @POST("Drama/pagelist")
    Observable<Result<RespList<ModelDrama>>> pageDramas(@Body Map<String, Object> params);

    @POST("Game/pagelist")
    Observable<Result<RespList<ModelGame>>> pageGames(@Body Map<String, Object> params);

    @POST("Golden/pagelist")
    Observable<Result<RespList<ModelGolden>>> pageGolden(@Body Map<String, Object> params);

    /**
     * The id is put into the path URL-encoded; map keys and values must be non-null, as Retrofit
     * rejects nulls in a QueryMap.
     */
    @GET("Golden/{id}")
    Observable<Result<ModelGolden>> getGolden(@Path("id") String id, @QueryMap Map<String, Object> map);

    @GET("Golden/theme/allList")
    Observable<Result<List<ModelGolden>>> listGoldenThemes(@QueryMap Map<String, Object> map);

    /**
     * Works pages come back as ModelGolden items, sharing that model with the golden-years lists.
     */
    @POST("Works/pagelist")
    Observable<Result<RespList<ModelGolden>>> pageWorks(@Body Map<String, Object> params);

    /**
     * Reply data is typed as Object, so callers can rely only on the Result wrapper.
     */
    @POST("Works")
    Observable<Result<Object>> addWorks(@Body Map<String, Object> params);

    @GET("HelpInfo/list")
    Observable<Result<List<ModelHelpInfo>>> listHelpInfo(@QueryMap Map<String, Object> map);

    @GET("PeriodicalJournal/type/allList")
    Observable<Result<List<ModelPeriodicalType>>> listJournalTypes(@QueryMap Map<String, Object> map);

    @POST("PeriodicalJournal/pagelist")
    Observable<Result<RespList<ModelPeriodicalJournalInfo>>> pageJournals(@Body Map<String, Object> params);

    @GET("PeriodicalJournal/{id}")
    Observable<Result<ModelPeriodicalJournalInfo>> getJournal(@Path("id") String id, @QueryMap Map<String, Object> map);
}
