/*
 * Shows one visit record as a form of theme, visited person, date and remark, used both to create
 * a record and to view or change an existing one. With a visitId extra it loads the record, fills
 * the form and stays read-only until edit is chosen in the toolbar; without one it opens editable.
 * The theme comes from a bottom popup filled by loadThemes, the person arrives as an EventBus
 * message after the cadre picker closes, and the date comes from a picker. submit checks person
 * and date, then sends an update or an add and closes the screen on success.
 */
package com.garroren.view.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.garroren.component.popup.SBottomPopupView;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.utils.DateUtils;
import com.garroren.utils.KeyboardUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.model.staff.ReqVisit;
import com.garroren.model.staff.VisitInfo;
import com.garroren.model.staff.VisitThemeInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.comrade.PageType;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.l.b.f_2;
import e.l.b.h.d_2;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VisitCreateActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * themeId and themeName seed the form's theme.
     */
    public static void start(Context context, String themeId, String themeName) {
        Intent starter = new Intent(context, VisitCreateActivity.class);
        starter.putExtra("id", themeId);
        starter.putExtra("title", themeName);
        context.startActivity(starter);
    }

    /**
     * Opens an existing record: consolationId is passed as visitId, which makes the screen load
     * that record and later update it.
     */
    public static void start(Context context, String themeId, String themeName, String consolationId) {
        Intent starter = new Intent(context, VisitCreateActivity.class);
        starter.putExtra("id", themeId);
        starter.putExtra("title", themeName);
        starter.putExtra("visitId", consolationId);
        context.startActivity(starter);
    }

    @BindView(R.id.typeInfo)
    TextView typeInfo;

    @BindView(R.id.typeArrow)
    ImageView typeArrow;

    @BindView(R.id.pople)
    TextView pople;

    @BindView(R.id.popleArrow)
    ImageView popleArrow;

    @BindView(R.id.date)
    TextView mDate;

    @BindView(R.id.dateArrow)
    ImageView dateArrow;
    @BindView(R.id.inputContent)
    EditText inputContent;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    protected SBottomPopupView themePopup;
    protected List<VisitThemeInfo> themeList = new ArrayList<>();
    protected Date visitDate;
    protected String content;
    /**
     * Sent and shown as the record's theme; it comes from the launch extras and is replaced by a
     * popup pick or by a loaded record.
     */
    private String themeId;
    private String themeName;
    private String visitId;
    /**
     * Visited person; it is null until picked or loaded, and submit refuses to send without it.
     */
    private ModelCadre cadre;
    /**
     * Gates every form tap in onViewClicked and decides which controls updateMenuState shows.
     */
    private boolean editMode = false;
    @Override
    public void parseIntent(Intent intent) {
        themeId = intent.getStringExtra("id");
        visitId = intent.getStringExtra("visitId");
        themeName = intent.getStringExtra("title");
        // Defaults the date to now, so a new record passes submit's date check without the picker
        // being opened.
        visitDate = DateUtils.now();
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(StringUtils.isNotEmpty(visitId) ? "走访慰问" : "新建走访");
        setNavigationBack();
        typeInfo.setText(themeName);
        // Must be registered before the cadre picker is opened, or onCreateMessevent never
        // receives the chosen person.
        registerEventBus();

        f_2.a builder = new f_2.a(this);
        builder.a(true);
        builder.a(e.l.b.h.f_2.Bottom);
        builder.a(d_2.Bottom);
        themePopup = (SBottomPopupView) builder.a(new SBottomPopupView(this));
        themePopup.setOnItemChooseListener(new SBottomPopupView.OnItemChooseListener() {
            @Override
            public void onItemChoose(int type, int position, DictionaryInfo item) {
                // key and value are the theme id and name, as loadThemes builds them.
                themeId = item.getKey();
                themeName = item.getValue();
                typeInfo.setText(themeName);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_create;
    }

    @Override
    public void initData() {
        // An existing visit opens read-only until "edit" is chosen from the menu
        if (StringUtils.isNotEmpty(visitId)) {
            loadVisitInfo();
            editMode = false;
            // The edit and cancel items exist only for an existing record; for a new one,
            // updateMenuState finds no items and only sets the form controls.
            setMenu(R.menu.menu_cader_edit, this);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            editMode = true;
        }
        updateMenuState();

        loadThemes();
    }

    protected void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the current visitDate, which parseIntent or fillForm has set.
        calendar.setTime(visitDate);

        a builder = new a(this, (Date date, View v) -> {
            // The picked date is kept whole for submit but shown as yyyy-MM-dd.
            visitDate = date;
            mDate.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd")));
        });
        builder.a(calendar);
        builder.a(new boolean[]{true, true, true, false, false, false});
        builder.a()
                .i();
    }

    @OnClick({R.id.visitePople, R.id.visiteType, R.id.visiteDate, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // The keyboard is hidden before the edit check, so even taps in read-only mode close it.
        KeyboardUtils.hideKeyboard(this);
        if(!editMode) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.visitePople:
                // Opens the picker in single-selection mode; the choice comes back through the
                // event handled in onCreateMessevent, not as an activity result.
                CadreListActivity.startWithMode(this, PageType.TYPE_SINGLE, "新建走访");
                break;
            case R.id.visiteType:
                themePopup.u();
                break;

            case R.id.visiteDate:
                showDatePicker();
                break;
        }
    }

    /**
     * Checks the person first, then the date, and shows only the first missing one as a toast.
     * Otherwise it reads the remark, builds the request and picks the call by visitId.
     */
    protected void submit() {
        String message = "";
        if (cadre == null) {
            message = "请选择走访对象";
        } else if (visitDate == null) {
            message = "请选择走访日期";
        } else {
            showProgress(true);
            content = inputContent.getText().toString();

            ReqVisit req = new ReqVisit();
            req.setCadreId(cadre.getCadreId());
            req.setConsolationThemeId(themeId);
            req.setRemark(content);
            req.setConsolationTime(DateUtils.format(visitDate));
            Observable observable;
            ResultObserver<Object> observer;
            // A visitId means the record already exists, so it is updated; otherwise a new record
            // is added.
            if (StringUtils.isNotEmpty(visitId)) {
                observable = CadreRepository.getInstance()
                        .updateVisit(visitId, req)
                        .compose(bindToLifecycle());
                observer = new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, Object result) {
                        showProgress(false);
                        if(resultCode == 1) {
                            showToast("修改成功");
                            finish();
                        } else {
                            showMessage(message);
                        }
                    }
                };

            } else {
                observable = CadreRepository.getInstance()
                        .addVisit(req)
                        .compose(bindToLifecycle());
                observer = new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, Object result) {
                        showProgress(false);
                        if(resultCode == 1) {
                            showToast("添加成功");
                            finish();
                        } else {
                            showMessage(message);
                        }
                    }
                };

            }
            observable.subscribe(observer);
            // Returns so that the validation toast below is not shown once a request has started.
            return;
        }
        showToast(message);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                editMode = true;
                break;

            case R.id.action_cancel:
                // Cancel only leaves edit mode; values already changed stay on the form.
                editMode = false;
                break;
        }
        updateMenuState();
        return true;
    }

    private void updateMenuState() {
        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);
        if (cancelItem != null) {
            cancelItem.setVisible(editMode);
        }
        if (editItem != null) {
            editItem.setVisible(!editMode);
        }

        // The arrows mark the rows that react to taps and appear only in edit mode; the remark
        // field is disabled otherwise.
        inputContent.setEnabled(editMode);
        btnSubmit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        typeArrow.setVisibility(editMode ? View.VISIBLE : View.GONE);
        popleArrow.setVisibility(editMode ? View.VISIBLE : View.GONE);
        dateArrow.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void loadThemes() {
        CadreRepository.getInstance()
                .fetchVisitThemes()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<VisitThemeInfo>>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, List<VisitThemeInfo> result) {
                        if (resultCode == 1) {
                            themeList.clear();
                            themeList.addAll(result);

                            // Themes with an empty id are left out. Each kept theme becomes an
                            // entry with the theme id as key and its name as value, handed to the
                            // popup under 0.
                            List<DictionaryInfo> dictionaryInfoList = new ArrayList<>();
                            for (int i = 0; i < themeList.size(); i++) {
                                VisitThemeInfo info = themeList.get(i);
                                if (StringUtils.isNotEmpty(info.getId())) {
                                    DictionaryInfo dictionaryInfo = new DictionaryInfo();
                                    dictionaryInfo.setKey(info.getId());
                                    dictionaryInfo.setValue(info.getName());
                                    dictionaryInfoList.add(dictionaryInfo);
                                }
                            }
                            themePopup.setData(0, dictionaryInfoList);
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }

    private void loadVisitInfo() {
        showProgress(true);
        CadreRepository.getInstance()
                .fetchVisitInfo(visitId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<VisitInfo>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, VisitInfo result) {
                        showProgress(false);
                        if (resultCode == 1) {
                            fillForm(result);
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }

    /**
     * Copies a loaded record into the form and state; themeId and the cadre are rebuilt from the
     * record so submit can send them without a new pick. The server time is parsed with the full
     * date-time pattern and shown as a date only. A null record leaves the form unchanged.
     */
    private void fillForm(VisitInfo info) {
        if (info != null) {
            typeInfo.setText(info.getConsolationThemeName());
            themeId = info.getConsolationThemeId();

            cadre = new ModelCadre();
            cadre.setCadreId(info.getCadreId());
            cadre.setUserId(info.getUserId());
            cadre.setRealName(info.getName());
            pople.setText(info.getName());

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            visitDate = DateUtils.parse(info.getConsolationTime(), format);
            mDate.setText(DateUtils.format(visitDate, new SimpleDateFormat("yyyy-MM-dd")));
            inputContent.setText(info.getRemark());
        }
    }

    @Subscribe
    public void onCreateMessevent(MessageEvent event) {
        String msgType = event.getType();
        switch (msgType) {
            // Only the cadre picker's single-selection result is handled; the payload is cast to
            // ModelCadre, an empty one is ignored, and other event types do nothing.
            case "EVENT_MESSAGE_CADRE_SINGLE_SELECTED":
                ModelCadre cad = (ModelCadre) event.getData();
                if (StringUtils.isNotEmpty(cad)) {
                    cadre = cad;
                    pople.setText(cad.getRealName());
                }
        }
    }
}
