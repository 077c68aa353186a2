/*
 * Tests CadreInfoActivity for cadre "cad01". After the detail list loads, it checks the displayed
 * values and that tapping the phone row dials. In edit mode, text, dictionary and date rows each
 * open a dialog, and submitting saves the changes to the server. value() finds a row by its label
 * text and reads its valueText view. answer() types into the latest alert dialog's text field and
 * presses OK. The test must set the list field before value() is used.
 */
package com.garroren.view.comrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.entity.ModelCadreDetails;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CadreInfoActivityTest {
    /**
     * Set in the test before any call to value(); until then value() has no list to search.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.login();
    }

    private String value(String label) {
        // Looks rows up by their label rather than by position, so the assertions survive row
        // reordering.
        return ((TextView) Ui.rowWith(list, label).findViewById(R.id.valueText)).getText().toString();
    }

    private static void answer(String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        Ui.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void rowsShowDictionaryNamesPhoneDialsAndEditsAreSaved() {
        // The "id" extra selects which cadre's details load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CadreInfoActivity.class).putExtra("id", "cad01");
        CadreInfoActivity activity = Robolectric.buildActivity(CadreInfoActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.infoList);
        // Waits for 14 rows and also for the nationality row to read its name, so the test
        // continues only after the dictionary lookup has filled it in.
        TestServer.await(() -> list.getAdapter().getItemCount() == 14 && "汉族".equals(value("民族")));
        assertEquals("张德明", value("姓名"));
        assertEquals("1932-03-15", value("出生日期"));
        assertEquals("离休", value("离退休类型"));
        assertEquals("山东省济南市", value("籍贯"));
        assertEquals("厅级", value("离/退休职级"));

        Ui.click(list, "电话");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone row starts ACTION_DIAL with a tel: URI of the stored number.
        assertEquals("tel:13700000001", dial.getData().toString());
        Ui.tap(Ui.row(list, 4)); // the separator header does nothing
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The edit menu action shows the submit button and makes rows editable.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        View submit = activity.findViewById(R.id.btnSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        Ui.click(list, "姓名");
        answer("");
        // Empty input is refused with a toast, and the value stays as it was.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Ui.click(list, "姓名");
        answer("张德民");
        assertEquals("张德民", value("姓名"));

        Ui.click(list, "民族");
        // Dictionary rows open a dialog list, and an entry is chosen by its text.
        Ui.tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回族"));
        assertEquals("回族", value("民族"));

        Ui.click(list, "出生日期");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).updateDate(1933, 0, 2);
        Ui.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1933-01-02", value("出生日期"));

        Ui.tap(submit);
        TestServer.await(() -> "保存成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // A successful save shows a dialog and hides submit again.
        assertEquals(View.GONE, submit.getVisibility());
        ModelCadreDetails saved = TestServer.call(CadreRepository.getInstance().fetchCadreDetails("cad01")).data;
        assertEquals("张德民", saved.getRealName());
        // The nationality is stored as the dictionary code "03", while the screen shows its name.
        assertEquals("03", saved.getPeople());
        // startsWith allows the server to return more after the date.
        assertTrue(saved.getBirthDate().startsWith("1933-01-02"));
    }
}
