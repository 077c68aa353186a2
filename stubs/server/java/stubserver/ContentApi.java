// Stand-in backend server for local runs and tests, not the real service: dramas, games, golden years, works, help centre, journals.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Api.blank;
import static stubserver.Api.obj;
import static stubserver.Api.page;
import static stubserver.Api.refuse;

/**
 * Registers the content endpoints on the StubServer, each answering from the in-memory Store. The
 * list endpoints filter one Store list, sort it where needed and return the result through
 * Api.page. Sorting by publishTime compares the strings, which for the "yyyy-MM-dd HH:mm:ss" form
 * Store.now writes is time order. Golden/{id} and PeriodicalJournal/{id} return the stored record
 * itself, and Golden/{id} first raises its browseCount. Works POST appends a record with a "w" id
 * from nextId. Game links are prefixed with the server url, and games/{page} and HelpInfo/page
 * answer with small HTML pages.
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(StubServer s) {
        s.route("POST", "Drama/pagelist", ContentApi::dramas);
        s.route("POST", "Game/pagelist", (db, r) -> games(db, r, s.url()));
        s.open("GET", "games/{page}", ContentApi::gamePage);
        s.route("GET", "Golden/theme/allList", (db, r) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Article t : db.goldenThemes) out.add(obj("id", t.id, "title", t.title));
            return out;
        });
        s.route("POST", "Golden/pagelist", ContentApi::goldens);
        s.route("GET", "Golden/{id}", (db, r) -> viewed(db.goldens, r.param("id")));
        s.route("POST", "Works/pagelist", ContentApi::works);
        s.route("POST", "Works", ContentApi::publish);
        s.route("GET", "HelpInfo/list", ContentApi::helpList);
        s.open("GET", "HelpInfo/page", ContentApi::helpPage);
        s.route("GET", "PeriodicalJournal/type/allList", (db, r) -> db.journalTypes);
        s.route("POST", "PeriodicalJournal/pagelist", ContentApi::journals);
        s.route("GET", "PeriodicalJournal/{id}", (db, r) -> {
            Store.Article a = Store.find(db.journals, x -> x.id.equals(r.param("id")));
            if (a == null) throw refuse("期刊不存在");
            return a;
        });
    }

    /** The item, its browse count raised by one. */
    private static Store.Article viewed(List<Store.Article> list, String id) {
        Store.Article a = Store.find(list, x -> x.id.equals(id));
        if (a == null) throw refuse("内容不存在");
        a.browseCount++;
        return a;
    }

    private static Object dramas(Store db, Api.Req r) {
        String typeId = r.str("dramaTypeId");
        List<Store.Drama> out = new ArrayList<>();
        for (Store.Drama d : db.dramas) {
            if (blank(typeId) || typeId.equals(d.dramaTypeId)) out.add(d);
        }
        return page(out, r);
    }

    /** Golden items of a theme (all themes when blank) from the company and the units under it, the newest first. */
    private static Object goldens(Store db, Api.Req r) {
        String themeId = r.str("themeId");
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : db.goldens) {
            if ((blank(themeId) || themeId.equals(a.themeId)) && db.within(a.companyId, r.str("companyId"))) out.add(a);
        }
        out.sort(Comparator.comparing((Store.Article a) -> a.publishTime).reversed());
        return page(out, r);
    }

    /** The journals of a type, the newest first. */
    private static Object journals(Store db, Api.Req r) {
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : db.journals) {
            if (a.typeId.equals(r.str("typeId"))) out.add(a);
        }
        out.sort(Comparator.comparing((Store.Article a) -> a.publishTime).reversed());
        return page(out, r);
    }

    /** sortType 0: the newest first (on a tie of publishTime, the later added); 1: the most viewed first. */
    private static Object works(Store db, Api.Req r) {
        List<Store.Article> out = new ArrayList<>(db.works);
        Collections.reverse(out);
        Comparator<Store.Article> newest = Comparator.comparing((Store.Article a) -> a.publishTime).reversed();
        out.sort(r.num("sortType", 0) == 1
                ? Comparator.comparingInt((Store.Article a) -> a.browseCount).reversed().thenComparing(newest)
                : newest);
        return page(out, r);
    }

    private static Object publish(Store db, Api.Req r) {
        String title = r.need("title", "请输入作品标题");
        String content = r.need("content", "请输入作品内容");
        Store.Article a = new Store.Article();
        a.id = db.nextId("w");
        a.userId = r.user.id;
        a.companyId = r.user.companyId;
        a.title = title;
        a.content = content;
        a.source = r.user.realName;
        a.publishTime = Store.now();
        db.works.add(a);
        return null;
    }

    /** The games with their links on this server, as reached at url. */
    private static Object games(Store db, Api.Req r, String url) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Game g : db.games) {
            out.add(obj("id", g.id, "name", g.name, "coverPhoto", g.coverPhoto, "linkUrl", g.linkUrl == null ? null : url + g.linkUrl));
        }
        return page(out, r);
    }

    /** A plain page named after the game whose link it is. */
    private static Object gamePage(Store db, Api.Req r) {
        Store.Game g = Store.find(db.games, x -> ("/api/games/" + r.param("page")).equals(x.linkUrl));
        return g == null ? html(404, "游戏不存在", "") : html(200, escape(g.name), "");
    }

    private static Object helpList(Store db, Api.Req r) {
        int type = r.num("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.HelpItem h : db.helpItems) {
            if (h.type == type) out.add(obj("id", h.id, "title", h.title, "type", h.type));
        }
        return out;
    }

    private static Object helpPage(Store db, Api.Req r) {
        String id = r.str("id");
        Store.HelpItem h = id == null ? null : Store.find(db.helpItems, x -> x.id.equals(id));
        String title = h == null ? "帮助内容不存在" : escape(h.title);
        String body = h == null ? "<p>帮助内容不存在或已删除。</p>" : h.content;
        return html(h == null ? 404 : 200, title, body);
    }

    private static Api.Html html(int status, String title, String body) {
        return new Api.Html(status, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>\n"
                + "<body><h3>" + title + "</h3>\n" + body + "\n</body></html>\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
