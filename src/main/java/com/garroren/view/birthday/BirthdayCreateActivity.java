/*
 * Adds or edits one birthday reminder, made of a chosen cadre, a month-day date and a day type.
 * Opened without an extra, it starts editable with the submit button shown. Opened with a
 * Birthinfo, it fills the form read-only, and the toolbar edit and cancel items toggle the
 * editable flag. The cadre arrives as an event bus message after CadreListActivity, the date comes
 * from a picker, and submit sends either an update keyed by the record id or an add, closing the
 * screen on success.
 */
package com.garroren.view.birthday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.DateUtils;
import com.garroren.utils.KeyboardUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.Birthinfo;
import com.garroren.model.staff.ReqBirth;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.comrade.PageType;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.a.a.i.e_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class BirthdayCreateActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.pople)
    TextView pople;
    @BindView(R.id.popleArrow)
    ImageView popleArrow;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.dateArrow)
    ImageView dateArrow;
    @BindView(R.id.dayTypeGroup)
    RadioGroup mDayType;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.monthView)
    RadioButton mMonthView;
    @BindView(R.id.dayView)
    RadioButton mDayView;
    /**
     * Null when creating; when set, submit updates this record instead of adding one.
     */
    private Birthinfo birthInfo;
    private ModelCadre selectedCadre;
    /**
     * Month-day text such as "03月05日", sent as is in the request.
     */
    protected String birthDay;
    /**
     * 1 while the day view radio is checked, 0 otherwise, as set by the group listener.
     */
    protected int birthType = 0;
    /**
     * Gates every click in onViewClicked and decides the control state applied by updateMenu.
     */
    private boolean editable = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, BirthdayCreateActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the screen for an existing record, which starts read-only.
     */
    public static void start(Context context, Birthinfo info) {
        Intent starter = new Intent(context, BirthdayCreateActivity.class);
        starter.putExtra("info", info);
        context.startActivity(starter);
    }

    @Override
    public void parseIntent(Intent intent) {
        birthInfo = (Birthinfo) intent.getSerializableExtra("info");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("生日提醒");
        setNavigationBack();
        // Registration is what lets onCreateMessevent receive the cadre chosen in
        // CadreListActivity.
        registerEventBus();

        mDayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than dayView, including the month view, maps to 0.
                if (checkedId == R.id.dayView) {
                    birthType = 1;
                } else {
                    birthType = 0;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birth_create;
    }

    @Override
    public void initData() {
        // With a record the form starts read-only and the toolbar menu is added. Without one it
        // starts editable with no menu set here.
        if (StringUtils.isNotEmpty(birthInfo)) {
            fillForm();
            setMenu(R.menu.menu_cader_edit, this);
            editable = false;
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            editable = true;
        }
        updateMenu();
    }

    private void fillForm() {
        if (birthInfo != null) {
            // The cadre is rebuilt from the record's id and name, so submit can use selectedCadre
            // the same way as for a freshly picked cadre.
            selectedCadre = new ModelCadre();
            selectedCadre.setCadreId(birthInfo.getCadreId());
            selectedCadre.setRealName(birthInfo.getRealName());
            // The stored date is parsed with the full date-time pattern and reformatted to month
            // and day only, so "1950-03-05 08:00:00" becomes "03月05日" and the year is dropped.
            birthDay = DateUtils.format(DateUtils.parse(birthInfo.getBirthDate(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                    new SimpleDateFormat("MM月dd日"));
            mDate.setText(birthDay);
            // Type 0 checks the month view and any other value the day view. birthType itself is
            // not set in this method, only through the group listener.
            pople.setText(selectedCadre.getRealName());
            (birthInfo.getBirthType() == 0 ? mMonthView : mDayView).setChecked(true);
        }
    }

    protected void showDatePicker() {
        // The picker starts at the current date.
        Calendar calendar = Calendar.getInstance();
        a pickerBuilder = new a(this, new e_2() {
            @Override
            public void a(Date date, View v) {
                // The picked date is stored in the same month-day form that fillForm produces, so
                // March 5 becomes "03月05日".
                birthDay = DateUtils.format(date, new SimpleDateFormat("MM月dd日"));
                mDate.setText(birthDay);
            }
        });
        pickerBuilder.a(calendar);
        // only month and day are selectable
        pickerBuilder.a(new boolean[]{false, true, true, false, false, false});
        pickerBuilder.a().i();
    }

    @OnClick
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, even in read-only mode, where the click is then
        // ignored.
        KeyboardUtils.hideKeyboard(this);
        if (!editable)  return;

        switch (view.getId()) {
            case R.id.visitePople:
                // The selection comes back asynchronously through onCreateMessevent, not as an
                // activity result.
                CadreListActivity.startWithMode(this, PageType.TYPE_SINGLE, "添加生日提醒");
                break;

            case R.id.visiteDate:
                showDatePicker();
                break;

            case R.id.btnSubmit:
                submit();
                break;
        }
    }


    protected void submit() {

        // The cadre is checked before the date, so with both missing only the cadre prompt shows.
        if (selectedCadre == null) {
            showToast("请选择老干部");
            return;
        }

        if (StringUtils.isEmpty(birthDay)) {
            showToast("请选择老干部生日");
            return;
        }

        // Progress is shown only after both checks pass, and either callback hides it.
        showProgress(true);
        ReqBirth param = new ReqBirth();
        param.setCadreId(selectedCadre.getCadreId());
        param.setBirthType(birthType);
        param.setBirthDay(birthDay);

        // Uses the same record test as initData: a record passed in means an update by its id,
        // otherwise an add.
        if (StringUtils.isNotEmpty(birthInfo)) {
            CadreRepository.getInstance().updateBirth(birthInfo.getId(), param)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int code, String msg, Object data) {
                            showProgress(false);
                            if (code == 1) {
                                showToast("修改成功");
                                // Finishing returns to BirthdayActivity, whose onResume reloads
                                // the list.
                                finish();
                            } else {
                                // On failure the screen stays open with the entered values, so the
                                // user can resubmit.
                                showMessage(msg);
                            }
                        }
                    });
        } else {
            CadreRepository.getInstance().addBirth(param)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int code, String msg, Object data) {
                            showProgress(false);
                            if (code == 1) {
                                showToast("添加成功");
                                finish();
                            } else {
                                showMessage(msg);
                            }
                        }
                    });
        }

    }

    @Subscribe
    public void onCreateMessevent(MessageEvent event) {
        switch (event.getType()) {
            // Only this event type is handled. A cadre that StringUtils.isNotEmpty rejects leaves
            // the current selection untouched.
            case "EVENT_MESSAGE_CADRE_SINGLE_SELECTED":
                final ModelCadre cadre = (ModelCadre) event.getData();
                if (StringUtils.isNotEmpty(cadre)) {
                    selectedCadre = cadre;
                    pople.setText(cadre.getRealName());
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                editable = true;
                break;
            case R.id.action_cancel:
                editable = false;
                break;
        }
        // Both items end here, so the controls always follow the new editable value.
        updateMenu();
        return true;
    }

    private void updateMenu() {
        // findItem returns null for an item that is not in the menu, hence the guards below.
        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);

        if (cancelItem != null) cancelItem.setVisible(editable);
        if (editItem != null) editItem.setVisible(!editable);

        //true 状态 编辑
        mDayType.setEnabled(editable);
        // Both radio buttons are disabled along with the group, since disabling a RadioGroup does
        // not disable its children.
        mMonthView.setEnabled(editable);
        mDayView.setEnabled(editable);
        // Hiding the submit button and both arrows leaves no visible edit affordance in read-only
        // mode.
        btnSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
        popleArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        dateArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
