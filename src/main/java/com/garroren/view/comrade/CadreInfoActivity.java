/*
 * Shows one retired cadre's profile as labelled rows and lets the user edit it and save it back.
 * initData loads the dictionary types and the details independently. Every change to details,
 * whether from the server, a text dialog, the date picker or the bottom dictionary popup, ends in
 * bindSections, which rebuilds sections and rebinds the adapter. Row type codes tie the pieces
 * together: one number picks the edit action in onItemClick, the dictionary in showPicker and the
 * field written by the popup listener. The toolbar menu toggles edit mode, and the submit button
 * sends details and reloads.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.VRecyclerView;
import com.garroren.component.popup.SBottomPopupView;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.entity.BaseSection;
import com.garroren.model.entity.ModelCadreDetails;
import com.garroren.model.entity.VeInfoEntity;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.model.staff.DictionaryType;
import com.garroren.utils.DateUtils;
import com.garroren.utils.DialogUtil;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.VUserInfoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.a.a.i.e_2;
import e.l.b.f_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import timber.log.Timber;

public class CadreInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.infoList)
    VRecyclerView mList;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Id taken from the launching intent; it is null if the extra is absent.
     */
    private String cadreId = "";
    /**
     * Working copy of the profile. Edits write into it directly and loadDetails replaces it, so
     * cancelling discards unsaved edits.
     */
    private ModelCadreDetails details;
    protected VUserInfoAdapter infoAdapter;
    /**
     * Rebuilt by bindSections as 12 field rows and 2 separator headers; onItemClick positions
     * index into it.
     */
    private List<BaseSection<VeInfoEntity>> sections = new ArrayList<>();
    /**
     * Dictionary groups from the server, searched by item code when a picker opens.
     */
    private List<DictionaryType> dictionaryTypes = new ArrayList<>();
    protected SBottomPopupView bottomPopup;

    public static void launch(Context context, String id) {
        Intent it = new Intent(context, CadreInfoActivity.class);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    @Override
    public void parseIntent(Intent intent) {
        cadreId = intent.getStringExtra("id");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("老同志信息");
        setNavigationBack();
        setMenu(R.menu.menu_cader_edit, this);
        infoAdapter = new VUserInfoAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(this);
        // The builder is configured and given the popup view. Only the view is kept, and
        // showPicker fills and opens it later.
        f_2.a popupBuilder = new f_2.a(this);
        popupBuilder.a(true);
        popupBuilder.a(e.l.b.h.f_2.Bottom);
        popupBuilder.a(e.l.b.h.d_2.Bottom);
        SBottomPopupView popupView = new SBottomPopupView(this);
        popupBuilder.a(popupView);
        bottomPopup = popupView;
        // type is the row type that showPicker passed to setData, so case 8 writes the nation
        // choice through setPeople. The chosen entry's key, not its label, is stored, and a null
        // choice changes nothing.
        bottomPopup.setOnItemChooseListener((type, position, dictionary) -> {
            if (dictionary != null) {
                switch (type) {
                    case 7:
                        details.setRetireType(dictionary.getKey());
                        break;
                    case 8:
                        details.setPeople(dictionary.getKey());
                        break;
                    case 9:
                        details.setNativePlace(dictionary.getKey());
                        break;
                    case 10:
                        details.setEducationDegree(dictionary.getKey());
                        break;
                    case 11:
                        details.setPoliticalStatus(dictionary.getKey());
                        break;
                    case 15:
                        details.setCurPhysiclalStatus(dictionary.getKey());
                        break;
                    case 16:
                        details.setCompanyType(dictionary.getKey());
                        break;
                    case 17:
                        details.setEnjoyTreatment(dictionary.getKey());
                        break;
                    case 18:
                        details.setDutiesCode(dictionary.getKey());
                        break;
                }
                bindSections();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cader_info;
    }

    @Override
    public void initData() {
        // The two requests run independently, and each refreshes the list when it returns.
        loadDictionaries();
        loadDetails();
    }

    protected void loadDictionaries() {
        // Only this request hides the progress indicator again; loadDetails never touches it.
        showProgress(true);
        CadreRepository.getInstance().fetchDictionaryTypes()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<DictionaryType>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, List<DictionaryType> data) {
                        showProgress(false);
                        if (code == 1) {
                            dictionaryTypes.clear();
                            dictionaryTypes.addAll(data);
                            infoAdapter.setDictionaryTypes(dictionaryTypes);
                            infoAdapter.notifyDataSetChanged();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside sections are ignored.
        if (position < 0 || position >= sections.size()) {
            return;
        }
        BaseSection<VeInfoEntity> section = sections.get(position);
        VeInfoEntity entity = section.t;
        // Separator headers carry no row.
        if (entity == null) {
            return;
        }
        int type = entity.getType();
        // In edit mode, types 2 and 3 open a text dialog, type 4 opens the birth date picker and
        // every other type opens a dictionary picker. Outside edit mode only the phone row reacts,
        // by dialling the stored mobile number.
        if (infoAdapter.isEditMode()) {
            switch (type) {
                case 2:
                    editField(entity);
                    break;
                case 3:
                    editField(entity);
                    break;
                case 4:
                    showDatePicker();
                    break;
                default:
                    showPicker(type);
                    break;
            }

        } else {// 非编辑状态：点击电话一栏拨号
            if (type == 3) {
                callPhone(details.getMobile());
            }
        }
    }

    /**
     * The placeholder names the field for types 2 and 3 only. Empty input shows a toast and
     * returns without changing details; otherwise the value goes into the name or mobile field and
     * the rows are rebuilt.
     */
    private void editField(VeInfoEntity entity) {
        int type = entity.getType();
        String placehoder = "请输入";
        switch (type) {
            case 2:
                placehoder += "姓名";
                break;
            case 3:
                placehoder += "联系电话";
                break;
        }
        DialogUtil.showInputDialog(this, "信息修改", placehoder, (input, which) -> {
            if (StringUtils.isEmpty(input)) {
                ToastUtils.show("请输入内容");
                return;
            }
            switch (type) {
                case 2:
                    details.setRealName(input);
                    break;
                case 3:
                    details.setMobile(input);
                    break;
            }

            bindSections();
        });
    }

    /**
     * Maps the row type to a dictionary item code and fills the popup with that group's entries
     * before showing it. A type with no mapping, or a code whose group has not loaded yet, opens
     * the popup with an empty list.
     */
    private void showPicker(int type) {
        List<DictionaryInfo> datas = new ArrayList<>();
        String dictKey = null;
        switch (type) {
            case 11:
                dictKey = "political_status";
                break;
            case 8:
                dictKey = "nation";
                break;
            case 10:
                dictKey = "education_degree";
                break;
            case 9:
                dictKey = "native_place";
                break;
            case 7:
                dictKey = "retire_type";
                break;
            case 15:
                dictKey = "physiclal_status";
                break;
            case 17:
                dictKey = "enjoy_treatment";
                break;
            case 18:
                dictKey = "retire_job_level";
                break;
            case 16:
                dictKey = "company_property";
                break;
            default:
                break;
        }
        if (dictKey != null) {
            datas.addAll(findDictionary(dictKey));
        }
        bottomPopup.setData(type, datas);
        bottomPopup.u();
    }

    /**
     * Linear search that returns the first group whose item code matches, or a new empty list when
     * none does.
     */
    private List<DictionaryInfo> findDictionary(String dictKey) {
        for (int i = 0; i < dictionaryTypes.size(); i++) {
            DictionaryType type = dictionaryTypes.get(i);
            if (dictKey.equals(type.getItemCode())) {
                return type.getDictionaryList();
            }
        }
        return new ArrayList<>();
    }

    private void bindSections() {
        sections.clear();
        // Creates an empty profile when none has loaded, so the rows still render and later edits
        // have an object to write into.
        if (details == null) {
            details = new ModelCadreDetails();
        }
        sections.add(new BaseSection<>(new VeInfoEntity("姓名", 2, details.getRealName())));
        sections.add(new BaseSection<>(new VeInfoEntity("电话", 3, details.getMobile())));
        String dateStr = "";
        // A stored birth date is parsed again and shown as yyyy-MM-dd; an empty one shows as an
        // empty string.
        if (StringUtils.isNotEmpty(details.getBirthDate())) {
            dateStr = DateUtils.format(DateUtils.parse(details.getBirthDate()), new SimpleDateFormat("yyyy-MM-dd"));
        }
        sections.add(new BaseSection<>(new VeInfoEntity("出生日期", 4, dateStr)));
        sections.add(new BaseSection<>(new VeInfoEntity("离退休类型", 7, details.getRetireType())));
        sections.add(new BaseSection<>(true, "分割"));
        sections.add(new BaseSection<>(new VeInfoEntity("民族", 8, details.getPeople())));
        sections.add(new BaseSection<>(new VeInfoEntity("籍贯", 9, details.getNativePlace())));
        sections.add(new BaseSection<>(new VeInfoEntity("文化程度", 10, details.getEducationDegree())));
        sections.add(new BaseSection<>(new VeInfoEntity("政治面貌", 11, details.getPoliticalStatus())));
        sections.add(new BaseSection<>(true, "分割"));
        sections.add(new BaseSection<>(new VeInfoEntity("身体状况", 15, details.getCurPhysiclalStatus())));
        sections.add(new BaseSection<>(new VeInfoEntity("单位性质", 16, details.getCompanyType())));
        sections.add(new BaseSection<>(new VeInfoEntity("享受待遇", 17, details.getEnjoyTreatment())));
        sections.add(new BaseSection<>(new VeInfoEntity("离/退休职级", 18, details.getDutiesCode())));
        infoAdapter.replaceData(sections);
    }

    private void showDatePicker() {

        // The picker spans from 200 years before today up to now. It opens on the stored birth
        // date, or on today when none is stored. The picked date is formatted with
        // DateUtils.format's default pattern, stored in details and shown once bindSections
        // reformats it.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 200);
        Calendar endDate = Calendar.getInstance();
        Date nowDate = new Date();
        selectedDate.setTime(StringUtils.isNotEmpty(details.getBirthDate()) ? DateUtils.parse(details.getBirthDate()) : nowDate);

        a pickerBuilder = new a(this, new e_2() {
            @Override
            public void a(Date date, View v) {

                String birthdate = DateUtils.format(date);
                details.setBirthDate(birthdate);
                bindSections();
            }
        });
        pickerBuilder.a(startDate, endDate);
        pickerBuilder.a(selectedDate);
        pickerBuilder.a(new boolean[]{
                true, true, true,
                false, false, false});
        pickerBuilder.a().i();
    }

    /**
     * Exactly one of cancel and edit is visible when both items exist, and the submit button shows
     * only in edit mode.
     */
    private void updateMenu() {
        MenuItem cancel_menu_item = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem edit_menu_item = getToolbar().getMenu().findItem(R.id.action_edit);
        if (cancel_menu_item != null) {
            cancel_menu_item.setVisible(infoAdapter.isEditMode());
        }

        if (edit_menu_item != null) {
            edit_menu_item.setVisible(!infoAdapter.isEditMode());
        }
        btnSubmit.setVisibility(infoAdapter.isEditMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Edit mode is entered only once rows exist and the loaded profile has an id.
                // Otherwise the tap only refreshes the menu.
                if (sections.size() > 0 && StringUtils.isNotEmpty(details.getId())) {
                    infoAdapter.setEditMode(true);
                }
                break;
            case R.id.action_cancel:
                // Cancelling reloads from the server, which discards local edits made to details.
                infoAdapter.setEditMode(false);
                loadDetails();
                break;
        }
        updateMenu();
        return true;
    }

    /**
     * Sends the whole working copy. On success, edit mode ends, the menu resets and the saved
     * profile is reloaded. On failure the user stays in edit mode with the edits kept.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClicked() {
        showProgress(true);
        CadreRepository.getInstance().updateCadreDetails(details)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, Object data) {
                        showProgress(false);
                        if (code == 1) {
                            showMessage("保存成功");
                            infoAdapter.setEditMode(false);
                            updateMenu();
                            loadDetails();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });
    }

    /**
     * Replaces details with the server copy and rebuilds the rows. A failure keeps the current
     * copy and only shows the message.
     */
    protected void loadDetails() {
        CadreRepository.getInstance().fetchCadreDetails(cadreId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ModelCadreDetails>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, ModelCadreDetails data) {
                        if (code == 1) {
                            details = data;
                            bindSections();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });
    }


}
