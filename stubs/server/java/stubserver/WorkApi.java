// Stand-in backend server for local runs and tests, not the real service: birthdays, schedules, help, visits, files, exchange.
package stubserver;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Api.bad;
import static stubserver.Api.blank;
import static stubserver.Api.obj;
import static stubserver.Api.page;
import static stubserver.Api.refuse;

final class WorkApi {

    private static final Pattern MONTH_DAY = Pattern.compile("(\\d{1,2})\\D+(\\d{1,2})");

    private WorkApi() {
    }

    static void register(StubServer s) {
        s.route("POST", "CadreBirthdayRemind/list", WorkApi::births);
        s.route("POST", "CadreBirthdayRemind", (db, r) -> saveBirth(db, r, null));
        s.route("PUT", "CadreBirthdayRemind/{id}", (db, r) -> saveBirth(db, r, mine(db.birthdayReminds, r, r.param("id"), b -> b.id, b -> b.userId, "生日提醒不存在")));
        s.route("POST", "CadreBirthdayRemind/deleteList", WorkApi::deleteBirths);

        s.route("POST", "UserRemind/list", WorkApi::schedules);
        s.route("POST", "UserRemind", (db, r) -> saveSchedule(db, r, null));
        s.route("PUT", "UserRemind/{remindId}", (db, r) -> saveSchedule(db, r, mine(db.schedules, r, r.param("remindId"), x -> x.id, x -> x.userId, "日程不存在")));
        s.route("POST", "UserRemind/deleteList", (db, r) -> {
            List<String> ids = ids(r);
            db.schedules.removeIf(x -> x.userId.equals(r.user.id) && ids.contains(x.id));
            return null;
        });

        s.route("POST", "CadreSpecialHelp/pagelist", WorkApi::helps);
        s.route("POST", "CadreSpecialHelp", (db, r) -> saveHelp(db, r, null));
        s.route("GET", "CadreSpecialHelp/{id}", (db, r) -> helpInfo(db, help(db, r)));
        s.route("PUT", "CadreSpecialHelp/{id}", (db, r) -> saveHelp(db, r, help(db, r)));
        s.route("POST", "CadreSpecialHelp/deleteList", (db, r) -> {
            List<String> ids = ids(r);
            db.helps.removeIf(x -> ids.contains(x.id));
            return null;
        });

        s.route("GET", "Consolation/theme/allList", WorkApi::themes);
        s.route("POST", "Consolation/pagedList", WorkApi::visits);
        s.route("POST", "Consolation", (db, r) -> saveVisit(db, r, null));
        s.route("GET", "Consolation/{id}", (db, r) -> visitInfo(db, visit(db, r)));
        s.route("PUT", "Consolation/{id}", (db, r) -> saveVisit(db, r, visit(db, r)));
        s.route("POST", "Consolation/deleteList", (db, r) -> {
            List<String> ids = ids(r);
            db.visits.removeIf(x -> ids.contains(x.id));
            return null;
        });

        s.route("POST", "FileSend", WorkApi::sendFile);
        s.route("POST", "FileSend/pagelist", (db, r) -> files(db, r, x -> x.sendCompanyId));
        s.route("POST", "FileSend/receive/pagelist", (db, r) -> files(db, r, x -> x.receiveCompanyId));
        s.route("POST", "FileSend/download/attchment", (db, r) -> {
            file(db, r.need("id", "文件不存在")).downLoadMark = true;
            return null;
        });
        s.route("DELETE", "FileSend/{id}", WorkApi::deleteFile);

        s.route("POST", "SituationExchange/pagelist", WorkApi::exchanges);
        s.route("GET", "SituationExchange/{id}", (db, r) -> {
            Store.Article a = Store.find(db.exchanges, x -> x.id.equals(r.param("id")));
            if (a == null) throw refuse("信息不存在");
            a.browseCount++;
            return a;
        });
    }

    /** The user's own record with this id, or refused with the message. */
    private static <T> T mine(List<T> list, Api.Req r, String wanted, Function<T, String> id, Function<T, String> owner, String missing) {
        T t = Store.find(list, x -> id.apply(x).equals(wanted) && r.user.id.equals(owner.apply(x)));
        if (t == null) throw refuse(missing);
        return t;
    }

    private static List<String> ids(Api.Req r) {
        List<String> ids = r.list("ids");
        if (ids.isEmpty()) throw bad("请选择要删除的记录");
        return ids;
    }

    private static String time(Api.Req r, String key, String missing) {
        LocalDateTime t = Store.parseTime(r.str(key));
        if (t == null) throw bad(missing);
        return t.format(Store.TIME);
    }

    // ---- birthday reminders (per user) ----

    /** Birthinfo: birth is the reminder's "MM月dd日", birthDate the cadre's birth year on that day, leftdays from today. */
    private static Map<String, Object> birthInfo(Store db, Store.BirthRemind b) {
        Store.Cadre c = CadreApi.cadre(db, b.cadreId);
        MonthDay day = monthDay(b.birthDay);
        LocalDate today = Store.today();
        LocalDateTime born = Store.parseTime(c.birthDate);
        int year = born == null ? today.getYear() : born.getYear();
        LocalDate birthDate = day.isValidYear(year) ? day.atYear(year) : day.atYear(2000);
        LocalDate next = day.atYear(today.getYear());
        if (next.isBefore(today)) next = day.atYear(today.getYear() + 1);
        return obj("id", b.id, "cadreId", c.id, "realName", c.realName, "dutiesName", c.dutiesName,
                "companyName", db.companyName(c.companyId), "headImg", c.headImg, "birth", b.birthDay,
                "birthDate", birthDate.atStartOfDay().format(Store.TIME), "birthType", b.birthType,
                "leftdays", ChronoUnit.DAYS.between(today, next));
    }

    private static MonthDay monthDay(String s) {
        LocalDateTime t = Store.parseTime(s);
        if (t != null) return MonthDay.from(t);
        Matcher m = s == null ? null : MONTH_DAY.matcher(s);
        try {
            if (m != null && m.find()) return MonthDay.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        } catch (DateTimeException ignored) {
        }
        throw bad("请选择老干部生日");
    }

    /** The user's reminders, the nearest birthday first. */
    private static Object births(Store db, Api.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.BirthRemind b : db.birthdayReminds) {
            if (b.userId.equals(r.user.id)) out.add(birthInfo(db, b));
        }
        out.sort(Comparator.comparing(m -> (Long) m.get("leftdays")));
        return out;
    }

    private static Object saveBirth(Store db, Api.Req r, Store.BirthRemind b) {
        Store.Cadre c = CadreApi.cadre(db, r.need("cadreId", "请选择老干部"));
        MonthDay day = monthDay(r.str("birthDay"));
        int birthType = r.num("birthType", 0);
        if (birthType != 0 && birthType != 1) throw bad("提醒方式不正确");
        Store.BirthRemind same = Store.find(db.birthdayReminds, x -> x.userId.equals(r.user.id) && x.cadreId.equals(c.id));
        if (same != null && same != b) throw refuse("该老干部已添加生日提醒");
        if (b == null) {
            b = new Store.BirthRemind();
            b.id = db.nextId("br");
            b.userId = r.user.id;
            db.birthdayReminds.add(b);
        }
        b.cadreId = c.id;
        b.birthType = birthType;
        b.birthDay = String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth());
        return null;
    }

    /** Deletes the user's reminders by their ids. */
    private static Object deleteBirths(Store db, Api.Req r) {
        List<String> ids = ids(r);
        db.birthdayReminds.removeIf(b -> b.userId.equals(r.user.id) && ids.contains(b.id));
        return null;
    }

    // ---- schedules (per user) ----

    /** ModelSchedule; updateDate is when the record was last saved. */
    private static Object schedules(Store db, Api.Req r) {
        List<Store.Schedule> mine = new ArrayList<>();
        for (Store.Schedule x : db.schedules) {
            if (x.userId.equals(r.user.id)) mine.add(x);
        }
        mine.sort(Comparator.comparing(x -> x.remindTime));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Schedule x : mine) {
            out.add(obj("id", x.id, "remindContent", x.remindContent, "remindTime", x.remindTime, "updateDate", x.updateDate));
        }
        return out;
    }

    private static Object saveSchedule(Store db, Api.Req r, Store.Schedule x) {
        String content = r.need("remindContent", "请填写工作内容");
        String time = time(r, "remindTime", "请选择提醒时间");
        if (x == null) {
            x = new Store.Schedule();
            x.id = db.nextId("ur");
            x.userId = r.user.id;
            db.schedules.add(x);
        }
        x.remindContent = content;
        x.remindTime = time;
        x.updateDate = Store.now();
        return null;
    }

    // ---- special help ----

    private static Store.Help help(Store db, Api.Req r) {
        Store.Help h = Store.find(db.helps, x -> x.id.equals(r.param("id")));
        if (h == null) throw refuse("帮扶记录不存在");
        return h;
    }

    private static Map<String, Object> helpInfo(Store db, Store.Help h) {
        Store.Cadre c = CadreApi.cadre(db, h.cadreId);
        return obj("id", h.id, "cadreId", c.id, "realName", c.realName, "companyName", db.companyName(c.companyId),
                "helpMoney", h.helpMoney, "helpTime", h.helpTime, "reason", h.reason, "remark", h.remark);
    }

    private static Object helps(Store db, Api.Req r) {
        List<Store.Help> all = new ArrayList<>(db.helps);
        Collections.reverse(all);
        all.sort(Comparator.comparing((Store.Help h) -> h.helpTime).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Help h : all) out.add(helpInfo(db, h));
        return page(out, r);
    }

    private static Object saveHelp(Store db, Api.Req r, Store.Help h) {
        Store.Cadre c = CadreApi.cadre(db, r.need("cadreId", "请选择老干部"));
        double money = r.dbl("helpMoney", 0);
        if (money <= 0) throw bad("请输入帮扶金额");
        String time = time(r, "helpTime", "请选择帮扶时间");
        if (h == null) {
            h = new Store.Help();
            h.id = db.nextId("sh");
            db.helps.add(h);
        }
        h.cadreId = c.id;
        h.helpMoney = money;
        h.helpTime = time;
        h.reason = r.str("reason");
        h.remark = r.str("remark");
        return null;
    }

    // ---- visit themes and visits ----

    private static Object themes(Store db, Api.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Theme t : db.visitThemes) {
            long num = db.visits.stream().filter(v -> t.id.equals(v.consolationThemeId)).count();
            out.add(obj("id", t.id, "name", t.name, "num", num));
        }
        return out;
    }

    private static Store.Visit visit(Store db, Api.Req r) {
        Store.Visit v = Store.find(db.visits, x -> x.id.equals(r.param("id")));
        if (v == null) throw refuse("走访记录不存在");
        return v;
    }

    private static Map<String, Object> visitInfo(Store db, Store.Visit v) {
        Store.Theme t = Store.find(db.visitThemes, x -> x.id.equals(v.consolationThemeId));
        Store.Cadre c = db.cadre(v.cadreId);
        return obj("id", v.id, "consolationThemeId", v.consolationThemeId, "consolationThemeName", t == null ? null : t.name,
                "cadreId", v.cadreId, "userId", v.userId, "name", c == null ? null : c.realName,
                "consolationTime", v.consolationTime, "remark", v.remark);
    }

    private static Object visits(Store db, Api.Req r) {
        String themeId = r.str("consolationThemeId");
        List<Store.Visit> found = new ArrayList<>();
        for (Store.Visit v : db.visits) {
            if (blank(themeId) || themeId.equals(v.consolationThemeId)) found.add(v);
        }
        Collections.reverse(found);
        found.sort(Comparator.comparing((Store.Visit v) -> v.consolationTime).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Visit v : found) out.add(visitInfo(db, v));
        return page(out, r);
    }

    private static Object saveVisit(Store db, Api.Req r, Store.Visit v) {
        String themeId = r.need("consolationThemeId", "请选择走访类型");
        if (Store.find(db.visitThemes, t -> t.id.equals(themeId)) == null) throw refuse("走访类型不存在");
        Store.Cadre c = CadreApi.cadre(db, r.need("cadreId", "请选择走访对象"));
        String time = time(r, "consolationTime", "请选择走访时间");
        if (v == null) {
            v = new Store.Visit();
            v.id = db.nextId("cs");
            v.userId = r.user.id;
            db.visits.add(v);
        }
        v.consolationThemeId = themeId;
        v.cadreId = c.id;
        v.consolationTime = time;
        v.remark = r.str("remark");
        return null;
    }

    // ---- file sending ----

    private static Store.FileRec file(Store db, String id) {
        Store.FileRec f = Store.find(db.files, x -> x.id.equals(id));
        if (f == null) throw refuse("文件不存在");
        return f;
    }

    /** One FileInfo per recipient company and attachment; fileUrl is the OSS key. */
    private static Object sendFile(Store db, Api.Req r) {
        String title = r.need("title", "请输入标题");
        List<String> keys = r.list("attachmentList");
        List<String> companyIds = r.list("companyList");
        if (keys.isEmpty()) throw bad("请选择要发送的文件");
        if (companyIds.isEmpty()) throw bad("请选择接收单位");
        for (String id : companyIds) {
            if (db.company(id) == null) throw refuse("接收单位不存在");
        }
        for (String key : keys) {
            if (!db.blobs.containsKey(key)) throw refuse("文件未上传成功，请重新上传");
        }
        for (String id : companyIds) {
            for (String key : keys) {
                Store.FileRec f = new Store.FileRec();
                f.id = db.nextId("fs");
                f.title = title;
                f.fileUrl = key;
                f.sendCompanyId = r.user.companyId;
                f.receiveCompanyId = id;
                f.creatorTime = Store.now();
                db.files.add(f);
            }
        }
        return null;
    }

    /** Files whose sending (or receiving) company is the given one, the newest first. */
    private static Object files(Store db, Api.Req r, Function<Store.FileRec, String> side) {
        String companyId = blank(r.str("companyId")) ? r.user.companyId : r.str("companyId");
        List<Store.FileRec> found = new ArrayList<>();
        for (Store.FileRec f : db.files) {
            if (companyId.equals(side.apply(f))) found.add(f);
        }
        Collections.reverse(found);
        found.sort(Comparator.comparing((Store.FileRec f) -> f.creatorTime).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.FileRec f : found) {
            out.add(obj("id", f.id, "title", f.title, "fileUrl", f.fileUrl, "sendComanyName", db.companyName(f.sendCompanyId),
                    "creatorTime", f.creatorTime, "downLoadMark", f.downLoadMark));
        }
        return page(out, r);
    }

    private static Object deleteFile(Store db, Api.Req r) {
        Store.FileRec f = file(db, r.param("id"));
        if (!f.sendCompanyId.equals(r.user.companyId)) throw refuse("只能删除本单位发送的文件");
        db.files.remove(f);
        return null;
    }

    // ---- situation exchange ----

    private static Object exchanges(Store db, Api.Req r) {
        String companyId = r.str("companyId");
        List<Store.Article> found = new ArrayList<>();
        for (Store.Article a : db.exchanges) {
            if (db.within(a.companyId, companyId)) found.add(a);
        }
        found.sort(Comparator.comparing((Store.Article a) -> a.creatorTime).reversed());
        return page(found, r);
    }
}
