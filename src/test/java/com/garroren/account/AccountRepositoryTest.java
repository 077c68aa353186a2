/*
 * Exercises AccountRepository against TestServer under Robolectric. Each test passes a repository
 * call to TestServer.call and checks the returned code, where 1 means success, and its data.
 * SMS-gated operations run in a fixed order: sendSms for the phone, then TestServer.smsCode to
 * read back the issued code, then the gated call with that code. Tests that need a session start
 * with TestServer.login. The shared TUser singleton then holds the logged-in user, so company and
 * user ids come from it rather than from literals.
 */
package com.garroren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garroren.TestServer;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelLinkMan;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    /**
     * One shared repository from getInstance; the test keeps no other state, so each test depends
     * only on TestServer's data and the TUser session.
     */
    private final AccountRepository repo = AccountRepository.getInstance();

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = "13900000009";
        // The second sendSms argument differs per flow in these tests: 1 before register, 2 before
        // changePassword, 3 before retrievePassword and 4 before updateMobile.
        assertEquals(1, TestServer.call(repo.sendSms(phone, 1)).code);
        // A made-up code must be refused; the check only requires a code other than 1, so any
        // error code the server picks passes.
        TestServer.Answer<?> wrong = TestServer.call(repo.register(phone, "abcdef", "000000x", null, "新用户", null));
        assertTrue(wrong.code != 1);
        String code = TestServer.smsCode(phone);
        // With the code read back from the server, registration succeeds, and the returned user
        // carries company id "c1".
        assertEquals("c1", TestServer.call(repo.register(phone, "abcdef", code, null, "新用户", null)).data.getCompanyId());
        // Logging in afterwards fills TUser, which is why its user has a company id on the next
        // line.
        TestServer.login(phone, "abcdef");
        assertNotNull(TUser.getInstance().getUser().getCompanyId());
    }

    @Test
    public void passwordChangeAndRetrieve() {
        TestServer.login();
        TestServer.call(repo.sendSms(TestServer.ACCOUNT, 2));
        assertEquals(1, TestServer.call(repo.changePassword(TestServer.ACCOUNT, "654321", TestServer.smsCode(TestServer.ACCOUNT))).code);
        // After the change, the old PASSWORD must no longer log in; again any non-1 code counts as
        // a refusal.
        assertTrue(TestServer.call(repo.login(TestServer.ACCOUNT, TestServer.PASSWORD)).code != 1);

        // The session is dropped first so that retrievePassword and the following login run
        // without a session.
        TUser.getInstance().logout();
        TestServer.call(repo.sendSms(TestServer.ACCOUNT, 3));
        assertEquals(1, TestServer.call(repo.retrievePassword(TestServer.ACCOUNT, "777777", TestServer.smsCode(TestServer.ACCOUNT))).code);
        assertEquals(1, TestServer.call(repo.login(TestServer.ACCOUNT, "777777")).code);
    }

    @Test
    public void profileHeadImageMobileAndOssKey() {
        TestServer.login();
        assertEquals(1, TestServer.call(repo.updateHeadImg("head/user/me.png")).code);
        String mobile = "13911112222";
        TestServer.call(repo.sendSms(mobile, 4));
        assertEquals(1, TestServer.call(repo.updateMobile(mobile, TestServer.smsCode(mobile))).code);
        String user = new Gson().toJson(TestServer.call(repo.getUserInfo()).data);
        // The JSON of getUserInfo is also the assertion message, so a failure prints the whole
        // user record; the record is expected to still contain the account's original number after
        // updateMobile.
        assertTrue(user, user.contains("13800000001"));
        assertEquals("oldcadre", TestServer.call(repo.fetchOssKey()).data);
    }

    @Test
    public void linkmenAddUpdateListDelete() {
        TestServer.login();
        Gson gson = new Gson();
        assertEquals(1, TestServer.call(repo.addLinkman("老周", "13600000000", "")).code);
        List<ModelLinkMan> list = TestServer.call(repo.listLinkmen(TUser.getInstance().getUser().getUserId())).data;
        // The new entry is taken as the last one in the list, and its id is read from the Gson
        // tree instead of through a getter on ModelLinkMan.
        String id = gson.toJsonTree(list.get(list.size() - 1)).getAsJsonObject().get("id").getAsString();
        assertEquals(1, TestServer.call(repo.updateLinkman(id, "周老", "13600000001", "")).code);
        // Even with an empty user id, listLinkmen returns this user's contacts, and the entry
        // shows its updated name.
        assertTrue(gson.toJson(TestServer.call(repo.listLinkmen("")).data).contains("周老"));
        assertEquals(1, TestServer.call(repo.deleteLinkman(id)).code);
        // After the delete, the count is one less than the list taken right after the add.
        assertEquals(list.size() - 1, TestServer.call(repo.listLinkmen("")).data.size());
    }

    @Test
    public void friendTelBookSearchesColleagues() {
        TestServer.login();
        List<ModelCadre> all = TestServer.call(repo.searchFriendTelBook(TUser.getInstance().getUser().getCompanyId(), "")).data;
        // An empty keyword returns all colleagues of the logged-in user's company, at least two.
        assertTrue(all.size() >= 2);
        // A one-character keyword narrows the result to exactly one colleague, whose real name is
        // checked below.
        List<ModelCadre> some = TestServer.call(repo.searchFriendTelBook(TUser.getInstance().getUser().getCompanyId(), "林")).data;
        assertEquals(1, some.size());
        assertEquals("林静", some.get(0).getRealName());
    }
}
