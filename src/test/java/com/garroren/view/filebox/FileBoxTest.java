/*
 * Exercises the file box, an activity with an inbox fragment and a sent fragment fed by the test
 * server's file pages. An inbox row shows either a download icon or a downloaded icon. Tapping it
 * does one of three things: it downloads the file into the storage directory and marks it on the
 * server, it asks before downloading again when the mark is set but no local copy exists, or it
 * opens the local copy through a content URI. Helpers read a fragment's view, the resource an icon
 * was created from, and a file's server record, so tests can check screen and server together.
 * sendNotices adds files so that paging can be tested.
 */
package com.garroren.view.filebox;

import static com.garroren.Ui.list;
import static com.garroren.Ui.row;
import static com.garroren.Ui.rowWith;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.FileInfo;
import com.garroren.utils.StorageUtils;
import com.garroren.view.RootActivity;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileBoxTest {

    /**
     * Built fresh in setUp after login; each test reads its fragments through page.
     */
    private ActivityFileBox box;

    @Before
    public void setUp() {
        TestServer.login();
        box = Robolectric.buildActivity(ActivityFileBox.class).setup().get();
    }

    /**
     * Index 0 is the inbox fragment and 1 the sent fragment, matching the tab order checked in the
     * first test.
     */
    private View page(int i) {
        return box.fragments.get(i).getView();
    }

    private static int icon(View row) {
        // Robolectric records the resource a drawable was created from, which is what lets the
        // tests tell the download icon from the downloaded icon.
        return shadowOf(((ImageView) row.findViewById(R.id.fileView)).getDrawable()).getCreatedFromResId();
    }

    private static FileInfo inbox(String companyId, String id) {
        // Reads only the first page of 20 for companyId and returns null when the id is not on it;
        // the delete test relies on that null.
        RespList<FileInfo> page = TestServer.call(CadreRepository.getInstance().fetchFilePage(companyId, 1, 20)).data;
        for (FileInfo f : page.getData()) {
            if (f.getId().equals(id)) return f;
        }
        return null;
    }

    /** count notices from this user's company c1 to companyId, each with one file, titled 通知1, 通知2 … */
    private static void sendNotices(String companyId, int count) {
        // Counting from 1 gives the titles 通知1 up to 通知count, and every notice carries the same
        // file path.
        for (int i = 1; i <= count; i++) {
            TestServer.call(CadreRepository.getInstance().addNotice(Arrays.asList(companyId),
                    Arrays.asList("file_send/notice_2026_12.txt"), "通知" + i));
        }
    }

    @Test
    public void homeOpensBoxWithTwoTabsAndSendButton() {
        RootActivity home = Robolectric.buildActivity(RootActivity.class).setup().get();
        home.findViewById(R.id.home_file_box).performClick();
        assertEquals(ActivityFileBox.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = box.findViewById(R.id.tabBarLayout);
        assertEquals("收件箱", tabs.getTabAt(0).getText());
        assertEquals("已发送", tabs.getTabAt(1).getText());
        box.findViewById(R.id.addSend).performClick();
        assertEquals(ActivitySendFile.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inboxDownloadsMarksAndThenOpens() throws Exception {
        // The list helper gets the expected row count, two here: fs1 and fs2.
        RecyclerView list = list(page(0), 2);
        // newest first: fs2 (downloaded before), fs1 (not yet)
        View row = list.getChildAt(1);
        assertEquals("关于做好年终走访慰问工作的通知", text(row, R.id.title));
        assertEquals("市老干部活动中心", text(row, R.id.source));
        assertEquals(R.mipmap.icon_download, icon(row));

        // The first tap on an unmarked row downloads the file. It is saved under its title plus
        // extension, the icon becomes the downloaded one, a toast gives the path, and the server
        // marks fs1.
        row.performClick();
        File local = new File(StorageUtils.getStorageDir(), "关于做好年终走访慰问工作的通知.txt");
        TestServer.await(() -> icon(list.getChildAt(1)) == R.mipmap.icon_down);
        assertEquals("文件已保存至: " + local.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8).contains("12月底前"));
        assertTrue(inbox("c1", "fs1").isDownLoadMark());

        // A second tap on the now-marked row, with the local file present, opens it with
        // ACTION_VIEW through the app's file provider instead of downloading again.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.govern.cadre.staff.fileprovider", open.getData().getAuthority());
        assertEquals(local.getName(), open.getData().getLastPathSegment());
    }

    @Test
    public void markedFileMissingLocallyAsksBeforeDownloadingAgain() {
        RecyclerView list = list(page(0), 2);
        // Row 0 is fs2, which is marked as downloaded but has no local copy in this test, so the
        // tap asks before doing anything.
        list.getChildAt(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该文件不存在是否需要重新下载?", shadowOf(ask).getMessage().toString());
        // Confirming starts the download; the file and the saved toast each appear asynchronously,
        // so each is awaited.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File local = new File(StorageUtils.getStorageDir(), "老年大学春季课程安排.txt");
        TestServer.await(local::exists);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast().startsWith("文件已保存至"));
    }

    @Test
    public void failedDownloadSaysSoAndMarksNothing() {
        // a folder where the file should go: the write fails
        assertTrue(new File(StorageUtils.getStorageDir(), "关于做好年终走访慰问工作的通知.txt").mkdirs());
        RecyclerView list = list(page(0), 2);
        // With a directory already in the file's place, the write fails. The tap ends with the
        // failure toast, the server mark stays false and the icon stays the download one.
        list.getChildAt(1).performClick();
        TestServer.await(() -> "文件下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(inbox("c1", "fs1").isDownLoadMark());
        assertEquals(R.mipmap.icon_download, icon(list.getChildAt(1)));
    }

    @Test
    public void sentListDeletesAFile() {
        ((TabLayout) box.findViewById(R.id.tabBarLayout)).getTabAt(1).select();
        // The sent tab holds one row, fs3, which was sent to c2.
        RecyclerView list = list(page(1), 1);
        View row = list.getChildAt(0);
        assertEquals("离退休干部情况统计表", text(row, R.id.title));
        // Deleting removes the file from c2's inbox on the server too, so inbox returns null for
        // it.
        row.findViewById(R.id.deleteView).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, inbox("c2", "fs3"));
        // only the empty view is left
        TestServer.await(() -> list(page(1), 1).getChildAt(0).findViewById(R.id.title) == null);
    }

    @Test
    public void inboxLoadsAPageThatFailedOnceTheNetworkIsBack() {
        // with fs1 and fs2, 21 files: a second page of one
        sendNotices("c1", 19);
        // The refresh reloads an inbox of 21 files, while one page holds 20.
        SmartRefreshLayout layout = page(0).findViewById(R.id.refreshLayout);
        layout.autoRefresh();
        RecyclerView list = page(0).findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        // The helper makes the next load-more fail once and then succeed; the failed page is
        // requested again rather than skipped, so the 21st row arrives.
        Ui.loadMoreFailingOnce(layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
        // Row 20 holds fs1, the oldest file, because the list is newest first.
        assertEquals("关于做好年终走访慰问工作的通知", text(row(list, 20), R.id.title));
    }

    @Test
    public void inboxMarksTheDownloadedFileWhereAReloadMovedIt() {
        RecyclerView list = list(page(0), 2);
        // the new file comes first on the next reload
        sendNotices("c1", 1);
        // The download starts on fs1 while the newly sent notice is not yet on screen.
        list.getChildAt(1).performClick();
        ((SmartRefreshLayout) page(0).findViewById(R.id.refreshLayout)).autoRefresh();
        // After the reload there are three rows and fs1 has moved from index 1 to 2, so its
        // downloaded icon is looked up by title, not by position.
        list(page(0), 3);
        TestServer.await(() -> icon(rowWith(list, "关于做好年终走访慰问工作的通知")) == R.mipmap.icon_down);
    }

    @Test
    public void sentListLoadsAPageThatFailedOnceTheNetworkIsBack() {
        // with fs3, 21 files sent: a second page of one
        sendNotices("c2", 20);
        ((TabLayout) box.findViewById(R.id.tabBarLayout)).getTabAt(1).select();
        // The sent list holds fs3 plus twenty notices, 21 files in all, again one more than a
        // page.
        RecyclerView list = page(1).findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        Ui.loadMoreFailingOnce(page(1).findViewById(R.id.refreshLayout));
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
        // fs3 is the oldest sent file, so it lands at index 20.
        assertEquals("离退休干部情况统计表", text(row(list, 20), R.id.title));
    }
}
