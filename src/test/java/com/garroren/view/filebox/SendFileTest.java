/*
 * Covers the send-file form. It refuses to submit until recipients, a title and a file are all
 * given, and it checks them in that order. A full submission uploads the file and delivers a
 * notice to each chosen company's inbox. setUp grants camera and storage permissions before
 * building the form. The helpers drive the recipient select screen, which is built by hand from
 * the intent the form starts, and they hand back a picked file as an activity result. Server state
 * is read back through the repository to confirm what was sent.
 */
package com.garroren.view.filebox;

import static com.garroren.Ui.list;
import static com.garroren.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.staff.FileInfo;
import com.govern.cadre.staff.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendFileTest {

    private ActivitySendFile send;

    @Before
    public void setUp() {
        TestServer.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send = Robolectric.buildActivity(ActivitySendFile.class).setup().get();
    }

    /**
     * Taps submit and compares only the latest toast, so each call checks the newest refusal.
     */
    private void submitRefused(String message) {
        tap(send.findViewById(R.id.btnSubmit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Recipients through the select screen: tick one, then tick all, then done. */
    private void chooseAllCompanies() {
        // Robolectric only records the started intent, so the select screen is built from that
        // intent by hand.
        tap(send.findViewById(R.id.visitePople));
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(ActivitySelectCompany.class.getName(), next.getComponent().getClassName());
        ActivitySelectCompany select = Robolectric.buildActivity(ActivitySelectCompany.class, next).setup().get();
        // The select screen lists four companies.
        RecyclerView list = list(select.getWindow().getDecorView(), 4);
        ImageView all = select.findViewById(R.id.allImage);
        // Ticking one row checks only that row, and the all box stays unchecked.
        tap(list.getChildAt(1));
        list(select.getWindow().getDecorView(), 4);
        assertEquals(R.mipmap.check, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.uncheck, shadowOf(all.getDrawable()).getCreatedFromResId());
        // btnAll checks the all box, and the done menu action finishes the select screen.
        tap(select.findViewById(R.id.btnAll));
        assertEquals(R.mipmap.check, shadowOf(all.getDrawable()).getCreatedFromResId());
        select.getToolbar().getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(select.isFinishing());
    }

    private void pickFile(File file) {
        tap(send.findViewById(R.id.videoLayout));
        // The form asks for content with ACTION_GET_CONTENT; the test answers with a file URI, as
        // a picker would.
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void formRefusesUntilRecipientsTitleAndFileAreGiven() throws Exception {
        // Each refusal is reached only after the earlier field is filled: recipients first, then
        // title, then file.
        submitRefused("请选择发送范围");
        chooseAllCompanies();
        // After the select screen finishes, the form shows all four company names joined by
        // commas.
        assertEquals("市委老干部局,市老干部活动中心,市老年大学,市离退休干部服务中心",
                ((TextView) send.findViewById(R.id.pople)).getText().toString());
        submitRefused("请输入文件标题");
        ((EditText) send.findViewById(R.id.moneyInfo)).setText("冬季安全提示");
        submitRefused("请选择要发送的文件");
    }

    @Test
    public void sentFileUploadsAndReachesRecipientsInbox() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "safety_tips.txt");
        // Writing into the app cache gives the file URI a real file to point at.
        Files.write(file.toPath(), "注意防寒保暖".getBytes(StandardCharsets.UTF_8));
        chooseAllCompanies();
        ((EditText) send.findViewById(R.id.moneyInfo)).setText("冬季安全提示");
        pickFile(file);
        // A picked file hides the pick area and shows the file's name in its place.
        assertEquals(View.GONE, send.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.VISIBLE, send.findViewById(R.id.fileLayout).getVisibility());
        assertEquals("safety_tips.txt", ((TextView) send.findViewById(R.id.fileTitle)).getText().toString());

        // Submit uploads the file and sends the notice; the activity finishes with a success toast
        // once both are done.
        tap(send.findViewById(R.id.btnSubmit));
        TestServer.await(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // c3 is one of the recipients and its inbox holds exactly this notice, stored under
        // file_send/ with the original file name and this user's company as sender.
        List<FileInfo> inbox = TestServer.call(CadreRepository.getInstance().fetchFilePage("c3", 1, 20)).data.getData();
        assertEquals(1, inbox.size());
        assertEquals("冬季安全提示", inbox.get(0).getTitle());
        assertEquals("file_send/safety_tips.txt", inbox.get(0).getFileUrl());
        assertEquals("市委老干部局", inbox.get(0).getSendComanyName());
    }

    @Test
    public void resubmitAfterARefusedNoticeSendsTheFileOnce() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "safety_tips.txt");
        Files.write(file.toPath(), "注意防寒保暖".getBytes(StandardCharsets.UTF_8));
        chooseAllCompanies();
        // a title of blanks passes the form, and the server refuses it
        ((EditText) send.findViewById(R.id.moneyInfo)).setText("  ");
        pickFile(file);
        // A title of blanks gets past the form, but the server refuses it; the message shows in a
        // dialog and the form stays open.
        tap(send.findViewById(R.id.btnSubmit));
        assertEquals("请输入标题", Ui.dialogMessage());

        ((EditText) send.findViewById(R.id.moneyInfo)).setText("冬季安全提示");
        // Submitting again with a real title must not upload and send twice, so c3 ends up with a
        // single notice carrying the new title.
        tap(send.findViewById(R.id.btnSubmit));
        TestServer.await(send::isFinishing);
        List<FileInfo> inbox = TestServer.call(CadreRepository.getInstance().fetchFilePage("c3", 1, 20)).data.getData();
        assertEquals(1, inbox.size());
        assertEquals("冬季安全提示", inbox.get(0).getTitle());
    }
}
