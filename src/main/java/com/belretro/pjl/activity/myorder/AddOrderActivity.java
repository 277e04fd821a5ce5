/*
 * Builds a seller-created order: the seller picks a buyer by nickname, edits a list of product
 * rows, chooses shipping options, and submits everything as one request. Typing in the buyer field
 * runs a debounced remote search that fills a dropdown, while submitting without a chosen buyer
 * runs the same search in click mode, which either auto-selects a single match and resubmits or
 * opens a picker dialog. The products list is the single source of truth; each rendered row writes
 * its edits back into its bean, and updateTotal recomputes the displayed total from that list plus
 * freight.
 */
package com.belretro.pjl.activity.myorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.view.ScreenUtils;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.PopListAdapter;
import com.belretro.pjl.adapter.UserCheckAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ProBean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityAddOrderBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DecimalInputFilter;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects initData to run before any user input, since it creates the popup adapter and subscribes
 * the listeners that the rest of the screen relies on.
 */
public class AddOrderActivity extends BaseActivity<ActivityAddOrderBinding> implements View.OnClickListener {

    /**
     * Adapter of the buyer suggestion popup, created once in setupPopList and refilled with each
     * typing-mode search result.
     */
    private PopListAdapter popAdapter;
    /**
     * One-shot flag telling the debounced buyer-field subscriber to ignore the next emission, so
     * text set from a picked user neither clears selectedUser nor triggers a new search.
     */
    private boolean skipSearch;
    /**
     * Beans backing the product rows, in display order; read by updateTotal and serialized by
     * submitOrder.
     */
    private List<ProBean> products = new ArrayList<>();
    /**
     * Buyer the order is for; null until picked from the popup, the dialog, or a single-match
     * search, and reset to null whenever the buyer text is edited by hand.
     */
    private UserData selectedUser;
    private String nickName, proName;

    /**
     * Listeners are bound before the intent nickname is written, so that text reaches the
     * debounced subscriber and starts a search like typed text would. Without a product name a
     * blank row is added, so the form always opens with one row.
     */
    @Override
    protected void initData() {
        setupPopList();
        bindListeners();
        if (getIntent() != null) {
            nickName = getIntent().getStringExtra("u_nickName");
            proName = getIntent().getStringExtra("pro_name");
            if (!TextUtils.isEmpty(nickName)) {
                binding.orderUser.setText(nickName);
                binding.orderUser.setSelection(nickName.length());
            }
        }
        if (!TextUtils.isEmpty(proName)){
            ProBean proBean = new ProBean();
            proBean.setCount("1");
            proBean.setName(proName);
            products.add(proBean);
            renderProducts();
        }else{
            addProduct();
        }
    }

    private void bindListeners() {

        // Waits for a 500 ms pause in typing and acts only on the last value, so a fast typist
        // causes one search instead of one per keystroke.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.orderUser)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                }).compose(RxSchedulers.<String>composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The flag is set right after the programmatic setText, which is safe
                        // because the debounced emission for that text arrives at least 500 ms
                        // later.
                        if (skipSearch) {
                            skipSearch = false;
                            return;
                        }
                        // Any hand edit invalidates the previous choice, forcing submitOrder to
                        // look the buyer up again.
                        selectedUser = null;
                        searchUser2(s, false);
                    }
                }));
        // Debounced total refresh for freight; the TextWatcher below refreshes it immediately as
        // well, so both paths end in the same recomputation.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.freightMoney)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                }).compose(RxSchedulers.<String>composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        updateTotal();
                    }
                }));
        binding.group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // INVISIBLE rather than GONE keeps the freight editor's space reserved, so the
                // layout does not shift when the option toggles.
                if (checkedId == R.id.no_baoyou) {
                    binding.editFriendMoney.setVisibility(View.VISIBLE);
                } else {
                    binding.editFriendMoney.setVisibility(View.INVISIBLE);
                }
                // Needed because freight counts toward the total only while the not-free-shipping
                // option is checked.
                updateTotal();

            }
        });
        binding.freightMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        });
        // The same decimal filter is applied to each row's price field in renderProducts.
        InputFilter[] inputFilters = new InputFilter[]{new DecimalInputFilter()};
        binding.freightMoney.setFilters(inputFilters);
        binding.addProduct.setOnClickListener(this);
        binding.upload.setOnClickListener(this);
    }

    /**
     * Rebuilds every row from products; each row's listeners close over its own bean, so edits
     * mutate the list in place. With an empty list it returns before clearing, which leaves the
     * container untouched; deletes remove their row view directly, so this path is not needed
     * then.
     */
    private void renderProducts() {
        if (products == null || products.size() <= 0) {
            return;
        }
        binding.partContain.removeAllViews();
        for (final ProBean proBean : products) {
            final View view = getLayoutInflater().inflate(R.layout.item_add_order_product, null);
            // The tag lets the delete handler find the bean belonging to this row without tracking
            // an index, which would shift after earlier rows are removed.
            view.setTag(proBean);
            final EditText nameEdit = view.findViewById(R.id.pro_name);
            final EditText priceEdit = view.findViewById(R.id.pro_price);
            FrameLayout decrease = view.findViewById(R.id.pro_decrease);
            final TextView countView = view.findViewById(R.id.pro_count);
            Button add = view.findViewById(R.id.pro_add);
            ImageView delete = view.findViewById(R.id.pro_delete);
            InputFilter[] inputFilters = new InputFilter[]{new DecimalInputFilter()};
            priceEdit.setFilters(inputFilters);
            // Values are filled in before the text watchers are attached, so filling the row does
            // not write back into the bean or recompute the total.
            nameEdit.setText(proBean.getName());
            countView.setText(proBean.getCount());
            priceEdit.setText(proBean.getPrice());

            decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Count never drops below 1; for example a count of 1 ignores the tap, while 3
                    // becomes 2 and the total is refreshed.
                    if (CommonUtils.parseInt(proBean.getCount()) > 1) {
                        int c = CommonUtils.parseInt(proBean.getCount()) - 1;
                        proBean.setCount(c + "");
                        countView.setText(c + "");
                        updateTotal();
                    }
                }
            });
            // Increment has no upper bound; the count is stored as a string, so it is parsed,
            // increased and written back as text.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int c = CommonUtils.parseInt(proBean.getCount()) + 1;
                    proBean.setCount(c + "");
                    countView.setText(c + "");
                    updateTotal();
                }
            });
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current count and, on confirm, its returned string
                    // replaces the count unchanged in both the bean and the label.
                    DialogUtils.showPurchaseDialog(AddOrderActivity.this, proBean.getCount() + "", new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view, String count) {
                            proBean.setCount(count);
                            countView.setText(count);
                            updateTotal();
                        }
                    });
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing both the view and the bean keeps the screen and the list in step;
                    // if only the view were removed, the deleted product would still be counted
                    // and submitted.
                    binding.partContain.removeView(view);
                    products.remove(view.getTag());
                    updateTotal();
                }
            });

            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is written back as an empty name, so clearing the field clears
                    // the bean's name too.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        // Writes happen only while the field is focusable, so a row whose field
                        // has been made non-focusable keeps its bean value.
                        if (nameEdit.isFocusable()) {
                            proBean.setName("");
                        }
                        return;
                    }
                    if (nameEdit.isFocusable()) {
                        proBean.setName(s.toString());
                    }
                }
            });
            priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // As with the name, clearing the price clears it in the bean and in the total.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        // Same focusable guard as the name field; only price changes need a total
                        // refresh because the name does not affect it.
                        if (priceEdit.isFocusable()) {
                            proBean.setPrice("");
                            updateTotal();
                        }
                        return;
                    }
                    if (priceEdit.isFocusable()) {
                        proBean.setPrice(s.toString());
                        updateTotal();
                    }
                }
            });
            // Rows are appended in list order, so the screen order matches the submitted items
            // order.
            binding.partContain.addView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }

    /**
     * isClick selects how the result is used: false for suggestions while typing, true when called
     * from submitOrder. Empty text returns without a request, so a cleared field leaves the popup
     * as it was.
     */
    private void searchUser2(String nickName, final boolean isClick) {
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        RemoteServer.get().searchUser(nickName)
                .compose(RxSchedulers.<Bean<List<UserData>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<UserData>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<UserData>> listBean) {
                        handleSearchResult(listBean, isClick);
                    }
                });
    }

    /**
     * With matches, click mode auto-selects and resubmits only when there is exactly one,
     * otherwise the user chooses in a dialog. With no matches, click mode shows a not-found toast
     * and typing mode does nothing.
     */
    private void handleSearchResult(Bean<List<UserData>> listBean, boolean isClick) {
        if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
            if (isClick) {
                //当前是点击按钮
                if (listBean.getData().size() == 1) {
                    selectedUser = listBean.getData().get(0);
                    // Re-enters submitOrder with selectedUser now set, so validation continues
                    // past the buyer check instead of searching again.
                    submitOrder();
                } else {
                    // The dialog only sets the buyer; the user must tap upload again to send the
                    // order.
                    showUserDialog(listBean.getData());
                }
            } else {
                // 输入变化，显示联想列表
                popAdapter.setNewData(listBean.getData());
                PopupHelper.showAsDropDown(binding.orderUser);
            }
        } else {
            if (isClick) {
                showToast2("找不到对应的买家信息");
            }
        }
    }

    /**
     * The popup is created once and reused; its width is the screen width minus 30 dp. Tapping a
     * suggestion selects that user, fills the field with the cursor at the end, closes the popup
     * and arms skipSearch.
     */
    private void setupPopList() {
        RecyclerView recyclerview = PopupHelper.showPopupSized(this, R.layout.pop_list, 128, ScreenUtils.getScreenWidth(this) - CommonUtils.dp2px(this, 30), ViewGroup.LayoutParams.WRAP_CONTENT).findViewById(R.id.recyclerView);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new PopListAdapter(new ArrayList<UserData>());
        recyclerview.setAdapter(popAdapter);
        popAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectedUser = (UserData) baseQuickAdapter.getData().get(i);
                binding.orderUser.setText(selectedUser.getU_nickname());
                if (!TextUtils.isEmpty(selectedUser.getU_nickname())) {
                    binding.orderUser.setSelection(selectedUser.getU_nickname().length());
                }
                PopupHelper.dismissPopup();
                skipSearch = true;
            }
        });
    }

    /**
     * New rows start with count 1 and no name or price; the whole list is re-rendered, so the new
     * row appears last.
     */
    private void addProduct() {
        ProBean proBean = new ProBean();
        proBean.setCount("1");
        products.add(proBean);
        renderProducts();
    }

    /**
     * Sums price times count over all rows and adds freight only when not-free-shipping is
     * checked. For example rows of 12.5 × 2 and 3 × 1 with freight 6 give 25 + 3 + 6 = 34, shown
     * as ¥34.00. The pattern 0.00 always shows two decimals.
     */
    private void updateTotal() {
        float total = 0;
        if (products != null && products.size() > 0) {
            for (ProBean p : products) {
                total += CommonUtils.parseFloat(p.getPrice()) * CommonUtils.parseInt(p.getCount());
            }
        }
        if (binding.noBaoyou.isChecked()) {
            total += CommonUtils.parseFloat(binding.freightMoney.getText().toString());
        }
        DecimalFormat df = new DecimalFormat("0.00");
        binding.totalPrice.setText("¥" + df.format(total));
    }

    /**
     * Checks run in order, and each failure shows a toast and returns before showLoading, so
     * nothing is sent: buyer, then a non-empty product list, then freight above 0 when not free,
     * then each row's name and price.
     */
    private void submitOrder() {
        Map<String, Object> request = new HashMap<>();
        if (selectedUser == null) {
            if (TextUtils.isEmpty(binding.orderUser.getText().toString())) {
                showToast2("请填写买家信息");
                return;
            }
            // Without a chosen buyer but with typed text, the order is not sent here; the
            // click-mode search decides whether to resubmit or ask the user to pick.
            searchUser2(binding.orderUser.getText().toString(), true);
            return;
        }
        if (products == null || products.size() <= 0) {
            showToast2("请添加配件");
            return;
        }
        if (binding.noBaoyou.isChecked() && (TextUtils.isEmpty(binding.freightMoney.getText().toString()) || CommonUtils.parseFloat(binding.freightMoney.getText().toString()) <= 0)) {
            showToast2("请填写运费");
            return;
        }
        request.put("ord_pu_uid", selectedUser.getU_id());
        // Free shipping is sent as 1 or 0, and freight style as 0 for express and 1 otherwise.
        request.put("ord_baoyou", binding.baoyou.isChecked() ? 1 : 0);
        request.put("ord_freight_style", binding.freightStyleExpress.isChecked() ? 0 : 1);
        // Freight is sent as the raw field text only when shipping is not free; otherwise the
        // string 0.0 is sent.
        request.put("ord_freight_money", (binding.noBaoyou.isChecked() && !TextUtils.isEmpty(binding.freightMoney.getText().toString())) ? binding.freightMoney.getText().toString() : "0.0");

        JSONArray array = new JSONArray();
        for (ProBean bean : products) {
            JSONObject object = new JSONObject();
            try {
                // Returning from inside the loop drops the partly built array, so one invalid row
                // stops the whole submission.
                if (TextUtils.isEmpty(bean.getName())) {
                    showToast2("请输入配件名称");
                    return;
                }
                if (CommonUtils.parseFloat(bean.getPrice()) <= 0) {
                    showToast2("配件" + bean.getName() + "尚未填写价格");
                    return;
                }
                object.put("name", bean.getName());
                // Count goes out as the stored string while price is parsed to a float, so the two
                // fields reach the request with different JSON types.
                object.put("count", bean.getCount());
                object.put("price", CommonUtils.parseFloat(bean.getPrice()));
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        request.put("items", array);
        showLoading();
        RemoteServer.get().addOrderByShop(request)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        // The response data is cast to String and passed to the detail screen
                        // under const.KEY; the static seller flag is set before that screen
                        // starts, and this activity finishes so Back does not return to a
                        // submitted form.
                        showToast2("创建订单成功");
                        Intent intent = new Intent(AddOrderActivity.this, PayOrderDetailActivity.class);
                        intent.putExtra("const.KEY", (String) objectBean.getData());
                        MyOrderActivity.isSeller = true;
                        startActivity(intent);
                        finish();
                    }
                });

    }

    /**
     * Shows a single-choice list of the matching buyers. The picked user is held in a one-element
     * array because the anonymous listeners cannot reassign a local variable, but they can change
     * an array element.
     */
    private void showUserDialog(List<UserData> list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_user, null);
        builder.setView(view);
        TextView title = view.findViewById(R.id.title);
        TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);
        final Dialog dialog = builder.show();
        title.setText("选择买家账号");
        RecyclerView recyclerView = view.findViewById(R.id.user_list);
        UserCheckAdapter userAdapter = new UserCheckAdapter(list);
        final UserData[] picked = new UserData[1];
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<UserData> list = adapter.getData();
                // Clears every other row's check so at most one row is marked, then redraws the
                // whole list to show the change.
                for (int i = 0; i < list.size(); i++) {
                    UserData data = list.get(i);
                    if (i == position) {
                        // Tapping a row only marks the pick. selectedUser is set on confirm, so
                        // cancelling the dialog leaves no user selected.
                        data.setCheck(true);
                        picked[0] = data;
                    } else {
                        data.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //提交
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing picked keeps the dialog open and shows a toast.
                if (picked[0] == null) {
                    showToast2("请选择买家账号");
                } else {
                    selectedUser = picked[0];
                    dialog.dismiss();
                    binding.orderUser.setText(selectedUser.getU_nickname());
                    if (!TextUtils.isEmpty(selectedUser.getU_nickname())) {
                        binding.orderUser.setSelection(selectedUser.getU_nickname().length());
                    }
                    // Armed after setText so the delayed emission of the filled name is skipped
                    // and selectedUser survives it.
                    skipSearch = true;
                }
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup that setupPopList created once for this activity.
        PopupHelper.releasePopup();
    }

    @Override
    public void onClick(View v) {
        // Only the add-product and upload buttons are registered with this listener, in
        // bindListeners.
        switch (v.getId()) {
            case R.id.add_product:
                addProduct();
                break;
            case R.id.upload:
                submitOrder();
                break;
        }
    }
}
