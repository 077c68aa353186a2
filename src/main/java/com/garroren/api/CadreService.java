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

import m.b0.a;
import m.b0.e_2;
import m.b0.l_2;
import m.b0.m_2;
import m.b0.p;
import m.b0.r;

/**
 * 附件、文件、提醒、关注、慰问、帮扶、生日、干部与单位接口。Every call yields a Result. Paged queries wrap their items in
 * RespList, and plain lists use List.
 */
public interface CadreService {

    /**
     * 附件下载
     */
    @l_2("FileSend/download/attchment")
    Observable<Result<Object>> downloadAttachment(
            @a Map<String, Object> params
    );


    /**
     * 文件发送
     */
    @l_2("FileSend")
    Observable<Result<Object>> sendFile(
            @a Map<String, Object> params
    );

    @l_2("FileSend/pagelist")
    Observable<Result<RespList<FileInfo>>> pageFiles(@a Map<String, Object> params);

    @l_2("FileSend/receive/pagelist")
    Observable<Result<RespList<FileInfo>>> pageReceivedFiles(@a Map<String, Object> params);

    /**
     * Unlike the other removals here, this one is declared with method "DELETE" and hasBody =
     * true, so it takes a map as well as the id.
     */
    @m.b0.g_2(method = "DELETE", path = "FileSend/{id}", hasBody = true)
    Observable<Result<Object>> deleteFileSend(@p("id") String id, @a Map<String, Object> map);

    @l_2("UserRemind")
    Observable<Result<Object>> addUserRemind(@a Map<String, Object> params);

    @m_2("UserRemind/{remindId}")
    Observable<Result<Object>> updateUserRemind(@p("remindId") String remindId, @a Map<String, Object> params);

    /**
     * Batch removals use "deleteList" paths under the same annotation as additions. They are not
     * true DELETE declarations.
     */
    @l_2("UserRemind/deleteList")
    Observable<Result<Object>> deleteUserRemind(@a Map<String, Object> params);

    @l_2("UserRemind/list")
    Observable<Result<List<ModelSchedule>>> listUserRemind(@a Map<String, Object> params);

    @l_2("UserConcern/addList")
    Observable<Result<Object>> addUserConcerns(@a Map<String, Object> params);

    @l_2("UserConcern/deleteList")
    Observable<Result<Object>> deleteUserConcerns(@a Map<String, Object> params);

    @l_2("UserConcern/pagelist")
    Observable<Result<RespList<ModelCadreDetails>>> pageUserConcerns(@a Map<String, Object> params);

    @l_2("Consolation/deleteList")
    Observable<Result<Object>> deleteConsolations(@a Map<String, Object> params);

    @e_2("Consolation/theme/allList")
    Observable<Result<List<VisitThemeInfo>>> listConsolationThemes(@r Map<String, Object> params);

    /**
     * addConsolation and updateConsolation both send ReqVisit. The update differs only by the id
     * given separately. The help and birthday pairs below follow the same shape.
     */
    @l_2("Consolation")
    Observable<Result<Object>> addConsolation(@a ReqVisit param);

    @m_2("Consolation/{id}")
    Observable<Result<Object>> updateConsolation(@p("id") String id, @a ReqVisit param);

    /**
     * Each placeholder name in a path, such as {id}, {remindId}, {cadreId} or {companyId}, matches
     * the string on its parameter annotation. Renaming one side means renaming the other.
     */
    @e_2("Consolation/{id}")
    Observable<Result<VisitInfo>> getConsolation(@p("id") String id, @r Map<String, Object> map);

    @l_2("Consolation/pagedList")
    Observable<Result<RespList<VisitInfo>>> pageConsolation(@a Map<String, Object> params);

    @l_2("CadreSpecialHelp")
    Observable<Result<Object>> addSpecialHelp(@a ReqHelp param);

    @m_2("CadreSpecialHelp/{id}")
    Observable<Result<Object>> updateSpecialHelp(@p("id") String id, @a ReqHelp param);

    @e_2("CadreSpecialHelp/{id}")
    Observable<Result<HelpInfo>> getSpecialHelp(@p("id") String id, @r Map<String, Object> map);

    @l_2("CadreSpecialHelp/pagelist")
    Observable<Result<RespList<HelpInfo>>> pageSpecialHelps(@a Map<String, Object> params);

    @l_2("CadreSpecialHelp/deleteList")
    Observable<Result<Object>> deleteSpecialHelps(@a Map<String, Object> params);

    @l_2("CadreBirthdayRemind")
    Observable<Result<Object>> addBirthdayRemind(@a ReqBirth param);

    @m_2("CadreBirthdayRemind/{id}")
    Observable<Result<Object>> updateBirthdayRemind(@p("id") String id, @a ReqBirth param);

    @l_2("CadreBirthdayRemind/list")
    Observable<Result<List<Birthinfo>>> listBirthdayRemind(@a Map<String, Object> params);

    @l_2("CadreBirthdayRemind/deleteList")
    Observable<Result<Object>> deleteBirthdayRemind(@a Map<String, Object> params);

    @e_2("SituationExchange/{id}")
    Observable<Result<ExchangeInfo>> getSituationExchange(@p("id") String id, @r Map<String, Object> map);

    @l_2("SituationExchange/pagelist")
    Observable<Result<RespList<ExchangeInfo>>> pageSituationExchanges(@a Map<String, Object> params);

    @l_2("Cadre/search_cadre_pagelist")
    Observable<Result<RespList<ModelSearch>>> searchCadrePage(@a Map<String, Object> params);

    /**
     * Takes two maps under different annotations, so callers must keep the two sets of fields
     * apart and not merge them into one map.
     */
    @l_2("Cadre/search_company_and_cadre")
    Observable<Result<List<ModelSearch>>> searchCompanyAndCadre(@a Map<String, Object> params, @r Map<String, Object> map2);

    @l_2("Cadre/tel_book")
    Observable<Result<List<ModelCadre>>> listTelBook(@a Map<String, Object> params);

    /**
     * ModelCadreDetails is both what getCadre returns and what this sends, so an edited record can
     * be sent back without conversion.
     */
    @m_2("Cadre/{cadreId}")
    Observable<Result<Object>> updateCadre(@p("cadreId") String cadreId, @a ModelCadreDetails params);

    @e_2("Cadre/{cadreId}")
    Observable<Result<ModelCadreDetails>> getCadre(@p("cadreId") String cadreId, @r Map<String, Object> params);

    @e_2("Cadre/getReport")
    Observable<Result<ReportCountInfo>> getReport(@r Map<String, Object> params);


    @e_2("Dictionary/item_diclist")
    Observable<Result<List<DictionaryType>>> listDictionaryItems(@r Map<String, Object> params);

    /**
     * listCompanies and listChildCompanies return the same CompanyInfo list. The child variant is
     * scoped by the company id.
     */
    @e_2("Company/getlist")
    Observable<Result<List<CompanyInfo>>> listCompanies(@r Map<String, Object> params);

    @e_2("Company/{companyId}/child_select")
    Observable<Result<List<CompanyInfo>>> listChildCompanies(@p("companyId") String companyId, @r Map<String, Object> params);

    @l_2("Manager/depManager_list")
    Observable<Result<List<DepartmentInfo2>>> listDepartmentManagers(@a Map<String, Object> params);

    @l_2("Company/search_company_pagelist")
    Observable<Result<RespList<ModelSearch>>> searchCompanyPage(@a Map<String, Object> params);


}
