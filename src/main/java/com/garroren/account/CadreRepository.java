/*
 * Gives callers one method per CadreService call: each builds a request object or map, calls the
 * service, and applies RxSchedulers.applySchedulers() to the returned Observable. A single
 * instance, created eagerly, holds the one service proxy, so every caller shares it. Nothing is
 * sent until a caller subscribes. Writes return Result<Object>, while reads return typed records,
 * plain lists or RespList pages. Each call builds a fresh map, and its keys are sent exactly as
 * written, so renaming a key changes what goes out.
 */
package com.garroren.account;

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
import com.garroren.api.CadreService;
import com.garroren.data.callback.RetrofitFactory;
import com.garroren.data.callback.RxSchedulers;
import com.garroren.utils.DateUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 干部信息管理
 */
public class CadreRepository {
    /**
     * Created during class initialisation, so getInstance() needs no locking and the constructor
     * runs once.
     */
    private static final CadreRepository instance = new CadreRepository();
    /**
     * Set only by the constructor, and every public method dereferences it without a null check.
     */
    private CadreService api;

    /**
     * Private, so the static field is the only way to get an object. api is still null when this
     * runs, so the check passes and RetrofitFactory.create is called once.
     */
    private CadreRepository() {
        if (api == null) {
            api = RetrofitFactory.create(CadreService.class);
        }
    }

    /**
     * Returns the same object on every call.
     */
    public static CadreRepository getInstance() {
        return instance;
    }

    /**
     * Passes the request object straight to addBirthdayRemind; addHelp and addVisit below follow
     * the same pattern with their own request types.
     */
    public Observable<Result<Object>> addBirth(ReqBirth req) {

        // Every method in this class ends with this same transformer, so scheduling for all calls
        // is set in one place.
        return api.addBirthdayRemind(req)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> addHelp(ReqHelp req) {

        return api.addSpecialHelp(req)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> addVisit(ReqVisit req) {

        return api.addConsolation(req)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * The record id is read from details itself and sent with the full object, so getId() must be
     * set; a null details throws NullPointerException before any request is built.
     */
    public Observable<Result<Object>> updateCadreDetails(ModelCadreDetails details) {
        return api.updateCadre(details.getId(), details)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Unlike updateCadreDetails, the id is passed separately from req, so the two are not checked
     * against each other.
     */
    public Observable<Result<Object>> updateBirth(String id, ReqBirth req) {
        return api.updateBirthdayRemind(id, req)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> updateHelp(String id, ReqHelp req) {
        return api.updateSpecialHelp(id, req)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> updateVisit(String id, ReqVisit req) {
        return api.updateConsolation(id, req)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Like the remove...ByIds methods below, this wraps the list in a map under the single key "ids".
     * An empty or null list is passed on unchecked, since HashMap accepts null values.
     */
    public Observable<Result<Object>> addFollows(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.addUserConcerns(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends the same one-key body as addFollows to deleteConsolations; for example ["a","b"]
     * becomes {ids=["a","b"]}, holding the caller's list itself rather than a copy.
     */
    public Observable<Result<Object>> deleteVisits(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.deleteConsolations(data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> deleteHelps(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.deleteSpecialHelps(data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> deleteSchedules(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.deleteUserRemind(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same one-key body as the other deletes; only the service method differs.
     */
    public Observable<Result<Object>> deleteBirths(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.deleteBirthdayRemind(data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<Object>> deleteFollows(List<String> ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        return api.deleteUserConcerns(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 发布文件
     * @param companyList 目标公司
     * @param attachmentList 文件
     * @param title 文件备注
     */
    public Observable<Result<Object>> addNotice(List<String> companyList,
                                  List<String> attachmentList,
                                  String title) {
        // All three values go into one map under the keys title, attachmentList and companyList; a
        // null argument is stored as a null value rather than left out.
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        data.put("attachmentList", attachmentList);
        data.put("companyList", companyList);

        return api.sendFile(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends only the given id under the key "id"; the reply is an untyped Result with no file
     * content.
     */
    public Observable<Result<Object>> markFileDownloaded(String ioCompanyId) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", ioCompanyId);
        return api.downloadAttachment(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * The id travels as its own service argument and the map stays empty, the same shape the
     * single-record fetch methods below use.
     */
    public Observable<Result<Object>> deleteFile(String fileSendId) {

        Map<String, Object> data = new HashMap<>();
        return api.deleteFileSend(fileSendId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 待办事项
     * @param remindDate 提醒日期
     */
    public Observable<Result<Object>> addSchedule(Date remindDate, String remindContent) {
        // The Date is turned into text by DateUtils.format before sending, so the server receives
        // that string rather than a Date object.
        String remindTime = DateUtils.format(remindDate);
        Map<String, Object> data = new HashMap<>();
        data.put("remindTime", remindTime);
        data.put("remindContent", remindContent);
        return api.addUserRemind(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 更新提醒
     */
    public Observable<Result<Object>> updateSchedule(ModelSchedule item) {
        // Unlike addSchedule, the remind time is copied from the item unchanged, with no
        // DateUtils.format call.
        Map<String, Object> data = new HashMap<>();
        // The remind time sent is the item's remind time; item.getId() selects the record.
        data.put("remindTime", item.getRemindTime());
        data.put("remindContent", item.getRemindContent());
        return api.updateUserRemind(item.getId(), data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Fetches one record by id; the map argument is empty, as in fetchVisitInfo, fetchHelpInfo and
     * fetchCadreDetails.
     */
    public Observable<Result<ExchangeInfo>> fetchExchangeInfo(String nId) {
        Map<String, Object> data = new HashMap<>();
        return api.getSituationExchange(nId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<VisitInfo>> fetchVisitInfo(String consoleId) {
        Map<String, Object> data = new HashMap<>();
        return api.getConsolation(consoleId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<HelpInfo>> fetchHelpInfo(String helpId) {
        Map<String, Object> data = new HashMap<>();
        return api.getSpecialHelp(helpId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 搜索
     */
    public Observable<Result<RespList<ModelSearch>>> searchCadres(String keyword,
                                                         int pageIndex,
                                                         int pageSize,
                                                         boolean isCadre) {
        // One map carries the keyword, the isCarde flag and the page position. pageIndex and
        // pageSize are passed through unchecked, so the caller decides whether paging starts at 0
        // or 1.
        Map<String, Object> data = new HashMap<>();
        data.put("keyward", keyword);
        data.put("keyword", keyword);
        data.put("isCarde", isCadre);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.searchCadrePage(data)
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<Result<RespList<ModelSearch>>> searchCompanyPage(String keyword,
                                                            int pageIndex,
                                                            int pageSize) {
        // Same map as searchCadres but without the isCarde flag, sent to searchCompanyPage.
        Map<String, Object> data = new HashMap<>();
        data.put("keyward", keyword);
        data.put("keyword", keyword);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.searchCompanyPage(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * @param keyword 关键字搜索条件
     */
    public Observable<Result<List<ModelSearch>>> searchCompaniesAndCadres(boolean isCadre, String keyword) {
        // Returns a plain List rather than a RespList page, so this search has no paging.
        Map<String, Object> data = new HashMap<>();
        data.put("isCarde", isCadre);
        data.put("keyword", keyword);
        return api.searchCompanyAndCadre(data, data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 公司列表
     * @param companyName 单位名称
     */
    public Observable<Result<List<CompanyInfo>>> fetchCompanies(boolean isCadre, String companyName) {
        // The flag uses the key isCarde, as in the search methods; a null companyName is stored as
        // a null value.
        Map<String, Object> data = new HashMap<>();
        data.put("isCarde", isCadre);
        data.put("companyName", companyName);
        return api.listCompanies(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 干部详细信息
     */
    public Observable<Result<ModelCadreDetails>> fetchCadreDetails(String cadreId) {
        // Returns the same ModelCadreDetails type that updateCadreDetails sends, so a fetched
        // object can be edited and passed back, with its own id selecting the record.
        Map<String, Object> data = new HashMap<>();
        return api.getCadre(cadreId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 分页查询关注的干部
     */
    public Observable<Result<RespList<ModelCadreDetails>>> fetchFollows(int pageIndex, int pageSize) {
        // Only pageSize and pageIndex are sent, with no filter key.
        Map<String, Object> data = new HashMap<>();
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageUserConcerns(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 干部名片
     */
    public Observable<Result<List<ModelCadre>>> fetchCompanyCadres(String companyId, String keyword) {
        // Returns a whole List, not a page, for one companyId narrowed by keyword; either may be
        // null and is stored as a null value.
        Map<String, Object> data = new HashMap<>();
        data.put("keyword", keyword);
        data.put("companyId", companyId);
        return api.listTelBook(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 查询 Report Count
     */
    public Observable<Result<ReportCountInfo>> fetchReportCount() {
        // Takes no input; the empty map keeps the same call shape as the other fetches.
        Map<String, Object> data = new HashMap<>();
        return api.getReport(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 慰问 根据主题分页查询慰问信息
     * @param themeId 主题id
     */
    public Observable<Result<RespList<VisitInfo>>> fetchVisitPage(String themeId, int pageIndex, int pageSize) {
        // The theme id is sent under the key consolationThemeId, not themeId, together with the
        // paging keys.
        Map<String, Object> data = new HashMap<>();
        data.put("consolationThemeId", themeId);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageConsolation(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 接收文件
     * 分页 查询
     */
    public Observable<Result<RespList<FileInfo>>> fetchFilePage(String companyId, int pageIndex, int pageSize) {
        // Same companyId and paging keys as fetchFilePageByCompany; the two differ only in calling
        // pageReceivedFiles rather than pageFiles.
        Map<String, Object> data = new HashMap<>();
        data.put("companyId", companyId);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageReceivedFiles(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 公示材料
     * 分页 查询 By CompanyId
     */
    public Observable<Result<RespList<FileInfo>>> fetchFilePageByCompany(String companyId, int pageIndex, int pageSize) {
        Map<String, Object> data = new HashMap<>();
        data.put("companyId", companyId);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageFiles(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 分页查询困难帮扶
     */
    public Observable<Result<RespList<HelpInfo>>> fetchHelpPage(int pageIndex, int pageSize) {
        // Paged with no filter, like fetchFollows.
        Map<String, Object> data = new HashMap<>();
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageSpecialHelps(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 分页查询 单位动态
     */
    public Observable<Result<RespList<ExchangeInfo>>> fetchExchangePage(String companyId, int pageIndex, int pageSize) {
        // Paged and filtered by companyId, with the same three keys as the file page methods.
        Map<String, Object> data = new HashMap<>();
        data.put("companyId", companyId);
        data.put("pageSize", pageSize);
        data.put("pageIndex", pageIndex);
        return api.pageSituationExchanges(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 生日提醒
     * 查询 无条件
     */
    public Observable<Result<List<Birthinfo>>> fetchBirthList() {
        // Unfiltered list with no paging, so the whole result arrives in one Result.
        Map<String, Object> data = new HashMap<>();
        return api.listBirthdayRemind(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 待办事项
     * 查询 无条件
     */
    public Observable<Result<List<ModelSchedule>>> fetchSchedules() {
        Map<String, Object> data = new HashMap<>();
        return api.listUserRemind(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same keyword and companyId pair as fetchCompanyCadres, but sent to listDepartmentManagers
     * and returning DepartmentInfo2 items.
     */
    public Observable<Result<List<DepartmentInfo2>>> fetchDepartments(String companyId, String keyword) {
        Map<String, Object> data = new HashMap<>();
        data.put("keyword", keyword);
        data.put("companyId", companyId);

        return api.listDepartmentManagers(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 下拉框选择数据
     */
    public Observable<Result<List<DictionaryType>>> fetchDictionaryTypes() {
        Map<String, Object> data = new HashMap<>();
        return api.listDictionaryItems(data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * companyId is passed as its own argument rather than in the map, unlike fetchCompanies, which
     * filters by name inside the map.
     */
    public Observable<Result<List<CompanyInfo>>> fetchCompanyList(String companyId) {
        Map<String, Object> data = new HashMap<>();
        return api.listChildCompanies(companyId, data)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 下拉框(主题)选择数据
     */
    public Observable<Result<List<VisitThemeInfo>>> fetchVisitThemes() {
        // Unfiltered list call with an empty map, like fetchDictionaryTypes.
        Map<String, Object> data = new HashMap<>();
        return api.listConsolationThemes(data)
                .compose(RxSchedulers.applySchedulers());
    }
}
