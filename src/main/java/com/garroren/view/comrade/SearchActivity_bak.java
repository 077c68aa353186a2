/*
 * Searches units only and returns the one tapped. The query goes to CadreRepository.fetchCompanies
 * and a successful reply replaces companyList. Tapping a row posts that CompanyInfo as
 * EVENT_MESSAGE_COMPANY_SELECTED and closes the screen. searchType from parseIntent drives the
 * hint, the fetchCompanies flag and the history key. The history box, its %%-separated store in
 * SharedPrefs and the switch between history and results behave as in SearchActivity.
 */
package com.garroren.view.comrade;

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
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.utils.KeyboardUtils;
import com.garroren.utils.SharedPrefs;
import com.garroren.utils.StringUtils;
import com.garroren.model.event.EventBase;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.CompanyListAdapter;
import com.garroren.view.comrade.adapter.HisListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Listens for item clicks on both adapters, but for child clicks only on the history list.
 */
public class SearchActivity_bak extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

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


    protected EmptyViewHelper emptyViewHelper, hisEmptyViewHelper;
    protected CompanyListAdapter companyAdapter;
    private HisListAdapter hisAdapter;
    /**
     * Positions from companyAdapter are looked up here, and the whole list is replaced on each
     * successful response.
     */
    protected List<CompanyInfo> companyList = new ArrayList<>();
    private List<String> hisList = new ArrayList<>();
    /**
     * Static and shared by every instance. parseIntent replaces it with a key per searchType, the
     * same keys SearchActivity uses.
     */
    private static String searchHistoryKey = "key_search_company_info";
    protected int searchType = 1;//1:老同志 2:工作人员

    @Override
    public void parseIntent(Intent intent) {
        // A missing type falls back to 2, the staff variant.
        searchType = intent.getIntExtra("type", 2);
        // For example, type 2 reads and writes key_search_company_info_2.
        searchHistoryKey = "key_search_company_info_" + searchType;
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("搜索");
        setNavigationBack();
        searchText.setHint(searchType == 1 ? "搜索所有单位/老同志姓名" : "搜索所有单位/工作人员姓名");
        searchText.setFocusable(true);
        searchText.requestFocus();
        KeyboardUtils.showSoftInput(searchText);

        emptyViewHelper = new EmptyViewHelper(this);
        companyAdapter = new CompanyListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, OrientationHelper.VERTICAL, false));
        mList.setAdapter(companyAdapter);
        // Only item clicks are registered on the unit list; it has no child-click handling.
        companyAdapter.setOnItemClickListener(this);

        hisEmptyViewHelper = new EmptyViewHelper(this);
        hisAdapter = new HisListAdapter();
        hisRclist.setLayoutManager(new LinearLayoutManager(this));
        hisRclist.addItemDecoration(new ListDividerDecoration(this, OrientationHelper.VERTICAL, false));
        hisRclist.setAdapter(hisAdapter);
        hisAdapter.setOnItemClickListener(this);
        // Row delete buttons reach onItemChildClick through this listener.
        hisAdapter.setOnItemChildClickListener(this);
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
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void refreshEmptyView() {
        // The null check skips this while companyAdapter has not been created.
        if (companyAdapter != null) {
            companyAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    // the history is kept as one string with entries separated by "%%"
    private void loadHistory() {
        // split drops the trailing empty piece after a final "%%", so "a%%b%%" gives [a, b]; a
        // blank string leaves the list empty.
        String hisString = SharedPrefs.getInstance().getString(searchHistoryKey);
        String message = searchHistoryKey + ": " + hisString;
        Timber.d(message);
        hisList.clear();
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
     * Rewrites the stored string without any entry equal to his. Example: "a%%b%%c%%" minus b
     * joins as "a%%c%%", and the lastIndexOf cut stores "a%%c". Removing the only entry stores "".
     */
    private void removeHistory(String his) {
        String hisString = SharedPrefs.getInstance().getString(searchHistoryKey);
        String node = "%%";
        String[] hisArray = hisString.split(node);
        // This local list shadows the hisList field, which only the final loadHistory refreshes.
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
     * Skips queries already stored and otherwise appends with a trailing separator. Example:
     * stored "a%%c" plus b becomes "a%%c%%b%%".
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
        // Saved to history before the request; no progress indicator is shown while it runs.
        saveHistory(key);
        CadreRepository.getInstance().fetchCompanies(searchType == 1, key)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<CompanyInfo>>() {
                    @Override
                    public void onResult(@NonNull int result, String message, List<CompanyInfo> data) {
                        // On any code other than 1, companyList is kept, so the earlier list stays
                        // visible.
                        if (result == 1) {
                            // Clearing and refilling keeps the same list object that onItemClick
                            // reads positions from.
                            companyList.clear();
                            companyList.addAll(data);
                            companyAdapter.replaceData(companyList);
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
        // Only the delete button on history rows is handled.
        if (adapter == hisAdapter) {
            if (R.id.delete == view.getId()) {
                removeHistory(hisList.get(position));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A unit tap posts the CompanyInfo and closes the screen; a history tap refills the box
        // and searches again.
        if (adapter == companyAdapter) {
            CompanyInfo info = companyList.get(position);
            if (info != null) {
                EventBase event = new MessageEvent("EVENT_MESSAGE_COMPANY_SELECTED");
                event.setData(info);
                EventBus.getDefault().post(event);
                finish();
            }
        } else if (adapter == hisAdapter) {
            // setText also fires searchInputWatcher, which shows the results list before the
            // search runs.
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
     * Stops an empty query with a toast, so nothing empty is stored or sent.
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
        String key;
        key = s.toString();
        if (StringUtils.isEmpty(key)) {
            hisLayout.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mList.setVisibility(View.VISIBLE);
            hisLayout.setVisibility(View.GONE);
        }
    }

}
