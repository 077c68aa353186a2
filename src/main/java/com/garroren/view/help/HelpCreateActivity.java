/*
 * A form for creating or editing one help record. An "id" extra, set by startForEdit, makes it
 * load that record and open read-only with an edit menu; without one it opens editable and the
 * date defaults to now. The date comes from a picker, and the person comes back from
 * CadreListActivity as an EventBus MessageEvent. submit checks person, date, reason and amount, in
 * that order, then sends an update or an add depending on helpId and closes the screen on success.
 * The editable flag blocks clicks in onViewClicked, and updateEditState shows its value in the
 * inputs, arrows, submit button and menu.
 */
package com.garroren.view.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.HelpInfo;
import com.garroren.model.staff.ReqHelp;
import com.garroren.utils.DateUtils;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.KeyboardUtils;
import com.garroren.utils.MoneyInputFilter;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.comrade.PageType;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.a.a.i.e_2;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public class HelpCreateActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.dateArrow)
    ImageView dateArrow;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.popleArrow)
    ImageView popleArrow;
    @BindView(R.id.pople)
    TextView pople;
    @BindView(R.id.inputContent)
    EditText inputContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.moneyInfo)
    EditText moneyInfo;
    @BindView(R.id.reasonInfo)
    EditText reasonInfo;
    @BindView(R.id.reasonArrow)
    ImageView reasonArrow;

    /**
     * Defaults to now in parseIntent, so a new record always has a date even if the picker is
     * never opened.
     */
    protected Date date;
    /**
     * Set only when submit parses the amount field.
     */
    protected double money;
    protected String content;

    /**
     * Null or empty means a new record is created; otherwise that record is updated.
     */
    private String helpId;
    /** The record as loaded; cancel shows it again. */
    private HelpInfo loaded;
    /**
     * The chosen person, set by fillForm or by the selection event. submit refuses to send while
     * it is null.
     */
    private ModelCadre cadre;
    /**
     * Starts false; initData sets it from whether an id was given.
     */
    private boolean editable = false;


    public static void start(Context context) {
        Intent intent = new Intent(context, HelpCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "id" extra is read back into helpId in parseIntent.
     */
    public static void startForEdit(Context context, String id) {
        Intent intent = new Intent(context, HelpCreateActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * A null model leaves the form as it is, which happens if cancel is tapped before the record
     * has loaded.
     */
    private void fillForm(HelpInfo model) {
        if (model != null) {
            moneyInfo.setText(ImageUrlUtils.formatMoney(model.getHelpMoney()));

            // Only the id and name are copied, which covers what pople shows and what submit reads
            // from the person.
            cadre = new ModelCadre();
            cadre.setCadreId(model.getCadreId());
            cadre.setRealName(model.getRealName());
            pople.setText(model.getRealName());

            // The stored time is parsed with its time of day, but only yyyy-MM-dd is shown.
            date = DateUtils.parse(model.getHelpTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            mDate.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd")));

            reasonInfo.setText(model.getReason());
            inputContent.setText(model.getRemark());
        }
    }


    private void loadDetail() {
        showProgress(true);
        CadreRepository.getInstance()
                .fetchHelpInfo(helpId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<HelpInfo>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, HelpInfo data) {
                        showProgress(false);
                        if (code == 1) {
                            loaded = data;
                            fillForm(data);
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }


    private void updateEditState() {
        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);

        if (cancelItem != null)
            cancelItem.setVisible(editable);
        if (editItem != null)
            editItem.setVisible(!editable);

        // pople has no enabled state here; onViewClicked blocks its tap instead while not
        // editable.
        moneyInfo.setEnabled(editable);
        inputContent.setEnabled(editable);
        reasonInfo.setEnabled(editable);

        btnSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
        popleArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        dateArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The reason arrow is never visible; when editable it is INVISIBLE and still takes up
        // layout space, otherwise GONE.
        reasonArrow.setVisibility(editable ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void parseIntent(Intent intent) {
        helpId = intent.getStringExtra("id");

        date = DateUtils.now();
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("特困帮扶");
        setNavigationBack();
        registerEventBus();

        InputFilter[] filters = {new MoneyInputFilter()};
        // Typed amounts pass through MoneyInputFilter before they reach the field.
        moneyInfo.setFilters(filters);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_create;
    }


    @Override
    public void initData() {
        // Only the edit path adds a menu. In create mode updateEditState finds no menu items, and
        // its null checks skip them.
        if (StringUtils.isNotEmpty(helpId)) {
            loadDetail();
            setMenu(R.menu.menu_cader_edit, this);
            editable = false;
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            editable = true;
        }

        updateEditState();
    }

    protected void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker starts on the date currently held, so reopening it shows the last choice.
        selectedDate.setTime(date);

        a builder = new a(this, new e_2() {
            @Override
            public void a(Date date, View v) {
                // The picked date replaces the field, and only its yyyy-MM-dd form is shown.
                HelpCreateActivity.this.date = date;

                mDate.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        });

        builder.a(selectedDate);
        builder.a(new boolean[]{true, true, true, false, false, false});
        builder.a().i();
    }


    @Subscribe
    public void onCreateMessevent(MessageEvent event) {
        // Only the single-person selection event is handled; other event types are ignored.
        // Delivery relies on registerEventBus in setupTransition.
        switch (event.getType()) {
            case "EVENT_MESSAGE_CADRE_SINGLE_SELECTED":
                ModelCadre selected = (ModelCadre) event.getData();
                if (StringUtils.isNotEmpty(selected)) {
                    cadre = selected;
                    pople.setText(selected.getRealName());
                }
                break;
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Unlocks the inputs without reloading, so the fields keep what is shown.
                editable = true;
                break;

            case R.id.action_cancel:
                editable = false;
                // the form shows the loaded record again, not the dropped edits
                fillForm(loaded);
                break;
        }

        updateEditState();
        return true;
    }


    @OnClick({R.id.visiteDate, R.id.visitePople, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // The keyboard is closed before the editable check, so it also closes on taps in read-only
        // mode.
        KeyboardUtils.hideKeyboard(this);
        if (!editable) {
            return;
        }

        switch (view.getId()) {
            case R.id.visiteDate:
                showDatePicker();
                break;
            case R.id.visitePople:
                CadreListActivity.startWithMode(this, PageType.TYPE_SINGLE, "特困帮扶");
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }


    protected void submit() {
        // Holds the message of the first check that fails. It is shown by the toast at the end,
        // which the sending path never reaches because it returns first.
        String msg = "";

        if (cadre == null) {
            msg = "请选择帮扶对象";
        } else if (date == null) {
            msg = "请选择帮扶日期";
        } else {
            String reason = reasonInfo.getText().toString();
            if (StringUtils.isEmpty(reason)) {
                msg = "请输入帮扶原因";
            } else {
                String moneyValue = moneyInfo.getText().toString();
                if (StringUtils.isEmpty(moneyValue)) {
                    msg = "请输入帮扶金额";
                } else {
                    try {
                        // Example: "12.5" becomes 12.5. Text that is not a number shows a toast
                        // and returns before the progress indicator appears or any request is
                        // sent.
                        money = Double.parseDouble(moneyValue);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        showToast("输入的正确金额");
                        return;
                    }
                    showProgress(true);
                    // The remark is optional, unlike the reason and the amount.
                    content = inputContent.getText().toString();


                    ReqHelp req = new ReqHelp();
                    req.setCadreId(cadre.getCadreId());
                    req.setHelpMoney(money);
                    req.setRemark(content);
                    req.setHelpTime(DateUtils.format(date));
                    req.setReason(reason);

                    Observable task;
                    ResultObserver<Object> observer;
                    // A non-empty helpId sends an update for that record; otherwise a new record
                    // is added. Both observers hide the progress indicator, and both close the
                    // form on success, which makes HelpActivity reload on resume.
                    if (StringUtils.isNotEmpty(helpId)) {
                        task = CadreRepository.getInstance().updateHelp(helpId, req).compose(bindToLifecycle());
                        observer = new ResultObserver<Object>() {
                            @Override
                            public void onResult(@NonNull int code, String msg, Object data) {
                                showProgress(false);
                                if (code == 1) {
                                    showToast("修改成功");
                                    finish();
                                } else {
                                    showMessage(msg);
                                }
                            }
                        };
                    } else {
                        task = CadreRepository.getInstance().addHelp(req).compose(bindToLifecycle());
                        observer = new ResultObserver<Object>() {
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
                        };
                    }

                    // The request only starts here, after the task and observer for the chosen
                    // path are both set.
                    task.subscribe(observer);
                    return;
                }
            }
        }

        showToast(msg);
    }

}
