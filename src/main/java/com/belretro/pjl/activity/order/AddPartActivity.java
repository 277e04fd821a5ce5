/*
 * Shows a two-level list of parts fetched from RemoteServer, lets the user tick second-level parts
 * or add copies of them, and hands back the ticked ones, either as an activity result or by
 * posting them to updateFocus. Ticks live in the static SelectionHolder map, which maps a parent
 * PartSearch to a set of child parts, so they survive adapter swaps. Each network response is
 * merged with that map before display, so ticks, counts and badges reappear. Control starts in
 * initData: tapping a first-level row loads its children, search reuses the second-level view,
 * back returns to the first level, and the sure and reset buttons finish or clear the selection.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.FirstPartAdapter;
import com.belretro.pjl.adapter.SecondPartAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.databinding.ActivityAddPartBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 添加配件
 */
public class AddPartActivity extends BaseActivity<ActivityAddPartBinding> implements View.OnClickListener {
    /**
     * 一级配件
     */
    private FirstPartAdapter firstPartAdapter;
    /**
     * 二级配件
     */
    private SecondPartAdapter secondPartAdapter;
    /**
     * 返回时用于判断当前显示的二级列表还是一级列表
     */
    private boolean secondShow;
    /**
     * 一二级配件
     */
    private Map<PartSearch, Set<PartSearch>> parts = new HashMap<>();
    /**
     * 是否包含零部件
     */
    private boolean isContain = false;

    /**
     * Read from the "const.bool.1" extra. It is passed to SecondPartAdapter.setEditable, and when
     * true each tick also posts a refresh of the ticked row.
     */
    private boolean isEdit = false;
    /**
     * 编辑关注点
     */
    private boolean eidtFocus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_part;
    }

    /**
     * Order matters here: updateCheckCounts runs before any fetch, so the per-parent counts stored
     * on the holder keys are current when loadFirstLevelParts copies them onto the freshly fetched
     * rows.
     */
    @Override
    protected void initData() {
        // Each extra defaults to false when absent. "const.bool" decides whether search results
        // with part id "0" are kept.
        if (null != getIntent()) {
            isContain = getIntent().getBooleanExtra("const.bool", false);
            isEdit = getIntent().getBooleanExtra("const.bool.1", false);
            eidtFocus = getIntent().getBooleanExtra("update_focus", false);
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        updateCheckCounts();
        bindListeners();
        // In focus-edit mode the first level is fetched only from loadFocus's success callback,
        // after the saved focus has been restored into the holder. Otherwise it is fetched at
        // once.
        if (eidtFocus) {
            loadFocus();
        } else {
            loadFirstLevelParts();
        }
    }

    /**
     * For every parent key in the holder, counts the children whose isChoice is true and stores
     * that number on the key. Example: a set with A ticked, B unticked and C ticked gives the key
     * a count of 2. Only the key objects are updated, which is why loadFirstLevelParts later
     * copies the counts onto its own rows by part id.
     */
    private void updateCheckCounts() {
        if (null != SelectionHolder.getSelections() && SelectionHolder.getSelections().entrySet().size() > 0) {
            for (Map.Entry<PartSearch, Set<PartSearch>> entry : SelectionHolder.getSelections().entrySet()) {
                int index = 0;
                for (PartSearch partSearch : entry.getValue()) {
                    if (partSearch.isChoice()) {
                        index++;
                    }
                }
                entry.getKey().setChild_check_count(index);
            }
        }

    }

    /**
     * Search can be triggered three ways: by any text edit, by the keyboard's search action, and
     * by the search button. Each one issues its own request.
     */
    private void bindListeners() {
        binding.tvSure.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a request, including one that empties the field, in which case
                // an empty "word" is sent.
                search(s.toString());
            }
        });

        // Makes the keyboard offer a search key, whose action id the listener below checks for.
        binding.search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent KeyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    search(binding.search.getText().toString());
                    CommonUtils.hideKeyboard(binding.search);
                }
                // Returning false leaves the action unconsumed, so the view's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    /**
     * Requests the top level with gpartId 0. Before display, each parent key in the holder is
     * matched to the fetched row with the same part id (TextUtils.equals, null-safe), and its
     * child_check_count is copied over. The inner loop stops at the first match.
     */
    private void loadFirstLevelParts() {
        Map<String, Object> params = new HashMap<>();
        params.put("gpartId", 0);
        showLoading();
        RemoteServer.get().partSearch(params)
                .flatMap(new Function<Bean<List<PartSearch>>, ObservableSource<Bean<List<PartSearch>>>>() {
                    @Override
                    public ObservableSource<Bean<List<PartSearch>>> apply(Bean<List<PartSearch>> bean) throws Exception {
                        if (null != SelectionHolder.getSelections()) {
                            for (PartSearch part : SelectionHolder.getSelections().keySet()) {
                                for (PartSearch newPart : bean.getData()) {
                                    if (TextUtils.equals(part.getPart_id(), newPart.getPart_id())) {
                                        newPart.setChild_check_count(part.getChild_check_count());
                                        break;
                                    }
                                }
                            }
                        }

                        return Observable.just(bean);
                    }
                })
                .compose(RxSchedulers.<Bean<List<PartSearch>>>composeSchedulers())
                .subscribe(new BeanObserver<List<PartSearch>>(this) {
                    @Override
                    public void onSuccess(Bean<List<PartSearch>> bean) {
                        showFirstLevel(bean.getData());
                        // Recounts the whole holder so the indicator badge matches the restored
                        // ticks.
                        resetCount();
                    }
                });
    }

    /**
     * A new adapter is built on every call. The click listener captures the list passed in here,
     * so a position indexes that list, and the tapped row object itself becomes the parent for the
     * second level.
     */
    private void showFirstLevel(final List<PartSearch> parts) {
        firstPartAdapter = new FirstPartAdapter(parts);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        firstPartAdapter.bindToRecyclerView(binding.recyclerView);
        firstPartAdapter.setEmptyView(createEmptyListView(""));
        firstPartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                loadSecondLevelParts(parts.get(position));
            }
        });
    }

    /**
     * Fetches the shop's saved focus. On success it restores it into the holder and only then
     * loads the first level, so the first-level counts already reflect the saved parts.
     */
    private void loadFocus() {
        RemoteServer.get().getShopFocus()
                .compose(RxSchedulers.<Bean<OfferSearchHistory>>composeSchedulers())
                .subscribe(new TObserver<Bean<OfferSearchHistory>>(this) {
                    @Override
                    public void onSuccess(Bean<OfferSearchHistory> bean) {
                        restoreFocus(bean);
                        loadFirstLevelParts();
                    }
                });
    }

    /**
     * Returns early on a null bean, null data, or a null or empty part list, leaving the holder
     * untouched. Otherwise every saved part is marked chosen and filed under a fresh parent that
     * carries only an id. That id is part_pid when it parses to nonzero, else part_id when that is
     * nonzero, else the part name. Example: pid "12" and id "57" file under "12"; pid "0" and id
     * "57" file under "57".
     */
    private void restoreFocus(Bean<OfferSearchHistory> bean) {
        if (null == bean || null == bean.getData() || null == bean.getData().getPart() || bean.getData().getPart().size() <= 0) {
            return;
        }

        List<PartSearch> partSearches = bean.getData().getPart();
        Map<PartSearch, Set<PartSearch>> partMap = new HashMap<>();
        for (PartSearch item : partSearches) {
            item.setChoice(true);
            PartSearch parent = new PartSearch();
            if (CommonUtils.parseInt(item.getPart_pid()) != 0) {
                parent.setPart_id(item.getPart_pid());
            } else if (CommonUtils.parseInt(item.getPart_id()) != 0) {
                parent.setPart_id(item.getPart_id());
            } else {
                parent.setPart_id(item.getPart_name());
            }
            // A new set is created both when the key is absent and when it maps to null, so the
            // add below always has a set to add to.
            Set<PartSearch> partSearchSet = partMap.get(parent);
            if (!partMap.containsKey(parent) || null == partSearchSet) {
                partSearchSet = new HashSet<>();
                partMap.put(parent, partSearchSet);
            }
            partSearchSet.add(item);
        }

        // Replaces the holder's map wholesale, discarding any earlier selections, then recomputes
        // the per-parent counts on the new keys.
        SelectionHolder.setSelections(partMap);
        updateCheckCounts();
    }

    /**
     * Strips newlines before sending, so "brake\npad" is sent as "brakepad". Search does not
     * change secondShow and shows its results with a null parent, so selectPart and addPart derive
     * a parent from each row themselves.
     */
    private void search(String key) {
        Map<String, Object> params = new HashMap<>();
        String innerKey = key;
        if (!TextUtils.isEmpty(key) && key.contains("\n")) {
            innerKey = key.replaceAll("\n", "");
        }
        params.put("word", innerKey);
        RemoteServer.get().partSearch(params)
                .flatMap(new Function<Bean<List<PartSearch>>, ObservableSource<Bean<List<PartSearch>>>>() {
                    @Override
                    public ObservableSource<Bean<List<PartSearch>>> apply(Bean<List<PartSearch>> bean) throws Exception {
                        // Walks every child set in the holder and copies choice and count onto any
                        // result row with the same part id and name. This way parts ticked under
                        // any parent show as ticked in the results.
                        if (null != SelectionHolder.getSelections()) {
                            for (PartSearch part : SelectionHolder.getSelections().keySet()) {
                                Set<PartSearch> partSearches = SelectionHolder.getSelections().get(part);
                                if (null != partSearches && !partSearches.isEmpty()) {
                                    for (PartSearch newPart : partSearches) {
                                        for (PartSearch pp : bean.getData()) {
                                            if (TextUtils.equals(newPart.getPart_id(), pp.getPart_id()) && TextUtils.equals(newPart.getPart_name(), pp.getPart_name())) {
                                                pp.setChoice(newPart.isChoice());
                                                pp.setCount(newPart.getCount());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        return Observable.just(bean);
                    }
                })
                .compose(RxSchedulers.<Bean<List<PartSearch>>>composeSchedulers())
                .subscribe(new BeanObserver<List<PartSearch>>(this) {
                    @Override
                    public void onSuccess(Bean<List<PartSearch>> bean) {
                        List<PartSearch> searches = new ArrayList<>();
                        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                            for (PartSearch item : bean.getData()) {
                                // Rows whose part id is exactly "0" are kept only when the
                                // "const.bool" extra was true. A null id does not equal "0" and is
                                // kept.
                                if (TextUtils.equals(item.getPart_id(), "0")) {
                                    if (isContain)
                                        searches.add(item);
                                } else {
                                    searches.add(item);
                                }
                            }
                        }
                        showSecondLevel(null, searches);
                    }
                });
    }

    /**
     * Requests the children of the tapped row by passing its id as gpartId, and shows the loading
     * indicator while waiting.
     */
    private void loadSecondLevelParts(final PartSearch part) {
        Map<String, Object> params = new HashMap<>();
        params.put("gpartId", part.getPart_id());
        showLoading();
        RemoteServer.get().partSearch(params)
                .flatMap(new Function<Bean<List<PartSearch>>, ObservableSource<Bean<List<PartSearch>>>>() {
                    @Override
                    public ObservableSource<Bean<List<PartSearch>>> apply(Bean<List<PartSearch>> bean) throws Exception {
                        if (null != SelectionHolder.getSelections()) {
                            // Only the set stored under this parent key is consulted. Its entries
                            // are matched to fetched rows by both part id and name, and their
                            // choice and count are copied over.
                            Set<PartSearch> partSearches = SelectionHolder.getSelections().get(part);
                            if (null != partSearches && !partSearches.isEmpty()) {
                                for (PartSearch newPart : partSearches) {
                                    for (PartSearch pp : bean.getData()) {
                                        if (TextUtils.equals(newPart.getPart_id(), pp.getPart_id()) && TextUtils.equals(newPart.getPart_name(), pp.getPart_name())) {
                                            pp.setChoice(newPart.isChoice());
                                            pp.setCount(newPart.getCount());
                                        }
                                    }
                                }
                            }
                        }

                        return Observable.just(bean);
                    }
                })
                .compose(RxSchedulers.<Bean<List<PartSearch>>>composeSchedulers())
                .subscribe(new BeanObserver<List<PartSearch>>(this) {
                    @Override
                    public void onSuccess(Bean<List<PartSearch>> bean) {
                        // Marks the second level as showing, so the next back press returns to the
                        // first level instead of closing.
                        secondShow = true;
                        showSecondLevel(part, bean.getData());
                    }
                });
    }

    /**
     * Builds a fresh adapter and attaches the parent, which is null for search results.
     * onBackPressed reads the parent back through getPart.
     */
    private void showSecondLevel(final PartSearch parentPart, List<PartSearch> secondParts) {
        secondPartAdapter = new SecondPartAdapter(secondParts);
        secondPartAdapter.setPart(parentPart);
        secondPartAdapter.setEditable(isEdit);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(secondPartAdapter);
        secondPartAdapter.setEmptyView(createEmptyListView(""));
        secondPartAdapter.setOnPartCheckedListener(new SecondPartAdapter.OnPartCheckedListener() {
            @Override
            public void onPartChecked(final PartSearch p, final int position) {
                // A tick first updates the holder, then the badge. When editing is enabled, the
                // row refresh is posted to a later main-loop pass. It is skipped while the
                // RecyclerView is computing layout, because RecyclerView rejects change
                // notifications during layout. The part is passed as the payload.
                selectPart(parentPart, p);
                resetCount();
                if (isEdit) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != secondPartAdapter && !binding.recyclerView.isComputingLayout()) {
                                secondPartAdapter.notifyItemChanged(position, p);
                            }
                        }
                    });
                }

            }
        });

        // A child click appends a copy of the clicked row to the holder and then immediately
        // leaves the screen through back.
        secondPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addPart(parentPart, (PartSearch) adapter.getData().get(position));
            }
        });
    }

    /**
     * A null parent means the row came from search, so a parent is synthesized. If part_parent
     * parses to -1 and the id to 0, the name is used. Otherwise part_parent is used when nonzero,
     * then part_id when nonzero, then the name. The -1 test must come first, since -1 is nonzero
     * and would otherwise key the part under "-1".
     */
    private void selectPart(PartSearch parentPart, PartSearch part) {

        if (null == parentPart) {
            parentPart = new PartSearch();
            if (CommonUtils.parseInt(part.getPart_parent()) == -1 && CommonUtils.parseInt(part.getPart_id()) == 0) {
                parentPart.setPart_id(part.getPart_name());
            } else if (CommonUtils.parseInt(part.getPart_parent()) != 0) {
                parentPart.setPart_id(part.getPart_parent());
            } else if (CommonUtils.parseInt(part.getPart_id()) != 0) {
                parentPart.setPart_id(part.getPart_id());
            } else {
                parentPart.setPart_id(part.getPart_name());
            }
        }

        // The set is created and stored on first use, so every parent that has been ticked at
        // least once keeps an entry, even after all of its children are unticked.
        Set<PartSearch> partSearchSet = SelectionHolder.getSelections().get(parentPart);
        if (null == partSearchSet) {
            partSearchSet = new HashSet<>();
            SelectionHolder.getSelections().put(parentPart, partSearchSet);
        }

        // If the set already has an entry with the same id and name, that entry takes the new
        // choice flag. Its count and the part's count both become 1, whatever the flag is.
        // Otherwise the part object itself is stored, not a copy.
        boolean has = false;
        for (PartSearch item : partSearchSet) {
            if (null != part && item.getPart_id().equals(part.getPart_id()) && TextUtils.equals(item.getPart_name(), part.getPart_name())) {
                item.setChoice(part.isChoice());
                item.setCount(1);
                has = true;
                part.setCount(1);
                break;
            }
        }
        if (!has) {
            partSearchSet.add(part);
        }
    }

    /**
     * Derives a missing parent exactly as selectPart does, then adds a copy whose define id is the
     * set size plus one: a set holding 2 entries yields define id "3". The copy keeps the row's
     * choice flag, so back includes it only if the row is ticked.
     */
    private void addPart(PartSearch parentPart, PartSearch part) {

        if (null == parentPart) {
            parentPart = new PartSearch();
            if (CommonUtils.parseInt(part.getPart_parent()) == -1 && CommonUtils.parseInt(part.getPart_id()) == 0) {
                parentPart.setPart_id(part.getPart_name());
            } else if (CommonUtils.parseInt(part.getPart_parent()) != 0) {
                parentPart.setPart_id(part.getPart_parent());
            } else if (CommonUtils.parseInt(part.getPart_id()) != 0) {
                parentPart.setPart_id(part.getPart_id());
            } else {
                parentPart.setPart_id(part.getPart_name());
            }
        }

        Set<PartSearch> partSearchSet = SelectionHolder.getSelections().get(parentPart);
        if (null == partSearchSet) {
            partSearchSet = new HashSet<>();
            SelectionHolder.getSelections().put(parentPart, partSearchSet);
        }
        partSearchSet.add(createDefine(part, partSearchSet.size() + 1));
        back();
    }

    /**
     * Copies the listed fields one by one into a new PartSearch and stores defineId as a decimal
     * string.
     */
    private PartSearch createDefine(PartSearch part, int defineId) {

        PartSearch newpart = new PartSearch();
        newpart.setDefine_id(defineId + "");
        newpart.setDefine(part.isDefine());
        newpart.setCount(part.getCount());
        newpart.setChoice(part.isChoice());
        newpart.setChoseCount(part.getChoseCount());
        newpart.setBitmap(part.getBitmap());
        newpart.setChild_check_count(part.getChild_check_count());
        newpart.setGpart(part.getGpart());
        newpart.setOe_num(part.getOe_num());
        newpart.setPart_id(part.getPart_id());
        newpart.setPart_name(part.getPart_name());
        newpart.setPart_parent(part.getPart_parent());
        newpart.setPart_pid(part.getPart_pid());

        return newpart;
    }

    /**
     * Hides the badge when the holder is empty. Otherwise it refreshes each parent's count and
     * sums every ticked child: parents with 2 and 1 ticked children show "3". The badge is hidden
     * again when that total is zero.
     */
    private void resetCount() {
        if (null == SelectionHolder.getSelections() || SelectionHolder.getSelections().isEmpty()) {
            binding.indicate.setVisibility(View.GONE);
            return;
        }

        int count = 0;
        for (Map.Entry<PartSearch, Set<PartSearch>> entry : SelectionHolder.getSelections().entrySet()) {
            int index = 0;
            Set<PartSearch> values = entry.getValue();
            for (PartSearch item : values) {
                if (item.isChoice()) {
                    count++;
                    index++;
                }
            }
            entry.getKey().setChild_check_count(index);
        }
        if (count > 0) {
            binding.indicate.setVisibility(View.VISIBLE);
            binding.indicate.setText(count + "");
        } else {
            binding.indicate.setVisibility(View.GONE);
        }
    }

    /**
     * Gathers every ticked child across all parents into one flat list, in HashMap iteration
     * order, and refreshes each parent's count on the way.
     */
    private void back() {
        ArrayList<PartSearch> selectedParts = new ArrayList<>();
        if (!SelectionHolder.getSelections().isEmpty()) {
            for (Map.Entry<PartSearch, Set<PartSearch>> entry : SelectionHolder.getSelections().entrySet()) {
                int index = 0;
                Set<PartSearch> values = entry.getValue();
                for (PartSearch item : values) {
                    if (item.isChoice()) {
                        selectedParts.add(item);
                        index++;
                    }
                }
                entry.getKey().setChild_check_count(index);
            }
        }

        // In focus mode the ids are posted and the screen closes only after the server confirms.
        // Otherwise the list is returned under "const.KEY" with RESULT_OK and the activity
        // finishes at once.
        if (eidtFocus) {
            submitFocus(selectedParts);
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("const.KEY", selectedParts);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Unticks every held child and zeroes each parent's count before the map is cleared, so any
     * other code still holding those objects sees them reset.
     */
    private void reset() {
        //删除所有选中状态
        if (!SelectionHolder.getSelections().isEmpty()) {
            for (Map.Entry<PartSearch, Set<PartSearch>> entry : SelectionHolder.getSelections().entrySet()) {
                Set<PartSearch> values = entry.getValue();
                for (PartSearch item : values) {
                    if (item.isChoice()) {
                        item.setChoice(false);
                    }
                }
                entry.getKey().setChild_check_count(0);
            }
        }

        // Clears the shared static map itself rather than replacing it, so the same map instance
        // stays in use.
        SelectionHolder.getSelections().clear();
        // First-level rows carry their own counts, copied in loadFirstLevelParts, so they are
        // zeroed and redrawn separately. Second-level rows get their choice and count cleared for
        // the same reason.
        if (null != firstPartAdapter) {
            if (null != firstPartAdapter.getData() && firstPartAdapter.getData().size() > 0) {
                for (PartSearch item : firstPartAdapter.getData()) {
                    item.setChoice(false);
                    item.setChild_check_count(0);
                }
            }
            firstPartAdapter.notifyDataSetChanged();
        }

        if (null != secondPartAdapter) {
            if (null != secondPartAdapter.getData() && secondPartAdapter.getData().size() > 0) {
                for (PartSearch item : secondPartAdapter.getData()) {
                    item.setChoice(false);
                    item.setCount(0);
                }
            }
            secondPartAdapter.notifyDataSetChanged();
        }
        // With the map now empty, this hides the indicator badge.
        resetCount();
    }

    /**
     * Joins the ids of ticked parts with commas and drops the trailing one, so ids 3 and 8 become
     * "3,8" and an empty list sends "". The screen finishes only when the server's data is true;
     * otherwise it stays open.
     */
    private void submitFocus(ArrayList<PartSearch> selectedParts) {
        Map<String, Object> params = new HashMap<>();

        StringBuilder builder = new StringBuilder();
        if (null != selectedParts && !selectedParts.isEmpty()) {
            for (PartSearch partSearch : selectedParts) {
                if (partSearch.isChoice()) {
                    builder.append(partSearch.getPart_id()).append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        params.put("parts", builder.toString());
        showLoading();
        RemoteServer.get().updateFocus(params)
                .compose(RxSchedulers.<Bean<Boolean>>composeSchedulers())
                .subscribe(new TObserver<Bean<Boolean>>(this) {
                    @Override
                    public void onSuccess(Bean<Boolean> bean) {
                        if (bean.getData()) {
                            finish();
                        }
                    }
                });

    }

    /**
     * When the second level is showing, counts the ticked children stored under the adapter's
     * parent and writes the count onto that parent. After a first-level tap that parent is the
     * first-level row object itself. The existing first-level adapter is then reattached without
     * refetching.
     */
    @Override
    public void onBackPressed() {
        if (secondShow) {
            secondShow = false;
            PartSearch partSearch = secondPartAdapter.getPart();
            Set<PartSearch> partSearchSet = SelectionHolder.getSelections().get(partSearch);
            int index = 0;
            if (null != partSearchSet) {
                for (PartSearch item : partSearchSet) {
                    if (item.isChoice()) {
                        index++;
                    }
                }
            }
            // For search results the parent is null, so no count is written.
            if (null != partSearch) {
                partSearch.setChild_check_count(index);
            }
            binding.recyclerView.setAdapter(firstPartAdapter);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sure finishes through back, reset clears all ticks, and the search button runs the same
     * search as the keyboard action and then hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                back();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.btn_search:
                search(binding.search.getText().toString());
                CommonUtils.hideKeyboard(binding.search);
                break;
        }
    }

    /**
     * A process-wide static store for selections, shared by every instance of this screen.
     * getSelections creates an empty map on demand, so it never returns null, even after
     * setSelections(null).
     */
    public static class SelectionHolder {
        public static Map<PartSearch, Set<PartSearch>> getSelections() {
            if (null == selections) {
                selections = new HashMap<>();
            }
            return selections;
        }

        public static void setSelections(Map<PartSearch, Set<PartSearch>> selections) {
            SelectionHolder.selections = selections;
        }

        private static Map<PartSearch, Set<PartSearch>> selections;
    }

    /**
     * Selections are dropped only in focus mode. Otherwise they stay in the holder and are
     * restored the next time this screen opens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eidtFocus) {
            SelectionHolder.setSelections(null);
        }
    }
}
