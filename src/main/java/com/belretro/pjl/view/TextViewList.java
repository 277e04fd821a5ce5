/*
 * Shows a list of strings as clickable text views inside this LinearLayout, with a small icon
 * between neighbours and the last entry in a different colour. setStringList rebuilds every child
 * from the list. addString and deleteBehind change the held list and then call setStringList, so
 * the views follow stringList after each change. A click passes the item's text and index to the
 * registered listener.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belretro.binding.R;
import com.belretro.pjl.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TextViewList extends LinearLayout {

    List<String> stringList;

    public TextViewList(Context context) {
        this(context, null);
    }

    public TextViewList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the given list itself, without copying it, and rebuilds all children. A null list
     * becomes an empty one, which leaves no children. For three strings the children are text,
     * icon, text, icon, text, that is 2n−1 views.
     */
    public void setStringList(List<String> stringList) {
        //移除所有view
        removeAllViews();
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        this.stringList = stringList;
        int padding4 = DisplayUtils.dpToPx(getContext(), 4.0F);
        int padding8 = DisplayUtils.dpToPx(getContext(), 8.0F);
        LayoutParams paramsText = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.CENTER_VERTICAL;
        LayoutParams paramsIcon = new LayoutParams(DisplayUtils.dpToPx(getContext(), 14.0F), ViewGroup
                .LayoutParams.WRAP_CONTENT);
        paramsIcon.gravity = Gravity.CENTER_VERTICAL;
        //动态添加文字
        for (int i = 0; i < stringList.size(); i++) {
            TextView textView = new TextView(getContext());
            // All text views share one params object, so the margins set here are the same for
            // every item.
            paramsText.setMargins(0, padding4, 0, padding4);
            textView.setLayoutParams(paramsText);
            textView.setPadding(padding8, padding4, padding8, padding4);
            textView.setText(stringList.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The last item gets gray_2d and every earlier item gets blue_4c, so the final entry
            // stands out from the rest.
            if (i == stringList.size() - 1) {
                textView.setTextColor(getResources().getColor(R.color.gray_2d));
            } else {
                textView.setTextColor(getResources().getColor(R.color.blue_4c));
            }
            // The click handler reads this tag as the position, because it is the only link from
            // the view back to its list index.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so one set after setStringList
                    // is still used.
                    if (mOnListClickListener != null && view instanceof TextView) {
                        mOnListClickListener.onClick(((TextView) view).getText().toString(), (Integer) view.getTag());
                    }
                }
            });
            addView(textView);
            // Icons go only between items and never after the last one.
            if (i != stringList.size() - 1) {
                //动态添加图标
                ImageView image = new ImageView(getContext());
                image.setImageResource(R.mipmap.icon_small_right);
                image.setLayoutParams(paramsIcon);
                addView(image);
            }
        }
    }

    private OnListClickListener mOnListClickListener;

    public OnListClickListener getOnListClickListener() {
        return mOnListClickListener;
    }

    public void setOnListClickListener(OnListClickListener onListClickListener) {
        mOnListClickListener = onListClickListener;
    }

    public interface OnListClickListener {
        void onClick(String text, int position);
    }

    /**
     * Adds to the end and then rebuilds the whole row instead of appending two views.
     */
    public void addString(String string) {
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        stringList.add(string);
        setStringList(stringList);
    }

    public List<String> getStringList() {
        return stringList;
    }

    /**
     * Keeps items 0 through position and drops the rest, removing from the end so the lower
     * indices stay valid. For example, with size 5 and position 1 it removes indices 4, 3 and 2,
     * leaving two items. A list must already be set.
     */
    public void deleteBehind(int position) {
        for (int i = stringList.size() - 1; i > position; i--) {
            stringList.remove(i);
        }
        setStringList(stringList);
    }

}
