/*
 * Quantity stepper in which the decrease and increase buttons move a count between 1 and a stock
 * limit, and text typed into the field is parsed back into the count. Each button change rewrites
 * the field, which re-enters afterTextChanged, so parsing, upper clamping and listener
 * notification all happen there; onClick then notifies once more. Touches on the field are
 * forwarded to an optional listener.
 */
package com.belretro.pjl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belretro.binding.R;

/**
 * 加减法控件
 */

public class VerticalAmountView extends LinearLayout implements TextWatcher, View.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "AmountView";
    private EditText etAmount;
    private Button btnDecrease, btnIncrease;
    /**
     * Holds the last parsed or stepped value, which is kept when the field is emptied or holds
     * non-numeric text.
     */
    private int amount = 1;//当前数量
    /**
     * Upper limit. Changing it does not re-check the current amount until the next click or edit.
     */
    private int goods_storage = 999;     //商品库存
    private OnAmountChangeListener mListener;
    private EditTouchListener mEditTouchListener;
    public VerticalAmountView(Context context) {
        this(context, null);
    }

    public VerticalAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vertical_view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        etAmount.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mEditTouchListener!=null){
                    mEditTouchListener.onEditTouchListener(event);
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
    public interface EditTouchListener {
        void onEditTouchListener(MotionEvent event);
    }
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setCount(String count) {
        etAmount.setText(count);
    }

    public String getCount() {
        return etAmount.getText().toString();
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // Buttons keep the count between 1 and goods_storage. At a bound the text is left
                // alone, but the listener below still fires with the unchanged amount.
                if (amount > 1) {
                    amount = amount - 1;
                    etAmount.setText(amount + "");
                }
                break;
            case R.id.btnIncrease:
                if (amount < goods_storage) {
                    amount = amount + 1;
                    etAmount.setText(amount + "");
                }
                break;
        }
        etAmount.clearFocus();
        // Example: increasing from 2 sets the text to 3, afterTextChanged reports 3, and this call
        // reports 3 again.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Only the upper limit is enforced when typing. With a limit of 999, typing 1500 sets
        // amount to 1500; rewriting the field as 999 re-enters this method, which then reports
        // 999. A typed 0 passes through.
        if(amount>goods_storage){
            etAmount.setText(goods_storage + "");
        }else{
            // Keeps the cursor at the end after each edit or rewrite.
            etAmount.setSelection(s.toString().length());
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }

    public EditText getEtAmount() {
        return etAmount;
    }

    public void setmEditTouchListener(EditTouchListener mEditTouchListener) {
        this.mEditTouchListener = mEditTouchListener;
    }
}
