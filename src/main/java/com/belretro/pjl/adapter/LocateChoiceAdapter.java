/*
 * Binds City.TextValue entries to checkbox rows in item_checkbox. Toggling a box can write the new
 * state into the item and report it to an item listener. It can also report whether every entry in
 * the list is now chosen to a parent listener, along with the entry's parent value. When
 * containerClickable is on, tapping the whole row flips the box, which goes through the same
 * checked-change path.
 */
package com.belretro.pjl.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.City;

import java.util.List;

public class LocateChoiceAdapter extends BaseQuickAdapter<City.TextValue, BaseViewHolder> {
    /**
     * Read during each bind, so changing it only affects rows bound afterwards.
     */
    private boolean containerClickable;
    private OnItemChoiceListener itemChoiceListener;
    private City.TextValue parentValue;
    private OnParentChoiceListener parentChoiceListener;


    public LocateChoiceAdapter(@Nullable List data) {
        super(R.layout.item_checkbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City.TextValue item) {
        convertChoice(helper, item);
    }

    /**
     * Call before the list is shown, or refresh it, so already bound rows pick up the row-wide
     * click handler.
     */
    public void setContainerClickable(boolean containerClickable) {
        this.containerClickable = containerClickable;
    }

    protected void convertChoice(final BaseViewHolder helper, final City.TextValue item) {
        // Detach the old listener before restoring the checked state of a recycled view
        helper.setOnCheckedChangeListener(R.id.checkbox, (CompoundButton.OnCheckedChangeListener) null);
        helper.setChecked(R.id.checkbox, item.isChoice());
        helper.setText(R.id.name, item.getText());
        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item's choice flag is written only when an item listener is registered, so
                // without one the model keeps its old state.
                if (itemChoiceListener != null) {
                    item.setChoice(isChecked);
                    itemChoiceListener.onItemChoice(item, helper.getAdapterPosition());
                }
                if (parentChoiceListener != null) {
                    // Starts from the new checked state and ANDs every entry's flag: with three
                    // entries all chosen and this box checked, the result is true; unchecking any
                    // box makes it false at once.
                    boolean allChoice = isChecked;
                    for (Object textValue : getData()) {
                        allChoice = allChoice && ((City.TextValue) textValue).isChoice();
                    }
                    // Reports the tapped entry's own parentValue string, not the adapter's
                    // parentValue field.
                    parentChoiceListener.onParentChoice(item.parentValue, allChoice);
                }
            }
        });
        if (containerClickable) {
            // Flipping the checkbox here fires the checked-change listener set above, so both
            // listeners see a row tap the same way as a direct checkbox tap.
            helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                    helper.setChecked(R.id.checkbox, !checkBox.isChecked());
                }
            });
        }
    }

    public void setItemChoiceListener(OnItemChoiceListener itemChoiceListener) {
        this.itemChoiceListener = itemChoiceListener;
    }

    public void setParentValue(City.TextValue parentValue) {
        this.parentValue = parentValue;
    }

    public void setParentChoiceListener(OnParentChoiceListener parentChoiceListener) {
        this.parentChoiceListener = parentChoiceListener;
    }

    /**
     * Receives the entry after its choice flag is updated and the holder's adapter position at tap
     * time.
     */
    public interface OnItemChoiceListener {
        void onItemChoice(City.TextValue item, int position);
    }

    /**
     * allChoice is true only when every entry in the adapter's data is chosen.
     */
    public interface OnParentChoiceListener {
        void onParentChoice(String parentValue, boolean allChoice);
    }


}
