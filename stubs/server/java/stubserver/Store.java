// Stand-in backend server for local runs and tests, not the real service: the in-memory data.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the server holds. Loaded from the class-path seed stubserver/seed.json; the field names
 * of the records are the JSON names the app reads, so most records are sent as they are.
 */
final class Store {

    /**
     * Holds the server's whole state in memory. load() fills the record lists from the class-path
     * resource seed.json with Gson, gives each cadre without a nameIndex one from its name's first
     * letter or the surname table, and turns every seed object into a stored blob. The transient
     * maps and the id counter are skipped by Gson and start empty on each load, so tokens, SMS
     * codes, uploads and blobs put at run time are lost between loads. nextId counts up from 1000,
     * so the first id given is the prefix followed by 1001. find returns the first match or null.
     * within walks parentId links upward from a company to test whether it lies under a root.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    List<Company> companies = new ArrayList<>();
    List<Department> departments = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Cadre> cadres = new ArrayList<>();
    List<DictType> dictionaries = new ArrayList<>();
    List<Linkman> linkmen = new ArrayList<>();
    Map<String, List<String>> follows = new HashMap<>();    // user id -> followed cadre ids, oldest first
    List<BirthRemind> birthdayReminds = new ArrayList<>();
    List<Schedule> schedules = new ArrayList<>();
    List<Help> helps = new ArrayList<>();
    List<Theme> visitThemes = new ArrayList<>();
    List<Visit> visits = new ArrayList<>();
    List<FileRec> files = new ArrayList<>();
    List<Article> exchanges = new ArrayList<>();
    List<Theme> journalTypes = new ArrayList<>();
    List<Article> journals = new ArrayList<>();
    List<Article> goldenThemes = new ArrayList<>();
    List<Article> goldens = new ArrayList<>();
    List<Article> works = new ArrayList<>();
    List<HelpItem> helpItems = new ArrayList<>();
    List<Drama> dramas = new ArrayList<>();
    List<Game> games = new ArrayList<>();
    List<SeedObject> objects = new ArrayList<>();

    // run-time state, not in the seed
    transient Map<String, String> tokens = new HashMap<>();      // token -> user id
    transient Map<String, String> smsCodes = new HashMap<>();    // mobile -> last code sent
    transient Map<String, Oss.Blob> blobs = new HashMap<>();     // object key -> bytes
    transient Map<String, Oss.Upload> uploads = new HashMap<>(); // upload id -> parts
    private transient int seq = 1000;

    static final class Company { String id, name, parentId; }
    static final class Manager { String id, realName, dutiesName, mobile, officeTel, headImg; }
    static final class Department { String id, companyId, name; List<Manager> managers = new ArrayList<>(); }
    static final class User { String id, userAccount, userPassword, realName, mobile, headImg, companyId, imAccount, dutiesName; }
    static final class Cadre {
        String id, companyId, realName, sex, mobile, birthDate, retireType, people, nativePlace, educationDegree,
                politicalStatus, curPhysiclalStatus, companyType, enjoyTreatment, dutiesCode, dutiesName, headImg, nameIndex;
    }
    static final class DictItem { String key, value; }
    static final class DictType { String itemCode; List<DictItem> dictionaryList = new ArrayList<>(); }
    static final class Linkman { String id, userId, realName, linkTel, headImg; }
    static final class BirthRemind { String id, userId, cadreId, birthDay; int birthType; }
    static final class Schedule { String id, userId, remindContent, remindTime, updateDate; }
    static final class Help { String id, cadreId, helpTime, reason, remark; double helpMoney; }
    static final class Theme { String id, name, coverPhoto; }
    static final class Visit { String id, consolationThemeId, cadreId, userId, consolationTime, remark; }
    static final class FileRec { String id, title, fileUrl, sendCompanyId, receiveCompanyId, creatorTime; boolean downLoadMark; }
    /** Situation exchanges, journals, golden items and themes, works. */
    static final class Article {
        String id, companyId, themeId, typeId, userId, title, source, content, coverPhoto, creatorTime, publishTime, videoUrl;
        int browseCount, commentCount, praiseCount, infoType;
    }
    static final class HelpItem { String id, title, content; int type; }
    static final class Drama { String id, name, coverPhoto, downloadLink, dramaTypeId; }
    static final class Game { String id, name, linkUrl, coverPhoto; }
    static final class SeedObject { String key, contentType, text; }

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            for (Cadre c : s.cadres) {
                if (c.nameIndex == null) c.nameIndex = nameIndex(c.realName);
            }
            for (SeedObject o : s.objects) {
                s.blobs.put(o.key, new Oss.Blob(o.text.getBytes(StandardCharsets.UTF_8), o.contentType));
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    Company company(String id) { return id == null ? null : find(companies, c -> id.equals(c.id)); }
    Cadre cadre(String id) { return id == null ? null : find(cadres, c -> id.equals(c.id)); }
    User user(String id) { return id == null ? null : find(users, u -> id.equals(u.id)); }

    String companyName(String id) {
        Company c = company(id);
        return c == null ? null : c.name;
    }

    /** True when the company is root itself or lies below it. A blank root takes every company. */
    boolean within(String companyId, String root) {
        if (root == null || root.isEmpty()) return true;
        for (Company c = company(companyId); c != null; c = company(c.parentId)) {
            if (root.equals(c.id)) return true;
        }
        return false;
    }

    DictType dict(String itemCode) {
        return find(dictionaries, d -> itemCode.equals(d.itemCode));
    }

    String dictValue(String itemCode, String key) {
        DictType d = dict(itemCode);
        DictItem i = d == null || key == null ? null : find(d.dictionaryList, x -> key.equals(x.key));
        return i == null ? key : i.value;
    }

    // 常见姓氏的拼音首字母，用于通讯录的 A-Z 索引
    private static final String[] SURNAMES = {
            "A安艾敖", "B白包鲍毕边卞柏贝", "C曹常陈程成崔蔡柴车褚岑池", "D戴邓丁董杜段窦狄", "F范方房费冯符傅付樊",
            "G高葛耿龚顾关郭管甘谷", "H韩郝何贺洪侯胡华黄霍", "J纪季贾江姜蒋焦金靳景", "K康孔柯匡",
            "L赖兰雷黎李连梁廖林刘柳龙卢鲁陆路吕罗骆", "M马毛梅孟米苗莫穆", "N倪聂宁牛", "O欧", "P潘庞裴彭皮蒲",
            "Q齐钱秦邱裘屈", "R任荣阮", "S沈盛石史舒宋苏孙施邵申", "T谭汤唐陶田童涂", "W万汪王韦魏温文翁吴武伍",
            "X夏向肖萧谢辛熊徐许薛", "Y严阎颜杨姚叶易殷尹于余俞袁岳闫", "Z曾张章赵郑钟周朱祝庄卓邹左"};

    static String nameIndex(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = name.charAt(0);
        if (Character.isLetter(c) && c < 128) return String.valueOf(Character.toUpperCase(c));
        for (String s : SURNAMES) {
            if (s.indexOf(c, 1) > 0) return s.substring(0, 1);
        }
        return "#";
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"};

    /** Reads the time forms the app sends; null when it is none of them. */
    static LocalDateTime parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        for (String p : PATTERNS) {
            try {
                return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        try {
            return LocalDate.parse(s.replace('/', '-')).atStartOfDay();
        } catch (RuntimeException ignored) {
        }
        if (s.matches("\\d{10,13}")) {
            long ms = Long.parseLong(s) * (s.length() == 10 ? 1000 : 1);
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault());
        }
        return null;
    }
}
