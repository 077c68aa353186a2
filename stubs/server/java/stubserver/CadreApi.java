// Stand-in backend server for local runs and tests, not the real service: units, staff, cadres, search, statistics, follows.
package stubserver;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Api.bad;
import static stubserver.Api.blank;
import static stubserver.Api.matches;
import static stubserver.Api.obj;
import static stubserver.Api.page;
import static stubserver.Api.refuse;

final class CadreApi {

    /** Coded cadre fields and the dictionary each one takes its keys from. */
    private static final String[][] CODED = {
            {"retireType", "retire_type", "离退休类型"}, {"people", "nation", "民族"}, {"nativePlace", "native_place", "籍贯"},
            {"educationDegree", "education_degree", "文化程度"}, {"politicalStatus", "political_status", "政治面貌"},
            {"curPhysiclalStatus", "physiclal_status", "身体状况"}, {"companyType", "company_property", "单位性质"},
            {"enjoyTreatment", "enjoy_treatment", "享受待遇"}, {"dutiesCode", "retire_job_level", "离/退休职级"}};
    /** political_status keys of party members (中共党员, 中共预备党员). */
    private static final List<String> PARTY = Arrays.asList("01", "02");
    private static final String RETIRED_EARLY = "1";   // retire_type 离休
    private static final String RETIRED = "2";         // retire_type 退休

    private CadreApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "Company/getlist", CadreApi::companies);
        s.route("GET", "Company/{companyId}/child_select", CadreApi::childCompanies);
        s.route("POST", "Company/search_company_pagelist", (db, r) -> page(units(db, keyword(r)), r));
        s.route("POST", "Manager/depManager_list", CadreApi::departments);
        s.route("POST", "Cadre/tel_book", CadreApi::telBook);
        s.route("GET", "Cadre/getReport", CadreApi::report);
        s.route("POST", "Cadre/search_company_and_cadre", CadreApi::searchAll);
        s.route("POST", "Cadre/search_cadre_pagelist", (db, r) -> page(people(db, keyword(r), r.bool("isCarde")), r));
        s.route("GET", "Cadre/{cadreId}", (db, r) -> cadre(db, r.param("cadreId")));
        s.route("PUT", "Cadre/{cadreId}", CadreApi::updateCadre);
        s.route("GET", "Dictionary/item_diclist", (db, r) -> db.dictionaries);
        s.route("POST", "UserConcern/addList", CadreApi::follow);
        s.route("POST", "UserConcern/deleteList", CadreApi::unfollow);
        s.route("POST", "UserConcern/pagelist", CadreApi::follows);
    }

    static Store.Cadre cadre(Store db, String id) {
        Store.Cadre c = db.cadre(id);
        if (c == null) throw refuse("老干部不存在");
        return c;
    }

    /** The search screens send the word as keyword and as keyward. */
    private static String keyword(Api.Req r) {
        return blank(r.str("keyword")) ? r.str("keyward") : r.str("keyword");
    }

    private static Object companies(Store db, Api.Req r) {
        List<Store.Company> out = new ArrayList<>();
        for (Store.Company c : db.companies) {
            if (matches(c.name, r.str("companyName"))) out.add(c);
        }
        return out;
    }

    /** The company itself, then its direct child units. */
    private static Object childCompanies(Store db, Api.Req r) {
        Store.Company company = db.company(r.param("companyId"));
        if (company == null) throw refuse("单位不存在");
        List<Store.Company> out = new ArrayList<>();
        out.add(company);
        for (Store.Company c : db.companies) {
            if (company.id.equals(c.parentId)) out.add(c);
        }
        return out;
    }

    /** Departments of a company with their managers; a keyword keeps only the managers whose name has it. */
    private static Object departments(Store db, Api.Req r) {
        String companyId = blank(r.str("companyId")) ? r.user.companyId : r.str("companyId");
        String keyword = r.str("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Department d : db.departments) {
            if (!companyId.equals(d.companyId)) continue;
            List<Store.Manager> managers = new ArrayList<>();
            for (Store.Manager m : d.managers) {
                if (matches(m.realName, keyword)) managers.add(m);
            }
            if (blank(keyword) || !managers.isEmpty()) out.add(obj("id", d.id, "name", d.name, "managers", managers));
        }
        return out;
    }

    /** ModelCadre rows of a company and the units under it, A-Z by name index. */
    private static Object telBook(Store db, Api.Req r) {
        String companyId = r.str("companyId");
        List<Store.Cadre> found = new ArrayList<>();
        for (Store.Cadre c : db.cadres) {
            if (db.within(c.companyId, companyId) && matches(c.realName, r.str("keyword"))) found.add(c);
        }
        found.sort(Comparator.comparing((Store.Cadre c) -> c.nameIndex).thenComparing(c -> c.realName));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Cadre c : found) {
            out.add(obj("cadreId", c.id, "realName", c.realName, "dutiesName", c.dutiesName, "headImg", c.headImg,
                    "nameIndex", c.nameIndex));
        }
        return out;
    }

    /** ModelSearch rows of units (resultType 0). */
    private static List<Map<String, Object>> units(Store db, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Company c : db.companies) {
            if (matches(c.name, keyword)) out.add(obj("id", c.id, "name", c.name, "resultType", 0));
        }
        return out;
    }

    /**
     * ModelSearch rows of people (resultType 1): cadres when isCadre, else work staff (department
     * managers). The result screens have row layouts for types 0 and 1 only.
     */
    private static List<Map<String, Object>> people(Store db, String keyword, boolean isCadre) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (isCadre) {
            for (Store.Cadre c : db.cadres) {
                if (matches(c.realName, keyword)) {
                    out.add(obj("id", c.id, "name", c.realName, "headImg", c.headImg, "mobile", c.mobile, "resultType", 1));
                }
            }
        } else {
            for (Store.Department d : db.departments) {
                for (Store.Manager m : d.managers) {
                    if (matches(m.realName, keyword)) {
                        out.add(obj("id", m.id, "name", m.realName, "headImg", m.headImg, "mobile", m.mobile,
                                "officeTel", m.officeTel, "resultType", 1));
                    }
                }
            }
        }
        return out;
    }

    private static Object searchAll(Store db, Api.Req r) {
        List<Map<String, Object>> out = units(db, keyword(r));
        out.addAll(people(db, keyword(r), r.bool("isCarde")));
        return out;
    }

    /** Takes the ModelCadreDetails fields that are present; coded fields must be keys of their dictionary. */
    private static Object updateCadre(Store db, Api.Req r) {
        Store.Cadre c = cadre(db, r.param("cadreId"));
        if (r.str("realName") != null && blank(r.str("realName"))) throw bad("姓名不能为空");
        String birthDate = null;
        if (!blank(r.str("birthDate"))) {
            LocalDateTime t = Store.parseTime(r.str("birthDate"));
            if (t == null) throw bad("出生日期格式不正确");
            birthDate = t.format(Store.TIME);
        }
        for (String[] coded : CODED) {
            String key = r.str(coded[0]);
            Store.DictType dict = db.dict(coded[1]);
            if (!blank(key) && dict != null && Store.find(dict.dictionaryList, i -> key.equals(i.key)) == null) {
                throw bad(coded[2] + "取值无效");
            }
        }
        if (r.str("realName") != null) {
            c.realName = r.str("realName").trim();
            c.nameIndex = Store.nameIndex(c.realName);
        }
        if (r.str("mobile") != null) c.mobile = r.str("mobile").trim();
        if (birthDate != null) c.birthDate = birthDate;
        try {
            for (String[] coded : CODED) {
                String key = r.str(coded[0]);
                if (key != null) {
                    Field f = Store.Cadre.class.getDeclaredField(coded[0]);
                    f.set(c, blank(key) ? null : key.trim());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** ReportCountInfo, counted from the stored cadres on every call. */
    private static Object report(Store db, Api.Req r) {
        int party = 0, early = 0, retired = 0, earlyParty = 0, retiredParty = 0, men = 0, women = 0;
        int[] ages = new int[5];
        for (Store.Cadre c : db.cadres) {
            boolean member = PARTY.contains(c.politicalStatus);
            if (member) party++;
            if (RETIRED_EARLY.equals(c.retireType)) {
                early++;
                if (member) earlyParty++;
            } else if (RETIRED.equals(c.retireType)) {
                retired++;
                if (member) retiredParty++;
            }
            if ("男".equals(c.sex)) men++;
            if ("女".equals(c.sex)) women++;
            LocalDateTime birth = Store.parseTime(c.birthDate);
            if (birth != null) {
                int age = Period.between(birth.toLocalDate(), Store.today()).getYears();
                ages[age < 70 ? 0 : Math.min(4, age / 10 - 6)]++;
            }
        }
        String early0 = db.dictValue("retire_type", RETIRED_EARLY), retired0 = db.dictValue("retire_type", RETIRED);
        String[] ageNames = {"70岁以下", "70-79岁", "80-89岁", "90-99岁", "100岁及以上"};
        List<Map<String, Object>> ageRange = new ArrayList<>();
        for (int i = 0; i < ages.length; i++) ageRange.add(entry(ageNames[i], ages[i]));
        return obj("carderAndPartyCount", Arrays.asList(entry("老干部", db.cadres.size()), entry("党员", party)),
                "departureAndRetireCount", Arrays.asList(entry(early0, early), entry(retired0, retired)),
                "departureAndRetirePartyCount", Arrays.asList(entry(early0 + "党员", earlyParty), entry(retired0 + "党员", retiredParty)),
                "manAndWomanCount", Arrays.asList(entry("男", men), entry("女", women)),
                "ageRangeCount", ageRange);
    }

    private static Map<String, Object> entry(String name, int value) {
        return obj("name", name, "value", value);
    }

    private static List<String> followed(Store db, Api.Req r) {
        return db.follows.computeIfAbsent(r.user.id, k -> new ArrayList<>());
    }

    private static Object follow(Store db, Api.Req r) {
        List<String> ids = r.list("ids");
        if (ids.isEmpty()) throw bad("请选择老干部");
        for (String id : ids) cadre(db, id);
        List<String> followed = followed(db, r);
        for (String id : ids) {
            if (!followed.contains(id)) followed.add(id);
        }
        return null;
    }

    private static Object unfollow(Store db, Api.Req r) {
        List<String> ids = r.list("ids");
        if (ids.isEmpty()) throw bad("请选择要删除的记录");
        followed(db, r).removeAll(ids);
        return null;
    }

    /** ModelCadreDetails of the followed cadres, the latest followed first. */
    private static Object follows(Store db, Api.Req r) {
        List<Store.Cadre> out = new ArrayList<>();
        for (String id : followed(db, r)) {
            Store.Cadre c = db.cadre(id);
            if (c != null) out.add(c);
        }
        Collections.reverse(out);
        return page(out, r);
    }
}
