/*
 * Declares, as a Retrofit interface, the server endpoints for file sending, user reminders and
 * concerns, consolation visits, special help, birthday reminders, situation exchanges, cadre
 * lookup and search, dictionary items, companies and department managers. Retrofit builds the
 * implementation, resolves each relative path against its base URL and puts @Path values into the
 * braces. Most request bodies are untyped maps whose keys only the server defines. Create and
 * update calls for visits, help and birthdays, and the cadre update, take typed objects instead.
 * Every endpoint whose path names a paged list returns a RespList wrapper, and the others return
 * plain lists or single objects, all inside Result.
 */
package com.garroren.api;

import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelCadreDetails;
import com.garroren.model.entity.ModelSearch;
import com.garroren.model.resp.RespList;
import com.garroren.model.resp.Result;
import com.garroren.model.staff.Birthinfo;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.model.staff.DepartmentInfo2;
import com.garroren.model.staff.DictionaryType;
import com.garroren.model.staff.ExchangeInfo;
import com.garroren.model.staff.FileInfo;
import com.garroren.model.staff.HelpInfo;
import com.garroren.model.staff.ModelSchedule;
import com.garroren.model.staff.ReportCountInfo;
import com.garroren.model.staff.ReqBirth;
import com.garroren.model.staff.ReqHelp;
import com.garroren.model.staff.ReqVisit;
import com.garroren.model.staff.VisitInfo;
import com.garroren.model.staff.VisitThemeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Calling a method only builds a cold Observable; the HTTP call happens on each subscription.
 */
public interface CadreService {

    /**
     * 附件下载
     */
    @POST("FileSend/download/attchment")
    Observable<Result<Object>> downloadAttachment(
            @Body Map<String, Object> params
    );


    /**
     * 文件发送
     */
    @POST("FileSend")
    Observable<Result<Object>> sendFile(
            @Body Map<String, Object> params
    );

    @POST("FileSend/pagelist")
    Observable<Result<RespList<FileInfo>>> pageFiles(@Body Map<String, Object> params);

    @POST("FileSend/receive/pagelist")
    Observable<Result<RespList<FileInfo>>> pageReceivedFiles(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "FileSend/{id}", hasBody = true)
    Observable<Result<Object>> deleteFileSend(@Path("id") String id, @Body Map<String, Object> map);

    @POST("UserRemind")
    Observable<Result<Object>> addUserRemind(@Body Map<String, Object> params);

    /**
     * The remind id fills the path, and the changes go as the PUT body.
     */
    @PUT("UserRemind/{remindId}")
    Observable<Result<Object>> updateUserRemind(@Path("remindId") String remindId, @Body Map<String, Object> params);

    /**
     * This delete, like the other deleteList endpoints, is a POST whose body map names what to
     * remove, not an HTTP DELETE.
     */
    @POST("UserRemind/deleteList")
    Observable<Result<Object>> deleteUserRemind(@Body Map<String, Object> params);

    /**
     * Returns a plain List with no RespList wrapper, unlike the pagelist endpoints.
     */
    @POST("UserRemind/list")
    Observable<Result<List<ModelSchedule>>> listUserRemind(@Body Map<String, Object> params);

    @POST("UserConcern/addList")
    Observable<Result<Object>> addUserConcerns(@Body Map<String, Object> params);

    @POST("UserConcern/deleteList")
    Observable<Result<Object>> deleteUserConcerns(@Body Map<String, Object> params);

    /**
     * Concerns come back as ModelCadreDetails, the same type getCadre returns for a single cadre.
     */
    @POST("UserConcern/pagelist")
    Observable<Result<RespList<ModelCadreDetails>>> pageUserConcerns(@Body Map<String, Object> params);

    @POST("Consolation/deleteList")
    Observable<Result<Object>> deleteConsolations(@Body Map<String, Object> params);

    @GET("Consolation/theme/allList")
    Observable<Result<List<VisitThemeInfo>>> listConsolationThemes(@QueryMap Map<String, Object> params);

    /**
     * Takes a typed ReqVisit body instead of a map; updateConsolation sends the same type with the
     * id in the path.
     */
    @POST("Consolation")
    Observable<Result<Object>> addConsolation(@Body ReqVisit param);

    @PUT("Consolation/{id}")
    Observable<Result<Object>> updateConsolation(@Path("id") String id, @Body ReqVisit param);

    /**
     * The id fills the path, and any further map entries are sent as query parameters.
     */
    @GET("Consolation/{id}")
    Observable<Result<VisitInfo>> getConsolation(@Path("id") String id, @QueryMap Map<String, Object> map);

    /**
     * The path segment here is pagedList, not pagelist as on the sibling endpoints; paths are sent
     * as written, so it has to match the server exactly.
     */
    @POST("Consolation/pagedList")
    Observable<Result<RespList<VisitInfo>>> pageConsolation(@Body Map<String, Object> params);

    /**
     * Follows the same add, update, get, page and delete pattern as Consolation, with ReqHelp as
     * the typed body.
     */
    @POST("CadreSpecialHelp")
    Observable<Result<Object>> addSpecialHelp(@Body ReqHelp param);

    @PUT("CadreSpecialHelp/{id}")
    Observable<Result<Object>> updateSpecialHelp(@Path("id") String id, @Body ReqHelp param);

    @GET("CadreSpecialHelp/{id}")
    Observable<Result<HelpInfo>> getSpecialHelp(@Path("id") String id, @QueryMap Map<String, Object> map);

    @POST("CadreSpecialHelp/pagelist")
    Observable<Result<RespList<HelpInfo>>> pageSpecialHelps(@Body Map<String, Object> params);

    @POST("CadreSpecialHelp/deleteList")
    Observable<Result<Object>> deleteSpecialHelps(@Body Map<String, Object> params);

    /**
     * Birthday reminders use ReqBirth to add and update, while listing returns a plain List of
     * Birthinfo.
     */
    @POST("CadreBirthdayRemind")
    Observable<Result<Object>> addBirthdayRemind(@Body ReqBirth param);

    @PUT("CadreBirthdayRemind/{id}")
    Observable<Result<Object>> updateBirthdayRemind(@Path("id") String id, @Body ReqBirth param);

    @POST("CadreBirthdayRemind/list")
    Observable<Result<List<Birthinfo>>> listBirthdayRemind(@Body Map<String, Object> params);

    @POST("CadreBirthdayRemind/deleteList")
    Observable<Result<Object>> deleteBirthdayRemind(@Body Map<String, Object> params);

    /**
     * Situation exchanges have only a get and a paged list here.
     */
    @GET("SituationExchange/{id}")
    Observable<Result<ExchangeInfo>> getSituationExchange(@Path("id") String id, @QueryMap Map<String, Object> map);

    @POST("SituationExchange/pagelist")
    Observable<Result<RespList<ExchangeInfo>>> pageSituationExchanges(@Body Map<String, Object> params);

    /**
     * Cadre search comes in this paged form and in an unpaged company-and-cadre form below.
     */
    @POST("Cadre/search_cadre_pagelist")
    Observable<Result<RespList<ModelSearch>>> searchCadrePage(@Body Map<String, Object> params);

    /**
     * Sends both a POST body and query parameters: map2 entries go into the URL, while params is
     * serialized as the body.
     */
    @POST("Cadre/search_company_and_cadre")
    Observable<Result<List<ModelSearch>>> searchCompanyAndCadre(@Body Map<String, Object> params, @QueryMap Map<String, Object> map2);

    @POST("Cadre/tel_book")
    Observable<Result<List<ModelCadre>>> listTelBook(@Body Map<String, Object> params);

    /**
     * The whole ModelCadreDetails object is the PUT body, the same type getCadre returns.
     */
    @PUT("Cadre/{cadreId}")
    Observable<Result<Object>> updateCadre(@Path("cadreId") String cadreId, @Body ModelCadreDetails params);

    @GET("Cadre/{cadreId}")
    Observable<Result<ModelCadreDetails>> getCadre(@Path("cadreId") String cadreId, @QueryMap Map<String, Object> params);

    /**
     * A GET with only query parameters, returning a single ReportCountInfo.
     */
    @GET("Cadre/getReport")
    Observable<Result<ReportCountInfo>> getReport(@QueryMap Map<String, Object> params);


    @GET("Dictionary/item_diclist")
    Observable<Result<List<DictionaryType>>> listDictionaryItems(@QueryMap Map<String, Object> params);

    @GET("Company/getlist")
    Observable<Result<List<CompanyInfo>>> listCompanies(@QueryMap Map<String, Object> params);

    /**
     * companyId fills the path, and the result has the same CompanyInfo type as listCompanies.
     */
    @GET("Company/{companyId}/child_select")
    Observable<Result<List<CompanyInfo>>> listChildCompanies(@Path("companyId") String companyId, @QueryMap Map<String, Object> params);

    @POST("Manager/depManager_list")
    Observable<Result<List<DepartmentInfo2>>> listDepartmentManagers(@Body Map<String, Object> params);

    /**
     * The paged company counterpart of searchCadrePage; both return a RespList of ModelSearch.
     */
    @POST("Company/search_company_pagelist")
    Observable<Result<RespList<ModelSearch>>> searchCompanyPage(@Body Map<String, Object> params);


}
