/*
 * Opens the communication, journal and golden-years screens and checks the rows and detail text
 * they load from the test server. Lists are reached from the home screen through the Ui helpers,
 * and tapping a row follows into the detail activity it starts. Detail screens are also opened
 * directly with an id extra built by detail(). Detail text loads asynchronously, so each check
 * first waits for the title to fill.
 */
package com.garroren.view.pages;

import static com.garroren.Ui.row;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.view.autumn.AutumnActivity;
import com.garroren.view.autumn.JournalDetailActivity;
import com.garroren.view.communicate.CommunicateDetailsActivity;
import com.garroren.view.communicate.CommunicateListActivity;
import com.garroren.view.subject.GoldenDetailActivity;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommunicateTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    private static Intent detail(Class<?> type, String id) {
        // Every detail activity here reads the item id from the id extra.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
    }

    @Test
    public void listOpensDetailThatReloads() {
        CommunicateListActivity list = Ui.fromHome(R.id.home_communicate);
        // The list has three rows: the first shows no link, the second shows its link and the
        // third shows a video layout, so each kind of row is covered.
        RecyclerView rows = Ui.list(list.getWindow().getDecorView(), 3);
        View first = row(rows, 0);
        assertEquals("市委老干部局召开离退休干部情况通报会", text(first, R.id.title));
        assertEquals("阅36", text(first, R.id.count));
        assertEquals(View.GONE, first.findViewById(R.id.link).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.link).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.videoLayout).getVisibility());

        row(rows, 0).performClick();
        CommunicateDetailsActivity detail = Ui.follow(list);
        TestServer.await(() -> text(detail, R.id.detail_title).length() > 0);
        assertEquals("市委老干部局召开离退休干部情况通报会", text(detail, R.id.detail_title));
        assertEquals("市委老干部局", text(detail, R.id.detail_source));
        assertEquals("2026-12-05 10:00:00", text(detail, R.id.detail_time));
        assertEquals("会议通报了全市经济社会发展情况，听取了老同志的意见建议。", text(detail, R.id.detail_content).trim());

        ((TextView) detail.findViewById(R.id.detail_title)).setText("");
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        // Clearing the title and then refreshing proves that pull-to-refresh fetches the item
        // again, because only a reload can fill the title back in.
        TestServer.await(() -> text(detail, R.id.detail_title).length() > 0);
    }

    @Test
    public void journalEntryListsTypesThenJournalsThenDetail() {
        AutumnActivity types = Ui.fromHome(R.id.home_journal);
        // The journal types are listed first; tapping one by its text opens a second
        // AutumnActivity that lists that type's issues, newest issue first.
        Ui.click(Ui.list(types.getWindow().getDecorView(), 2), "老干部工作通讯");
        AutumnActivity journals = Ui.follow(types);
        RecyclerView rows = Ui.list(journals.getWindow().getDecorView(), 2);
        assertEquals(Arrays.asList("老干部工作通讯（第6期）", "老干部工作通讯（第5期）"), Ui.rows(rows));
        Ui.click(rows, "老干部工作通讯（第5期）");
        JournalDetailActivity journal = Ui.follow(journals);
        TestServer.await(() -> text(journal, R.id.detail_title).length() > 0);
        assertEquals("本期介绍各单位走访慰问工作经验。", text(journal, R.id.detail_content).trim());
    }

    @Test
    public void goldenDetailLoadsItsItem() {
        // Opened directly with id gd2, without going through the list, to show that the detail
        // loads from the id alone.
        GoldenDetailActivity golden = Ui.open(GoldenDetailActivity.class, detail(GoldenDetailActivity.class, "gd2"));
        TestServer.await(() -> text(golden, R.id.detail_title).length() > 0);
        assertEquals("我的入党故事", text(golden, R.id.detail_title));
        assertEquals("李国华", text(golden, R.id.detail_source));
    }

    @Test
    public void missingItemShowsServerMessage() {
        // An unknown id shows the server's error message in a dialog; the communication detail
        // shows it by the time opening returns, while the golden detail needs a wait.
        Ui.open(CommunicateDetailsActivity.class, detail(CommunicateDetailsActivity.class, "none"));
        assertEquals("信息不存在", Ui.dialogMessage());
        Ui.open(GoldenDetailActivity.class, detail(GoldenDetailActivity.class, "none"));
        TestServer.await(() -> Ui.dialogMessage().equals("内容不存在"));
    }
}
