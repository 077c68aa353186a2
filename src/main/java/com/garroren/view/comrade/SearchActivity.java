/*
 * Lets the user search units and people (old comrades or staff, picked by the type extra) and act
 * on a hit. start packs type and pageType into the Intent, and parseIntent reads them back and
 * picks the per-type history key. setupTransition wires the result list, the history list and the
 * contact popup, and initData then loads the history. Each search first records the query in a
 * %%-separated string in SharedPrefs, then asks CadreRepository and regroups the reply into
 * sectionList under one header per result type. Empty input shows the history and any text shows
 * results; tapping a hit posts an EventBus selection event, opens a detail screen or offers phone
 * numbers to call.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garroren.component.EditTextWithDel;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.component.popup.SBottomPopupView;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.utils.ActivityUtils;
import com.garroren.utils.KeyboardUtils;
import com.garroren.utils.SharedPrefs;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelSearch;
import com.garroren.model.entity.ModelSectionMulti;
import com.garroren.model.event.EventBase;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.HisListAdapter;
import com.garroren.view.comrade.adapter.SearchResultAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Serves as the click listener for both adapters and tells them apart by identity in each
 * callback.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Callers pass type 1 for old-comrade search and any other value for staff, plus the PageType
     * that decides whether a comrade hit opens details or is returned as a selection; the extra
     * keys must match those read in parseIntent.
     */
    public static void start(Context context, int type, PageType pageType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pageType", pageType);
        // Opens with a scale-in animation, while finish below turns the exit animation off.
        ActivityUtils.startActivity(intent, R.anim.popup_scale_in, R.anim.slide_none);
    }

    @BindView(R.id.searchText)
    EditTextWithDel searchText;
    @BindView(R.id.hisLayout)
    LinearLayout hisLayout;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.hislist)
    RecyclerView hisRclist;
    @BindView(R.id.list)
    RecyclerView mList;


    /**
     * emptyViewHelper supplies the placeholder for the results list and hisEmptyViewHelper the one
     * for the history list; each is attached after its list is refilled.
     */
    protected EmptyViewHelper emptyViewHelper, hisEmptyViewHelper;
    protected SBottomPopupView contactPopup;
    /**
     * Displays sectionList itself, so every change to that list must be followed by a notify call,
     * as showResults does.
     */
    protected SearchResultAdapter resultAdapter;
    private HisListAdapter hisAdapter;
    /**
     * Flat list of header entries, each followed by its items; adapter positions index straight
     * into it in both click handlers.
     */
    protected List<ModelSectionMulti<ModelSearch>> sectionList = new ArrayList<>();
    /**
     * Holds the history in stored order; positions from hisAdapter are looked up here, so it must
     * match what loadHistory last handed to the adapter.
     */
    private List<String> hisList = new ArrayList<>();
    /**
     * Static, so every instance shares one value; parseIntent replaces it with a key suffixed by
     * searchType.
     */
    private static String searchHistoryKey = "key_search_company_info";
    /**
     * Overwritten in parseIntent; a missing extra leaves it null, which onItemClick treats like
     * any mode other than TYPE_LOOK.
     */
    protected PageType pageType = PageType.TYPE_LOOK;
    protected int searchType = 1;//1:老同志 2:工作人员

    @Override
    public void parseIntent(Intent intent) {
        pageType = (PageType) intent.getSerializableExtra("pageType");
        // getIntExtra falls back to 2, so an Intent without a type searches staff.
        searchType = intent.getIntExtra("type", 2);
        // Each search type keeps its own history; for example type 1 reads and writes
        // key_search_company_info_1.
        searchHistoryKey = "key_search_company_info_" + searchType;
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("搜索");
        setNavigationBack();
        searchText.setHint(searchType == 1 ? "搜索所有单位/老同志姓名" : "搜索所有单位/工作人员姓名");
        searchText.setFocusable(true);
        // Focus and the soft keyboard are requested up front so typing can start right away.
        searchText.requestFocus();
        KeyboardUtils.showSoftInput(searchText);

        emptyViewHelper = new EmptyViewHelper(this);
        resultAdapter = new SearchResultAdapter(sectionList);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, OrientationHelper.VERTICAL, false));
        mList.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this);
        // Child clicks on the result list come from the per-section more button, handled in
        // onItemChildClick.
        resultAdapter.setOnItemChildClickListener(this);

        hisEmptyViewHelper = new EmptyViewHelper(this);
        hisAdapter = new HisListAdapter();
        hisRclist.setLayoutManager(new LinearLayoutManager(this));
        hisRclist.addItemDecoration(new ListDividerDecoration(this, OrientationHelper.VERTICAL, false));
        hisRclist.setAdapter(hisAdapter);
        hisAdapter.setOnItemClickListener(this);
        // The delete button on each history row reaches onItemChildClick through this listener.
        hisAdapter.setOnItemChildClickListener(this);

        e.l.b.f_2.a builder = new e.l.b.f_2.a(this);
        builder.a(true);
        builder.a(e.l.b.h.f_2.Bottom);
        builder.a(e.l.b.h.d_2.Bottom);
        contactPopup = new SBottomPopupView(this);
        builder.a(contactPopup);
        // Picking a number dials the DictionaryInfo key, which onItemClick fills with the phone
        // number itself; a null choice is ignored.
        contactPopup.setOnItemChooseListener(new SBottomPopupView.OnItemChooseListener() {
            @Override
            public void onItemChoose(int type, int position, DictionaryInfo item) {
                if (item != null) {
                    callPhone(item.getKey());
                }
            }
        });
    }

    /**
     * Rebuilds sectionList from scratch by bucketing results by result type; each bucket becomes a
     * header whose id is the type as text, followed by its results. Sections follow HashMap key
     * order, not arrival order. Example: types [1, 0, 1] give buckets "0" -> [b] and "1" -> [a,
     * c], so the list holds five entries: two headers and three results. When isNotEmpty rejects
     * the results, the list stays empty.
     */
    private void showResults(List<ModelSearch> results) {
        sectionList.clear();
        if (StringUtils.isNotEmpty(results)) {
            // group the results by their result type
            Map<String, List<ModelSearch>> map = new HashMap<>();
            for (ModelSearch item : results) {
                List<ModelSearch> list;
                // The type becomes a String key so it can later be stored as the header id and
                // compared with "0".
                if (map.containsKey(item.getResultType() + "")) {
                    list = map.get(item.getResultType() + "");
                } else {
                    list = new ArrayList<>();
                    map.put(item.getResultType() + "", list);
                }
                list.add(item);
            }

            for (String key : map.keySet()) {
                String section;
                // Key "0" is the company bucket, matching the getResultType() == 0 branch in
                // onItemClick; every other type is titled by searchType.
                if ("0".equals(key))
                    section = "单位";
                else
                    section = searchType == 1 ? "老同志" : "工作人员";
                ModelSectionMulti<ModelSearch> sectionModel = new ModelSectionMulti(true, section);
                ((ModelSectionMulti) sectionModel).setId(key);
                sectionList.add(sectionModel);

                List<ModelSearch> list = map.get(key);
                for (int j = 0; j < list.size(); j++) {
                    ModelSectionMulti<ModelSearch> model = new ModelSectionMulti(list.get(j));
                    // Only result rows get an item type here, and it equals their result type;
                    // headers are left without one.
                    model.setItemType(list.get(j).getResultType());
                    sectionList.add(model);
                }
            }
        }
        // Notifies even when the list was just cleared, so an empty response wipes the old rows.
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * onItemClick only calls this with at least one number; with none it shows a toast instead.
     */
    private void showContactPopup(List<DictionaryInfo> contactList) {
        contactPopup.setData(0, contactList);
        contactPopup.u();
    }

    /**
     * The null check skips this while resultAdapter has not been created.
     */
    private void refreshEmptyView() {
        if (resultAdapter != null) {
            resultAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void finish() {
        // Passing 0, 0 removes the exit transition for every way this screen closes, including the
        // finish calls after a selection.
        super.finish();
        overridePendingTransition(0, 0);
    }

    // the history is kept as one string with entries separated by "%%"
    private void loadHistory() {
        // Entries are split in stored order, oldest first; String.split drops the trailing empty
        // piece left by a final "%%", so "a%%b%%" gives [a, b].
        String hisString = SharedPrefs.getInstance().getString(searchHistoryKey);
        String message = searchHistoryKey + ": " + hisString;
        Timber.d(message);
        hisList.clear();
        // A blank stored string yields an empty list rather than one empty entry.
        if (hisString.trim().length() > 0) {
            String[] hisArray = hisString.split("%%");
            for (int i = 0; i < hisArray.length; i++) {
                hisList.add(hisArray[i]);
            }
        }
        hisAdapter.replaceData(hisList);
        // The empty view is reattached on every reload so an emptied history shows its
        // placeholder.
        hisAdapter.setEmptyView(hisEmptyViewHelper.getEmptyView());
    }

    /**
     * Rewrites the stored string without any entry equal to his, then reloads the list. Example:
     * "a%%b%%c%%" minus b splits to [a, b, c], keeps [a, c], joins as "a%%c%%", and the
     * lastIndexOf cut stores "a%%c". Removing the only entry leaves "", whose lastIndexOf is -1,
     * so the empty string is stored.
     */
    private void removeHistory(String his) {
        String hisString = SharedPrefs.getInstance().getString(searchHistoryKey);
        String node = "%%";
        String[] hisArray = hisString.split(node);
        // This local list shadows the hisList field; the field is refreshed only by the
        // loadHistory call at the end.
        List<String> hisList = new ArrayList<>();
        for (int i = 0; i < hisArray.length; i++) {
            if (!hisArray[i].equals(his)) {
                hisList.add(hisArray[i]);
            }
        }
        String[] hislis = hisList.toArray(new String[hisList.size()]);
        String hiss = "";
        for (int i = 0; i < hislis.length; i++) {
            hiss += hislis[i] + node;
        }
        int i = hiss.lastIndexOf(node);
        if (i > 0) {
            String chiss = hiss.substring(0, i);
            SharedPrefs.getInstance().putString(searchHistoryKey, chiss);
        } else {
            SharedPrefs.getInstance().putString(searchHistoryKey, hiss);
        }
        loadHistory();
    }

    /**
     * Returns early when his already equals a stored entry, so a repeated query keeps its old
     * position; otherwise it is appended with a trailing separator. Example: stored "a%%c" plus b
     * becomes "a%%c%%b%%".
     */
    private void saveHistory(String his) {
        String hisString = SharedPrefs.getInstance().getString(searchHistoryKey);
        String node = "%%";
        String[] hisList = hisString.split(node);
        for (int i = 0; i < hisList.length; i++) {
            if (hisList[i].equals(his)) return;
        }

        // removeHistory stores the list without a trailing separator
        if (hisString.length() > 0 && !hisString.endsWith(node)) {
            hisString += node;
        }
        his = hisString + his + node;
        SharedPrefs.getInstance().putString(searchHistoryKey, his);
        loadHistory();
    }

    protected void search(String key) {
        // The query goes into history before the request is sent, so it stays even if the request
        // fails.
        saveHistory(key);
        showProgress(true);
        // searchType == 1 selects old-comrade search, otherwise staff; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        CadreRepository.getInstance().searchCompaniesAndCadres(searchType == 1, key)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelSearch>>() {
                    @Override
                    public void onResult(@NonNull int result, String message, List<ModelSearch> data) {
                        showProgress(false);
                        // Only result code 1 counts as success; on any other code sectionList is
                        // left alone, so earlier results stay on screen.
                        if (result == 1) {
                            showResults(data);
                        } else {
                            Timber.e(message);
                            showMessage(message);
                        }
                        refreshEmptyView();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == hisAdapter) {
            if (R.id.delete == view.getId()) {
                removeHistory(hisList.get(position));
            }
        } else if (adapter == resultAdapter) {
            if(R.id.moreBtn == view.getId()) {
                ModelSectionMulti<ModelSearch> item = sectionList.get(position);
                String key = searchText.getText().toString();
                String section = item.header;
                // Header id "0" opens category 3 for units; the other section opens 1 or 2,
                // following searchType.
                if("0".equals(item.getId()))
                    SearchTypeActivity.start(this, 3, section, key, pageType);
                else {
                    if (searchType == 1)
                        SearchTypeActivity.start(this, 1, section, key, pageType);
                    else
                        SearchTypeActivity.start(this, 2, section, key, pageType);
                }
                finish();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == resultAdapter) {
            ModelSearch item = sectionList.get(position).t;
            // Entries whose t is null are ignored.
            if (item != null) {
                EventBase event;
                if (item.getResultType() == 0) {
                    // Only id and name are copied into the posted CompanyInfo.
                    CompanyInfo company = new CompanyInfo();
                    company.setId(item.getId());
                    company.setName(item.getName());
                    event = new MessageEvent("EVENT_MESSAGE_COMPANY_SELECTED");
                    event.setData(company);
                    EventBus.getDefault().post(event);
                } else {
                    if (searchType == 1) {
                        if (pageType == PageType.TYPE_LOOK) {
                            CadreInfoActivity.launch(this, item.getId());
                        } else {
                            ModelCadre cadre = new ModelCadre();
                            cadre.setCadreId(item.getId());
                            cadre.setRealName(item.getName());
                            event = new MessageEvent("EVENT_MESSAGE_CADRE_SINGLE_SELECTED");
                            event.setData(cadre);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        // Mobile comes before office phone; each number serves as both key and
                        // value, and the key is what the popup dials.
                        List<DictionaryInfo> contacts = new ArrayList<>();
                        if (StringUtils.isNotEmpty(item.getMobile())) {
                            DictionaryInfo info = new DictionaryInfo();
                            info.setKey(item.getMobile());
                            info.setValue(item.getMobile());
                            contacts.add(info);
                        }
                        if (StringUtils.isNotEmpty(item.getOfficeTel())) {
                            DictionaryInfo info = new DictionaryInfo();
                            info.setKey(item.getOfficeTel());
                            info.setValue(item.getOfficeTel());
                            contacts.add(info);
                        }

                        // Both paths return without finish, so the screen stays open under the
                        // popup or after the toast.
                        if (contacts.size() > 0) {
                            showContactPopup(contacts);
                            return;
                        } else {
                            showToast("没有找到联系方式");
                            return;
                        }
                    }
                }
                finish();
            }
        } else if (adapter == hisAdapter) {
            // setText also fires searchInputWatcher, which swaps the history panel for the results
            // list before the search runs.
            searchText.setText(hisList.get(position));
            String key = searchText.getText().toString();
            if (StringUtils.isNotEmpty(key)) {
                search(key);
            }
        }
    }

    @OnClick({R.id.searchView})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.searchView) {
            performSearch();
        }
    }

    /**
     * Stops an empty query with a toast, so nothing empty reaches the history or the repository.
     */
    private void performSearch() {
        String key;
        key = searchText.getText().toString();
        if (StringUtils.isEmpty(key)) {
            showToast("请输入搜索内容");
            return;
        }
        search(key);
    }

    @OnTextChanged(value = {R.id.searchText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressWarnings("unused")
    protected void searchInputWatcher(Editable s) {
        String key = s.toString();
        if (StringUtils.isEmpty(key)) {
            hisLayout.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mList.setVisibility(View.VISIBLE);
            hisLayout.setVisibility(View.GONE);
        }
    }

}
