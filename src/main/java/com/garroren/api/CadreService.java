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

import f.a.g_2;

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
    g_2<Result<Object>> downloadAttachment(
            @a Map<String, Object> params
    );


    /**
     * 文件发送
     */
    @l_2("FileSend")
    g_2<Result<Object>> sendFile(
            @a Map<String, Object> params
    );

    @l_2("FileSend/pagelist")
    g_2<Result<RespList<FileInfo>>> pageFiles(@a Map<String, Object> params);

    @l_2("FileSend/receive/pagelist")
    g_2<Result<RespList<FileInfo>>> pageReceivedFiles(@a Map<String, Object> params);

    /**
     * Unlike the other removals here, this one is declared with method "DELETE" and hasBody =
     * true, so it takes a map as well as the id.
     */
    @m.b0.g_2(method = "DELETE", path = "FileSend/{id}", hasBody = true)
    g_2<Result<Object>> deleteFileSend(@p("id") String id, @a Map<String, Object> map);

    @l_2("UserRemind")
    g_2<Result<Object>> addUserRemind(@a Map<String, Object> params);

    @m_2("UserRemind/{remindId}")
    g_2<Result<Object>> updateUserRemind(@p("remindId") String remindId, @a Map<String, Object> params);

    /**
     * Batch removals use "deleteList" paths under the same annotation as additions. They are not
     * true DELETE declarations.
     */
    @l_2("UserRemind/deleteList")
    g_2<Result<Object>> deleteUserRemind(@a Map<String, Object> params);

    @l_2("UserRemind/list")
    g_2<Result<List<ModelSchedule>>> listUserRemind(@a Map<String, Object> params);

    @l_2("UserConcern/addList")
    g_2<Result<Object>> addUserConcerns(@a Map<String, Object> params);

    @l_2("UserConcern/deleteList")
    g_2<Result<Object>> deleteUserConcerns(@a Map<String, Object> params);

    @l_2("UserConcern/pagelist")
    g_2<Result<RespList<ModelCadreDetails>>> pageUserConcerns(@a Map<String, Object> params);

    @l_2("Consolation/deleteList")
    g_2<Result<Object>> deleteConsolations(@a Map<String, Object> params);

    @e_2("Consolation/theme/allList")
    g_2<Result<List<VisitThemeInfo>>> listConsolationThemes(@r Map<String, Object> params);

    /**
     * addConsolation and updateConsolation both send ReqVisit. The update differs only by the id
     * given separately. The help and birthday pairs below follow the same shape.
     */
    @l_2("Consolation")
    g_2<Result<Object>> addConsolation(@a ReqVisit param);

    @m_2("Consolation/{id}")
    g_2<Result<Object>> updateConsolation(@p("id") String id, @a ReqVisit param);

    /**
     * Each placeholder name in a path, such as {id}, {remindId}, {cadreId} or {companyId}, matches
     * the string on its parameter annotation. Renaming one side means renaming the other.
     */
    @e_2("Consolation/{id}")
    g_2<Result<VisitInfo>> getConsolation(@p("id") String id, @r Map<String, Object> map);

    @l_2("Consolation/pagedList")
    g_2<Result<RespList<VisitInfo>>> pageConsolation(@a Map<String, Object> params);

    @l_2("CadreSpecialHelp")
    g_2<Result<Object>> addSpecialHelp(@a ReqHelp param);

    @m_2("CadreSpecialHelp/{id}")
    g_2<Result<Object>> updateSpecialHelp(@p("id") String id, @a ReqHelp param);

    @e_2("CadreSpecialHelp/{id}")
    g_2<Result<HelpInfo>> getSpecialHelp(@p("id") String id, @r Map<String, Object> map);

    @l_2("CadreSpecialHelp/pagelist")
    g_2<Result<RespList<HelpInfo>>> pageSpecialHelps(@a Map<String, Object> params);

    @l_2("CadreSpecialHelp/deleteList")
    g_2<Result<Object>> deleteSpecialHelps(@a Map<String, Object> params);

    @l_2("CadreBirthdayRemind")
    g_2<Result<Object>> addBirthdayRemind(@a ReqBirth param);

    @m_2("CadreBirthdayRemind/{id}")
    g_2<Result<Object>> updateBirthdayRemind(@p("id") String id, @a ReqBirth param);

    @l_2("CadreBirthdayRemind/list")
    g_2<Result<List<Birthinfo>>> listBirthdayRemind(@a Map<String, Object> params);

    @l_2("CadreBirthdayRemind/deleteList")
    g_2<Result<Object>> deleteBirthdayRemind(@a Map<String, Object> params);

    @e_2("SituationExchange/{id}")
    g_2<Result<ExchangeInfo>> getSituationExchange(@p("id") String id, @r Map<String, Object> map);

    @l_2("SituationExchange/pagelist")
    g_2<Result<RespList<ExchangeInfo>>> pageSituationExchanges(@a Map<String, Object> params);

    @l_2("Cadre/search_cadre_pagelist")
    g_2<Result<RespList<ModelSearch>>> searchCadrePage(@a Map<String, Object> params);

    /**
     * Takes two maps under different annotations, so callers must keep the two sets of fields
     * apart and not merge them into one map.
     */
    @l_2("Cadre/search_company_and_cadre")
    g_2<Result<List<ModelSearch>>> searchCompanyAndCadre(@a Map<String, Object> params, @r Map<String, Object> map2);

    @l_2("Cadre/tel_book")
    g_2<Result<List<ModelCadre>>> listTelBook(@a Map<String, Object> params);

    /**
     * ModelCadreDetails is both what getCadre returns and what this sends, so an edited record can
     * be sent back without conversion.
     */
    @m_2("Cadre/{cadreId}")
    g_2<Result<Object>> updateCadre(@p("cadreId") String cadreId, @a ModelCadreDetails params);

    @e_2("Cadre/{cadreId}")
    g_2<Result<ModelCadreDetails>> getCadre(@p("cadreId") String cadreId, @r Map<String, Object> params);

    @e_2("Cadre/getReport")
    g_2<Result<ReportCountInfo>> getReport(@r Map<String, Object> params);


    @e_2("Dictionary/item_diclist")
    g_2<Result<List<DictionaryType>>> listDictionaryItems(@r Map<String, Object> params);

    /**
     * listCompanies and listChildCompanies return the same CompanyInfo list. The child variant is
     * scoped by the company id.
     */
    @e_2("Company/getlist")
    g_2<Result<List<CompanyInfo>>> listCompanies(@r Map<String, Object> params);

    @e_2("Company/{companyId}/child_select")
    g_2<Result<List<CompanyInfo>>> listChildCompanies(@p("companyId") String companyId, @r Map<String, Object> params);

    @l_2("Manager/depManager_list")
    g_2<Result<List<DepartmentInfo2>>> listDepartmentManagers(@a Map<String, Object> params);

    @l_2("Company/search_company_pagelist")
    g_2<Result<RespList<ModelSearch>>> searchCompanyPage(@a Map<String, Object> params);


}
