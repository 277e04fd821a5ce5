/*
 * Shows a user's past search terms in a list with a delete icon, fetching them from the server and
 * clearing them there on request. The history type is read once from the layout attribute and
 * fixes three things: the layout manager, the default ush_type sent to the server, and which
 * remote endpoints getHistory and the delete icon call. Each request goes through RemoteServer,
 * composed with RxSchedulers, into a TObserver bound to the hosting BaseActivity. The observer
 * then replaces the adapter data and notifies the OnHistoryListener. The shop id and search type
 * are read when a request is built and the listener when a response arrives, so they should be set
 * before getHistory is called.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SearchHistoryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperHistory;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索历史
 */
public class SearchHistoryView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private ImageView imgDelete;
    private SearchHistoryAdapter mAdapter;
    private OnHistoryListener listener;
    /**
     * Fixed once init has run; no setter exists, so a view keeps the type it was inflated with.
     */
    private int mHistoryType;
    /**
     * Stays null until setShopId is called, and is sent as is in both super-search requests.
     */
    private String ushShopId;
    /**
     * init fills this for types 3 to 7 and leaves it null for types 1 and 2. setSearchType can
     * replace it at any time.
     */
    private String ushType;

    /**
     * The integer from shv_a_history_type is compared against these values, so the attribute's
     * values must match them. Types 3 to 7 share the super-search endpoints and differ only in the
     * ush_type they send.
     */
    public static final int NORMAL_HISTORY = 1;
    public static final int VIN_HISTORY = 2;
    public static final int SUPER_VIN_HISTORY = 3;
    public static final int SUPER_ENGINE_HISTORY = 4;
    public static final int SUPER_OE_HISTORY = 5;
    public static final int SUPER_MODE_HISTORY = 6;
    public static final int SUPER_ITEM_HISTORY = 7;


    public SearchHistoryView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the returned view is this FrameLayout, and the lookups
        // below search the inflated children.
        View view = inflater.inflate(R.layout.include_search_history, this, true);
        imgDelete = view.findViewById(R.id.img_delete);
        recyclerView = view.findViewById(R.id.recyclerView);
        //获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchHistoryView);
        // Falls back to NORMAL_HISTORY when the attribute or attrs is absent.
        mHistoryType = typedArray.getInt(R.styleable.SearchHistoryView_shv_a_history_type, NORMAL_HISTORY);
        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        typedArray.recycle();
        // Runs after the type is known because the layout manager depends on it.
        initAdapter(context, mHistoryType);
        imgDelete.setOnClickListener(this);
        // Maps each super type to the ush_type string the server expects, for example
        // SUPER_OE_HISTORY (5) to "number".
        if (mHistoryType == SUPER_VIN_HISTORY) {
            ushType = "vin";
        } else if (mHistoryType == SUPER_ENGINE_HISTORY) {
            ushType = "engine";
        } else if (mHistoryType == SUPER_OE_HISTORY) {
            ushType = "number";
        } else if (mHistoryType == SUPER_MODE_HISTORY) {
            ushType = "model";
        } else if (mHistoryType == SUPER_ITEM_HISTORY) {
            ushType="item";
        }
    }

    /**
     * VIN_HISTORY and SUPER_VIN_HISTORY get a two-column grid. Every other type, including
     * NORMAL_HISTORY, gets a wrapping row flexbox, so the first and last branches set up the same
     * thing.
     */
    private void initAdapter(Context context, int historyType) {
        if (historyType == NORMAL_HISTORY) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            //设置主轴排列方式
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        } else if (historyType == VIN_HISTORY || historyType == SUPER_VIN_HISTORY) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            //设置主轴排列方式
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        }
        // Starts empty, and every later update replaces the whole list through setNewData.
        mAdapter = new SearchHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The position indexes the adapter's current data. The cast holds because
                    // every setNewData call in this class passes a list of strings.
                    listener.onHistoryItemClickListener((String) adapter.getData().get(position));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the delete icon is registered with this listener.
        if (v.getId() == R.id.img_delete) {
            deleteHistory();
        }
    }

    /**
     * 展示历史记录
     */
    public void getHistory() {
        // NORMAL_HISTORY loads nothing, so the list stays empty for that type.
        if (mHistoryType == NORMAL_HISTORY) {
            //普通的搜索历史记录
        } else if (mHistoryType == VIN_HISTORY) {
            getVinHistory();
        } else if (mHistoryType == SUPER_VIN_HISTORY
                || mHistoryType == SUPER_ENGINE_HISTORY
                || mHistoryType == SUPER_OE_HISTORY
                || mHistoryType == SUPER_MODE_HISTORY
                || mHistoryType == SUPER_ITEM_HISTORY
        ) {
            getSuperSearchHistory();
        }
    }

    /**
     * 清空历史记录
     */
    private void deleteHistory() {
        if (mHistoryType == NORMAL_HISTORY) {
            //普通的搜索历史记录
        } else if (mHistoryType == VIN_HISTORY) {
            //vin码历史记录
            cleanVinHistory();
        } else if (mHistoryType == SUPER_VIN_HISTORY
                || mHistoryType == SUPER_ENGINE_HISTORY
                || mHistoryType == SUPER_OE_HISTORY
                || mHistoryType == SUPER_MODE_HISTORY
                || mHistoryType == SUPER_ITEM_HISTORY
        ) {
            clearSuperSearchHistory();
        }
    }

    private void getVinHistory() {
        // The context is cast to BaseActivity for the observer, so this view must be hosted by a
        // BaseActivity.
        RemoteServer.get().vinHistory("get")
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Bean<List<String>> listBean) {
                        // A null bean, null data or an empty list all lead to the same result: the
                        // adapter is emptied and the listener gets a new empty list, never null.
                        if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
                            if (listener != null) {
                                listener.onShowHistory(new ArrayList<>());
                            }
                            mAdapter.setNewData(new ArrayList<>());
                            return;
                        }
                        // The same list instance goes to both the adapter and the listener.
                        mAdapter.setNewData(listBean.getData());
                        if (listener != null) {
                            listener.onShowHistory(listBean.getData());
                        }
                    }
                });
    }

    private void cleanVinHistory() {
        RemoteServer.get().cleanVinHistory("clear")
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        // The list is emptied only in onSuccess, so if the request fails the
                        // displayed history stays.
                        mAdapter.setNewData(new ArrayList<>());
                        if (listener != null) {
                            listener.onHistoryCleanListener();
                        }
                    }
                });
    }

    /**
     * 配件商历史记录
     */
    private void getSuperSearchHistory() {
        // With no logged-in user, no request is sent and the displayed list stays as it was.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        // For example, a SUPER_OE_HISTORY view sends the user's id, the current shop id and
        // ush_type "number".
        Map<String, Object> params = new HashMap<>();
        params.put("ush_uid", UserRepository.getInstance().getUser().getU_id());
        params.put("ush_shop_id", ushShopId);
        params.put("ush_type", ushType);
        RemoteServer.get().getSuperSearchHistory(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<SuperHistory>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Bean<List<SuperHistory>> listBean) {
                        if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
                            if (listener != null) {
                                listener.onShowHistory(new ArrayList<>());
                            }
                            mAdapter.setNewData(new ArrayList<>());
                            return;
                        }
                        // Only each entry's word is kept, in server order, so the adapter and
                        // listener get plain strings.
                        List<String> data = new ArrayList<>();
                        for (SuperHistory s : listBean.getData()) {
                            data.add(s.getWord());
                        }
                        mAdapter.setNewData(data);
                        if (listener != null) {
                            listener.onShowHistory(data);
                        }
                    }
                });
    }

    private void clearSuperSearchHistory() {
        // Uses the same three parameters as the fetch, so it clears the same scope that
        // getSuperSearchHistory lists.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ush_uid", UserRepository.getInstance().getUser().getU_id());
        params.put("ush_shop_id", ushShopId);
        params.put("ush_type", ushType);
        RemoteServer.get().clearSuperSearchHistory(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Bean<String> listBean) {
                        // As with the VIN clear, the list is emptied and the listener told only
                        // after the server reports success.
                        mAdapter.setNewData(new ArrayList<>());
                        if (listener != null) {
                            listener.onHistoryCleanListener();
                        }
                    }
                });
    }

    public void setShopId(String shopId) {
        ushShopId = shopId;
    }

    /**
     * Overrides the value derived in init and affects only requests built after this call.
     */
    public void setSearchType(String searchType) {
        ushType = searchType;
    }

    /**
     * Passing null is allowed, because every callback is null-checked.
     */
    public void setHistoryListener(OnHistoryListener listener) {
        this.listener = listener;

    }

    /**
     * On no data onShowHistory receives an empty list, and onHistoryCleanListener fires only after
     * a successful clear.
     */
    public interface OnHistoryListener {
        //显示历史记录
        void onShowHistory(List<String> data);

        //搜索历史被点击
        void onHistoryItemClickListener(String text);

        //清空历史
        void onHistoryCleanListener();
    }
}
