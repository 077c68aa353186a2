// Stand-in backend server for local runs and tests, not the real service: accounts (UserApi).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Api.bad;
import static stubserver.Api.blank;
import static stubserver.Api.obj;
import static stubserver.Api.refuse;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.open("POST", "OAuth/login", AccountApi::login);
        s.open("POST", "user/register", AccountApi::registerUser);
        s.open("GET", "System/sms/send", AccountApi::sendSms);
        s.open("POST", "User/pwd/retrieve", AccountApi::retrievePassword);
        s.route("GET", "OAuth/user_info", (db, r) -> userInfo(db, r.user));
        s.route("GET", "User/head_osskey", (db, r) -> Oss.BUCKET);
        s.route("PUT", "User/pwd/modify", AccountApi::changePassword);
        s.route("POST", "User/modify/head", AccountApi::updateHeadImg);
        s.route("POST", "User/modify/mobile", AccountApi::updateMobile);
        s.route("GET", "User/linkman/list", AccountApi::listLinkmen);
        s.route("POST", "User/linkman", (db, r) -> saveLinkman(db, r, null));
        s.route("PUT", "User/linkman/{id}", (db, r) -> saveLinkman(db, r, linkman(db, r)));
        s.route("DELETE", "User/linkman/{id}", (db, r) -> {
            db.linkmen.remove(linkman(db, r));
            return null;
        });
        s.route("POST", "Cadre/friend/tel_book", AccountApi::friendTelBook);
    }

    /** ModelUserInfo. userId is the IM account (what TUser.getUid() is compared with); null without one. */
    static Map<String, Object> userInfo(Store db, Store.User u) {
        return obj("id", u.id, "userId", u.imAccount, "userAccount", u.userAccount, "realName", u.realName,
                "mobile", u.mobile, "headImg", u.headImg, "dutiesName", u.dutiesName, "companyId", u.companyId,
                "companyName", db.companyName(u.companyId), "imAccount", u.imAccount);
    }

    private static Object login(Store db, Api.Req r) {
        String account = r.need("userAccount", "请输入账号");
        String password = r.str("userPassword");
        if (blank(password)) throw bad("请输入密码");
        Store.User u = Store.find(db.users, x -> account.equals(x.userAccount) || account.equals(x.mobile));
        if (u == null || !password.equals(u.userPassword)) throw refuse("用户名或密码错误");
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        db.tokens.put(token.toString(), u.id);
        return obj("token", token.toString());
    }

    private static Object registerUser(Store db, Api.Req r) {
        String phone = mobile(r.str("phone"));
        String password = password(r.str("password"));
        if (userByMobile(db, phone) != null) throw refuse("该手机号已注册");
        checkCode(db, phone, r.str("code"));
        Store.Company top = Store.find(db.companies, c -> c.parentId == null);
        Store.User u = new Store.User();
        u.id = db.nextId("u");
        u.userAccount = phone;
        u.mobile = phone;
        u.userPassword = password;
        u.realName = blank(r.str("name")) ? phone : r.str("name").trim();
        u.headImg = r.str("avatar");
        u.companyId = top == null ? null : top.id;
        db.users.add(u);
        return userInfo(db, u);
    }

    private static Object sendSms(Store db, Api.Req r) {
        String mobile = mobile(r.str("mobile"));
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        db.smsCodes.put(mobile, code);
        System.out.println("[stand-in sms] type " + r.num("type", 0) + ", code " + code + " for " + mobile);
        return null;
    }

    private static Object changePassword(Store db, Api.Req r) {
        String mobile = mobile(r.str("mobile"));
        if (!mobile.equals(r.user.mobile)) throw refuse("手机号与当前账号不一致");
        String password = password(r.str("newPwd"));
        checkCode(db, mobile, r.str("checkCode"));
        r.user.userPassword = password;
        return null;
    }

    private static Object retrievePassword(Store db, Api.Req r) {
        String mobile = mobile(r.str("mobile"));
        Store.User u = userByMobile(db, mobile);
        if (u == null) throw refuse("该手机号未注册");
        String password = password(r.str("newPwd"));
        checkCode(db, mobile, r.str("checkCode"));
        u.userPassword = password;
        return null;
    }

    private static Object updateHeadImg(Store db, Api.Req r) {
        r.user.headImg = r.need("headImg", "请上传头像");
        return r.user.headImg;
    }

    private static Object updateMobile(Store db, Api.Req r) {
        String mobile = mobile(r.str("mobile"));
        Store.User other = userByMobile(db, mobile);
        if (other != null && other != r.user) throw refuse("该手机号已被使用");
        checkCode(db, mobile, r.str("checkCode"));
        r.user.mobile = mobile;
        return null;
    }

    /** The contacts of the user whose userId (the one userInfo hands out) is given; blank: the caller's own. */
    private static Object listLinkmen(Store db, Api.Req r) {
        String userId = r.str("userId");
        Store.User u = blank(userId) ? r.user : Store.find(db.users, x -> userId.equals(x.imAccount));
        List<Store.Linkman> out = new ArrayList<>();
        for (Store.Linkman l : db.linkmen) {
            if (u != null && u.id.equals(l.userId)) out.add(l);
        }
        return out;
    }

    private static Store.Linkman linkman(Store db, Api.Req r) {
        String id = r.param("id");
        Store.Linkman l = Store.find(db.linkmen, x -> x.id.equals(id) && x.userId.equals(r.user.id));
        if (l == null) throw refuse("联系人不存在");
        return l;
    }

    private static Object saveLinkman(Store db, Api.Req r, Store.Linkman l) {
        String realName = r.need("realName", "请输入联系人姓名");
        String linkTel = r.need("linkTel", "请输入联系电话");
        if (l == null) {
            l = new Store.Linkman();
            l.id = db.nextId("lm");
            l.userId = r.user.id;
            db.linkmen.add(l);
        }
        l.realName = realName;
        l.linkTel = linkTel;
        l.headImg = r.str("headImg");
        return null;
    }

    /** Staff users of a company (default: the user's own) as ModelCadre; userId is the IM account. */
    private static Object friendTelBook(Store db, Api.Req r) {
        String companyId = blank(r.str("companyId")) ? r.user.companyId : r.str("companyId");
        String keyword = r.str("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : db.users) {
            if (companyId.equals(u.companyId) && Api.matches(u.realName, keyword)) {
                out.add(obj("cadreId", u.id, "userId", u.imAccount, "realName", u.realName, "dutiesName", u.dutiesName,
                        "headImg", u.headImg, "nameIndex", Store.nameIndex(u.realName)));
            }
        }
        out.sort(Comparator.comparing(m -> (String) m.get("nameIndex")));
        return out;
    }

    private static Store.User userByMobile(Store db, String mobile) {
        return Store.find(db.users, x -> mobile.equals(x.userAccount) || mobile.equals(x.mobile));
    }

    private static String mobile(String s) {
        if (s == null || !s.trim().matches("1\\d{10}")) throw bad("请输入正确的手机号");
        return s.trim();
    }

    private static String password(String s) {
        if (blank(s)) throw bad("请输入密码");
        if (s.length() < 6) throw bad("密码不能少于6位");
        return s;
    }

    /** The code last sent to this mobile; it is used up once it matches. */
    private static void checkCode(Store db, String mobile, String code) {
        if (blank(code)) throw bad("请输入验证码");
        if (!code.trim().equals(db.smsCodes.get(mobile))) throw refuse("验证码错误或已失效");
        db.smsCodes.remove(mobile);
    }
}
