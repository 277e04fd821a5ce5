/*
 * Shows a title and two non-cyclic wheels of strings, each filled from its own list by setData and
 * preselected by setSelData. Each wheel's selection callback records the chosen string from its
 * adapter's list, and both the ok and cancel views hand the two recorded strings to the listener.
 * setData must run before setSelData or any wheel selection, because the adapters are null until
 * then.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.WheelAdapter;
import com.belretro.pjl.wheel.OnItemSelectedListener;

import java.util.List;

public class TwoPicker extends FrameLayout {

    private WheelView mWheelView1;
    private WheelView mWheelView2;
    private TextView mTitleTv;
    private Adapter mPick1Adapter;
    private Adapter mPick2Adapter;
    public OnWheelPickListener mOnWheelPickListener;
    /**
     * These are the last strings reported by each wheel. They stay null until that wheel reports a
     * selection, so the listener may receive null for either.
     */
    private String mPick2Item;
    private String mPick1Item;

    public TwoPicker(@NonNull Context context) {
        super(context, null);
        init(context, null);
    }

    public TwoPicker(@NonNull Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TwoPicker(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TwoPicker(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Attaches the inflated layout to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_tow_week_pick,this, true);

        TextView cancel = (TextView) findViewById(R.id.cancel);
        mTitleTv = (TextView) findViewById(R.id.title);
        TextView ok = (TextView) findViewById(R.id.ok);
        mWheelView1 = (WheelView) findViewById(R.id.wheel1);
        mWheelView1.setCyclic(false);
        mWheelView2 = (WheelView) findViewById(R.id.wheel2);
        mWheelView2.setCyclic(false);

        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Reads from the adapter's list, so position must index the list most recently
                // passed to setData.
                mPick1Item = mPick1Adapter.getData().get(position);
            }
        });

        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mPick2Item = mPick2Adapter.getData().get(position);
            }
        });

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWheelPickListener != null) {
                    mOnWheelPickListener.onWheelPickItem(mPick1Item, mPick2Item);
                }
            }
        });

        // Cancel reports the same pair as ok, so the listener cannot tell the two buttons apart.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWheelPickListener != null) {
                    mOnWheelPickListener.onWheelPickItem(mPick1Item, mPick2Item);
                }
            }
        });

    }

    /**
     * Moves each wheel to the first list entry equal to its argument, with TextUtils.equals also
     * matching null to null. A value that is not found leaves that wheel where it was.
     */
    public void setSelData(String pick1Item, String pick2Item) {
        for (int i = 0; i < mPick1Adapter.getData().size(); i++) {
            if (TextUtils.equals(mPick1Adapter.getData().get(i), pick1Item)) {
                mWheelView1.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < mPick2Adapter.getData().size(); i++) {
            if (TextUtils.equals(mPick2Adapter.getData().get(i), pick2Item)) {
                mWheelView2.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Replaces both adapters, which keep the given lists by reference rather than copies. The
     * recorded picks are not cleared here, so they can still hold strings from the previous lists.
     */
    public void setData(List<String> pick1List, List<String> pick2List) {
        mPick1Adapter = new Adapter(pick1List);
        mWheelView1.setAdapter(mPick1Adapter);
        mPick2Adapter = new Adapter(pick2List);
        mWheelView2.setAdapter(mPick2Adapter);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Read-only WheelAdapter over a string list. indexOf returns -1 for a missing value, and
     * getData exposes the list itself for the lookups above.
     */
    class Adapter implements WheelAdapter<String> {
        List<String> list;

        Adapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public String getItem(int index) {
            return list.get(index);
        }

        @Override
        public int indexOf(String obj) {
            return list.indexOf(obj);
        }

        public List<String> getData() {
            return list;
        }
    }

    public interface OnWheelPickListener {
        void onWheelPickItem(String pick1Item, String pick2Item);
    }

    public OnWheelPickListener getOnWheelPickListener() {
        return mOnWheelPickListener;
    }

    public void setOnWheelPickListener(OnWheelPickListener mOnWheelPickListener) {
        this.mOnWheelPickListener = mOnWheelPickListener;
    }
}
