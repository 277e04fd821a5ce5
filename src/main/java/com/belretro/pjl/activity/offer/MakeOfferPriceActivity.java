/*
 * Shows the parts of one purchase request and collects a price for each before submitting a single
 * offer. initData fetches the request by the id in "const.KEY", and showOfferList fills the list.
 * Tapping a row opens SetPriceActivity, with the row position as the request code.
 * onActivityResult keeps two maps keyed by that position. selectedResults holds the returned
 * PriceResult list so the editor can reopen with it. priceInputs holds the intent's map, which
 * submitPrices later flattens. A successful submit shows a dialog that leads to
 * MyPostOfferActivity.
 */
package com.belretro.pjl.activity.offer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.OfferProAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferList;
import com.belretro.pjl.databinding.ActivityMakeOfferPriceBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeOfferPriceActivity extends BaseActivity<ActivityMakeOfferPriceBinding> {
    /**
     * Purchase id from the intent; it is sent again as "purId" when the offer is submitted.
     */
    String purId;
    /**
     * Kept so onActivityResult can bounds-check request codes and update the matching row.
     */
    OfferList offerList;
    OfferProAdapter proAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_offer_price;
    }

    @Override
    protected void initData() {
        purId = getIntent().getStringExtra("const.KEY");
        ApiClient.getApi().getOfferList(purId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<Bean<OfferList>>(this){
                    @Override
                    public void onSuccess(Bean<OfferList> bean) {
                        showOfferList(bean.getData());
                    }
                });

        // Both the row click handler and onActivityResult read this map, so it must exist before
        // either runs.
        selectedResults = new HashMap<>();
        bind.titleBar.setMenuVisibility(View.VISIBLE);
    }

    private void showOfferList(final OfferList offers){
        offerList = offers;
        // The adapter is built on proArr itself. Row positions and request codes index this same
        // list.
        proAdapter = new OfferProAdapter(offers.getData().getProArr());
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MakeOfferPriceActivity.this, SetPriceActivity.class);
                intent.putExtra("const.KEY", offers.getData().getProArr().get(position).getPup_id());
                intent.putExtra("const.int", position);
                // Sends this row's earlier results so the editor can show them; for a row not yet
                // priced the map returns null.
                intent.putParcelableArrayListExtra("const.list", (ArrayList<? extends Parcelable>) selectedResults.get(position));
                // The position doubles as the request code, which is how onActivityResult knows
                // which row the prices belong to.
                startActivityForResult(intent, position);
            }
        });
        bind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bind.recyclerView.setAdapter(proAdapter);
        bind.modelText.setText(offers.getData().getPur_model());
        bind.vinText.setText("VIN：" + offers.getData().getPur_vin());
        bind.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPrices();
            }
        });

    }

    private void submitPrices(){
        Map<String, Object> map = new HashMap<>();
        map.put("purId", purId);

        // Nothing has come back from any row yet, so the user is asked to enter prices and no
        // request is sent.
        if (priceInputs.isEmpty()){
            showToast("请输入报价");
            return;
        }
        // Every entry from every row's map becomes one request field. Its list of price maps is
        // sent as a JSON string, e.g. a key mapped to [{"quality":"A","price":"100"}].
        for (Map<String, Object> information:priceInputs.values()){
            for (Map.Entry<String, Object> info:information.entrySet()){
                // Unchecked cast: each value is expected to be a list of maps, the same shape
                // onActivityResult reads.
                List<Map> offers = (List<Map>) info.getValue();
                String value = GsonHelper.getInstance().toJson(offers);
                map.put(info.getKey(), value);
            }
        }

        ApiClient.getApi().submitOffer(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<Bean<String>>(this){
                    @Override
                    public void onSuccess(final Bean<String> bean) {
                        // The server's returned data is passed on as the id for the offer screen
                        // when OK is pressed.
                        new AlertDialog.Builder(MakeOfferPriceActivity.this).setMessage("报价成功").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToMyOffers(bean.getData());
                            }
                        }).show();
                    }
                });
    }

    void goToMyOffers(String id){
        Intent intent = new Intent(this, MyPostOfferActivity.class);
        intent.putExtra("const.KEY", id);
        startActivity(intent);
    }
    /**
     * Keyed by row position; each value is the PriceResult list SetPriceActivity returned for that
     * row.
     */
    private Map<Integer, ArrayList<PriceResult>> selectedResults;
    /**
     * Keyed by row position; each value is the map unpacked from that row's result intent.
     */
    Map<Integer, Map<String, Object>> priceInputs = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results whose code is a valid row index are used; a cancelled editor
        // leaves the stored data for that row unchanged.
        if (resultCode == RESULT_OK && requestCode < offerList.getData().getProArr().size()){
            Map<String, Object> maps = IntentMapUtils.getMapFromIntent(data);
            // Without a map nothing is stored, so both maps stay in step for that row.
            if (maps == null){
                return;
            }
            selectedResults.put(requestCode, data.<PriceResult>getParcelableArrayListExtra("const.list"));
            priceInputs.put(requestCode, maps);
            // Builds the row summary. Two entries A/100 and B/80 give "A：￥100\nB：￥80" once the
            // last newline is removed.
            StringBuilder builder = new StringBuilder();
            for (Object o: maps.values()){
                for (Map map: ((List<Map>)o)){
                    builder.append(map.get("quality"));
                    builder.append("：￥");
                    builder.append(map.get("price"));
                    builder.append("\n");
                }
            }
            // Assumes at least one price line was appended; with none the index would be -1 and
            // deleteCharAt would throw.
            builder.deleteCharAt(builder.length()-1);
            // The summary is stored on the row item, and notifyItemChanged redraws only that row.
            offerList.getData().getProArr().get(requestCode).setTempString(builder.toString());
            proAdapter.notifyItemChanged(requestCode);
            bind.submitButton.setText("确认报价");
        }

    }

    /**
     * Four strings for one price line, passed between this screen and SetPriceActivity in a
     * Parcelable list.
     */
    public static class PriceResult implements Parcelable {

        public String quality;
        public String price;
        public String remark;
        public String note;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.quality);
            dest.writeString(this.price);
            dest.writeString(this.remark);
            dest.writeString(this.note);
        }

        public PriceResult() {
        }

        protected PriceResult(Parcel in) {
            this.quality = in.readString();
            this.price = in.readString();
            this.remark = in.readString();
            this.note = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild PriceResult objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<PriceResult> CREATOR = new Parcelable.Creator<PriceResult>() {
            @Override
            public PriceResult createFromParcel(Parcel source) {
                return new PriceResult(source);
            }

            @Override
            public PriceResult[] newArray(int size) {
                return new PriceResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
