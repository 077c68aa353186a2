/*
 * Shows a work contact directory for one company at a time, as a sectioned list in which each
 * department that has managers gets a header row followed by one row per manager. initData takes
 * companyId and companyName from the current user, fills the company popup and loads that
 * company's departments. Choosing another company in the popup, or receiving a company-selected
 * event, changes those two fields and reloads. Tapping a manager row gathers their mobile and
 * office numbers into the bottom popup, and choosing one hands it to callPhone. The popups,
 * adapter and empty view are all created in setupTransition, and the load callbacks use them.
 */
package com.garroren.view.userlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.component.popup.SBottomPopupView;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelContact;
import com.garroren.model.entity.ModelSection;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.model.staff.DepartmentInfo2;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.PageType;
import com.garroren.view.comrade.PopupCompanyList;
import com.garroren.view.comrade.SearchActivity;
import com.garroren.view.userlist.adapter.UserListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import e.l.b.f_2;
import e.l.b.h.d_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public class UserlistActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.companyText)
    TextView companyText;
    @BindView(R.id.csplit)
    View csplit;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Its item positions are read as indexes into companies, which is the list it is given in
     * loadCompanies.
     */
    protected PopupCompanyList companyPopup;
    protected SBottomPopupView bottomPopup;

    protected List<CompanyInfo> companies = new ArrayList<>();
    /**
     * Flat list of header entries and contact entries in display order; the adapter is built on
     * this list, so adapter positions index it directly.
     */
    protected List<ModelSection<ModelContact>> sections = new ArrayList<>();

    /**
     * Both stay empty strings when there is no current user, and companyId is then sent as it is
     * to fetchDepartments.
     */
    protected String companyId = "";
    protected String companyName = "";

    protected EmptyViewHelper emptyViewProvider;
    protected UserListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserlistActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rebuilds sections from scratch. For departments A with managers a1 and a2, B with none and C
     * with c1, the result is header A, a1, a2, header C, c1: five entries, with B left out
     * entirely.
     */
    private void fillDepartments(List<DepartmentInfo2> departments) {
        sections.clear();

        if (StringUtils.isNotEmpty(departments)) {
            for (int i = 0; i < departments.size(); i++) {
                DepartmentInfo2 item = departments.get(i);
                List<ModelContact> contacts = item.getManagers();
                // A department without managers gets no header, so the list never shows an empty
                // section.
                if (StringUtils.isEmpty(contacts)) {
                    continue;
                }
                ModelSection<ModelContact> kvSection = new ModelSection<>(true, item.getName());
                // The header keeps the department id as well as its name; contact entries carry no
                // id of their own here.
                kvSection.setId(item.getId());
                sections.add(kvSection);

                for (int j = 0; j < contacts.size(); j++) {
                    ModelContact departmentManager = contacts.get(j);

                    ModelSection<ModelContact> personnelSection = new ModelSection<>(departmentManager);
                    sections.add(personnelSection);
                }
            }
        }
        // Runs even when departments is empty, so the previous company's rows are cleared and the
        // list shows empty.
        adapter.replaceData(sections);
    }

    /**
     * Each DictionaryInfo holds a phone number as both key and value, and the key is what the
     * bottom popup's listener passes to callPhone.
     */
    private void showContactOptions(List<DictionaryInfo> contacts) {
        bottomPopup.setData(0, contacts);
        bottomPopup.u();
    }

    private void loadCompanies() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. On success the
        // contents of companies are replaced rather than the list object, so the popup keeps the
        // same list it was given.
        CadreRepository.getInstance().fetchCompanies(false, "").compose(bindToLifecycle()).subscribe(new ResultObserver<List<CompanyInfo>>() {
            @Override
            public void onResult(@NonNull int code, String msg, List<CompanyInfo> data) {
                // 1 means the request succeeded
                if (code == 1) {
                    companies.clear();
                    companies.addAll(data);
                    companyPopup.setModelList(companies);
                } else {
                    // On failure companies keeps whatever it held before.
                    showMessage(msg);
                }
            }
        });
    }

    private void loadDepartments() {
        // Uses companyId as it is at call time, so callers set it first. On failure
        // fillDepartments is skipped and the rows of the previously loaded company remain.
        CadreRepository.getInstance().fetchDepartments(companyId, "").compose(bindToLifecycle()).subscribe(new ResultObserver<List<DepartmentInfo2>>() {
            @Override
            public void onResult(@NonNull int code, String msg, List<DepartmentInfo2> data) {
                if (code == 1) {
                    fillDepartments(data);
                } else {
                    Timber.e(msg);

                    showMessage(msg);
                }
                // Called on both outcomes, after any data has been replaced.
                updateEmptyView();
            }
        });
    }

    /**
     * Depends on setupTransition having run, because emptyViewProvider is created there. The null check
     * covers only adapter.
     */
    private void updateEmptyView() {
        if (null != adapter) {
            adapter.setEmptyView(emptyViewProvider.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle bundle) {
        initViews();
        setTitle("工作通讯录");
        setNavigationBack();
        registerEventBus();

        f_2.a popupBuilder = new f_2.a(this);
        popupBuilder.a(csplit);
        companyPopup = (PopupCompanyList) popupBuilder.a(new PopupCompanyList(this));
        companyPopup.setOnItemChooseListener(new PopupCompanyList.CompanyItemChooseListener() {
            @Override
            public void onItemChosen(int position) {
                // Example: with companyId "A", choosing company A does nothing. Choosing B stores
                // B's id and name, and refreshCompany relabels the header and reloads departments.
                // A null entry is ignored.
                CompanyInfo company = companies.get(position);
                if (!(null == company || companyId.equals(company.getId()))) {
                    companyId = company.getId();
                    companyName = company.getName();
                    refreshCompany();
                }
            }
        });

        f_2.a bottomPopupBuilder = new f_2.a(this);
        bottomPopupBuilder.a(true);
        bottomPopupBuilder.a(e.l.b.h.f_2.Bottom);
        bottomPopupBuilder.a(d_2.Bottom);
        bottomPopup = (SBottomPopupView) bottomPopupBuilder.a(new SBottomPopupView(this));
        bottomPopup.setOnItemChooseListener(new SBottomPopupView.OnItemChooseListener() {
            @Override
            public void onItemChoose(int type, int position, DictionaryInfo data) {
                if (null != data) {
                    // getKey returns the number built in onItemClick; a null item is ignored.
                    callPhone(data.getKey());
                }
            }
        });

        // Must exist before any load completes, because updateEmptyView dereferences it without a
        // check.
        emptyViewProvider = new EmptyViewHelper(this);

        // Constructed with sections, the same list that fillDepartments rebuilds and onItemClick
        // indexes.
        adapter = new UserListAdapter(sections);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, 1, false));
        mList.setAdapter(adapter);
        // Row taps go to onItemClick below.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initData() {
        // A null user leaves both fields as empty strings.
        ModelUserInfo userInfo = TUser.getInstance().getUser();
        if (null != userInfo) {
            companyId = userInfo.getCompanyId();
            companyName = userInfo.getCompanyName();
        }

        // The two requests run independently; the department load does not wait for the company
        // list.
        loadCompanies();

        refreshCompany();
    }

    /**
     * Sets the label first, then reloads departments for the current companyId; the rows change
     * only when the response arrives.
     */
    public void refreshCompany() {
        companyText.setText(companyName);
        loadDepartments();
    }

    /**
     * Only events of type EVENT_MESSAGE_COMPANY_SELECTED are acted on; other types fall through
     * the switch. Unlike the popup path, this path makes no same-id check, so selecting the
     * current company still reloads both the company list and the departments.
     */
    @Subscribe
    public void onCreateMessevent(MessageEvent eventObject) {
        String eventType = eventObject.getType();
        switch (eventType) {
            case "EVENT_MESSAGE_COMPANY_SELECTED":
                CompanyInfo company = (CompanyInfo) eventObject.getData();
                if (StringUtils.isNotEmpty(company)) {
                    companyId = company.getId();
                    companyName = company.getName();
                    companyText.setText(companyName);
                    loadCompanies();
                    loadDepartments();
                }
                break;
        }
    }

    @OnClick({R.id.searchView, R.id.searchLayout, R.id.companyDropDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchView:
            case R.id.searchLayout:
                // Both the search field and its container open the same search screen.
                SearchActivity.start(this, 2, PageType.TYPE_LOOK);
                break;

            case R.id.companyDropDown:
                companyPopup.u();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into sections, which lines up because the
        // adapter shows that list.
        ModelSection<ModelContact> section = sections.get(position);
        ModelContact contact = sections.get(position).t;
        if (null != contact && !section.isHeader) {
            List<DictionaryInfo> contacts = new ArrayList<>();

            if (StringUtils.isNotEmpty(contact.getMobile())) {
                DictionaryInfo dictionaryInfo = new DictionaryInfo();
                dictionaryInfo.setKey(contact.getMobile());
                dictionaryInfo.setValue(contact.getMobile());
                contacts.add(dictionaryInfo);
            }

            if (StringUtils.isNotEmpty(contact.getOfficeTel())) {
                DictionaryInfo dictionaryInfo = new DictionaryInfo();
                dictionaryInfo.setKey(contact.getOfficeTel());
                dictionaryInfo.setValue(contact.getOfficeTel());
                contacts.add(dictionaryInfo);
            }

            if (contacts.size() > 0) {
                showContactOptions(contacts);
            } else {
                showMessage("没有找到联系方式");
            }
        }
    }
}
