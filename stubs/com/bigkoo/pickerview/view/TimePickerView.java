/* Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with the platform's date picker (the callers pick year, month and day). */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Shows the picker; on confirm the listener gets the chosen time and the given view. */
    public void show(final View v) {
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        new AlertDialog.Builder(context)
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        // Only year, month and day are picked and the time is cleared to midnight;
                        // the real TimePickerView's wheels can also pick hour, minute and second
                        // when its type enables them.
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        date.setTime(picked.getTime());
                        listener.onTimeSelect(picked.getTime(), v);
                    }
                })
                .show();
    }
}
