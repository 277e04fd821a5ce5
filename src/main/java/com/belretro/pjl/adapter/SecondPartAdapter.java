/*
 * Lists parts with a checkbox each and keeps the checkbox in step with the PartSearch choice flag.
 * Each change is reported through OnPartCheckedListener with the row's adapter position. Clicking
 * the container or the whole row toggles the checkbox, and that toggle runs the change listener.
 * The add button appears only for chosen parts while the adapter is editable, and it is forwarded
 * as a child click. The separate part field is only stored and returned.
 */
package com.belretro.pjl.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PartSearch;

import java.util.List;

public class SecondPartAdapter extends BaseQuickAdapter<PartSearch, BaseViewHolder> {

    private OnPartCheckedListener checkedListener;
    private PartSearch part;
    /**
     * Defaults to false, so add buttons stay hidden until setEditable(true) is called and the rows
     * bind again.
     */
    private boolean editable;

    public SecondPartAdapter(@Nullable List<PartSearch> data) {
        super(R.layout.item_second_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartSearch item) {
        bindPart(helper, item);
    }

    protected void bindPart(BaseViewHolder holder, PartSearch item) {
        holder.setText(R.id.type, item.getPart_name());
        holder.setText(R.id.name, item.getGpart());
        // The count view is removed in both branches; only the add button's visibility depends on
        // choice and editable.
        if (item.isChoice()&&editable){
            holder.setGone(R.id.count,false);
            holder.setGone(R.id.add,true);
        }else {
            holder.setGone(R.id.add,false);
            holder.setGone(R.id.count,false);
        }
        ((CompoundButton) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        // The listener was removed on the line above. Without that, restoring this item's checked
        // state on a recycled view would fire the previous row's listener and change that other
        // item.
        holder.setChecked(R.id.checkbox, item.isChoice());
        holder.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChoice(isChecked);
                if (null != checkedListener) {
                    // The position comes from the holder at click time, so it follows moves made
                    // after binding; it can be NO_POSITION (-1) while the row is being removed.
                    checkedListener.onPartChecked(item, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.setChecked(R.id.checkbox,!((CheckBox)holder.getView(R.id.checkbox)).isChecked());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row click flips relative to the stored choice, while the container click
                // flips the checkbox's current state. Both go through setChecked and so reach the
                // listener above.
                holder.setChecked(R.id.checkbox,!item.isChoice());
            }
        });
        holder.addOnClickListener(R.id.add);
    }

    public void setOnPartCheckedListener(OnPartCheckedListener changedListener) {
        this.checkedListener = changedListener;
    }
    public interface OnPartCheckedListener {
        void onPartChecked(PartSearch part, int position);
    }

    public void setPart(PartSearch part) {
        this.part = part;
    }

    public PartSearch getPart() {
        return part;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
