/*
 * Shows a pick-up income screen: a today and this-month income summary, plus statistics either day
 * by day for one month or month by month for one year. The fields year, month and dayMode hold the
 * selected period and view, and every request and label is built from them. On start and on each
 * resume, both the day and the month statistics are requested. Each response always refills its
 * own calendar grid, but it writes the shared top-project list and total only when its view is the
 * active one. The previous/next buttons, the two tabs and the date popups change the shared state
 * and then request again, and a full-screen tip dialog appears once, guarded by a stored
 * preference.
 */
package com.belretro.pjl.activity.connectcar;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.TopProjectAdapter;
import com.belretro.pjl.adapter.WeekCalendarAdapter;
import com.belretro.pjl.adapter.YearCalendarAdapter;
import com.belretro.pjl.adapter.YearPopAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CurrentIncome;
import com.belretro.pjl.bean.DateBean;
import com.belretro.pjl.bean.Statistics;
import com.belretro.pjl.bean.YearDateBean;
import com.belretro.pjl.databinding.ActivityMinePickUpBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen that ties the income summary, the two statistics views and the period pickers to the
 * shared year/month/dayMode state.
 */
public class MinePickUpActivity extends BaseActivity<ActivityMinePickUpBinding> {

    /**
     * Fills the 4-column month grid shown while dayMode is false.
     */
    private YearCalendarAdapter yearCalendarAdapter;
    /**
     * Fills the 7-column day grid shown while dayMode is true.
     */
    private WeekCalendarAdapter weekCalendarAdapter;
    private TopProjectAdapter topProjectAdapter;

    /**
     * Selected year and month, with month always kept in 1..12; both are sent in requests and
     * shown in the date label.
     */
    private int year;
    private int month;

    /**
     * Year choices for the year popup, built once from the current year and not rebuilt as the
     * year is navigated.
     */
    private ArrayList<String> years;
    private ArrayList<String> months;


    /**
     * True shows days of one month, false shows months of one year; response handlers read it when
     * the response arrives, not when the request was sent.
     */
    private boolean dayMode;

    /**
     * Popups are rebuilt on every date-label tap, so these fields always refer to the most
     * recently created popup.
     */
    private PopupHelper yearPopup;
    private PopupHelper monthPopup;
    private PopupHelper.Position yearPopupParams;
    private PopupHelper.Position monthPopupParams;
    private RecyclerView yearRecyclerView;
    private RecyclerView monthRecyclerView;

    private YearPopAdapter yearPopAdapter;
    private YearPopAdapter monthPopAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_pick_up;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.blue_C1));
        cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
        // Adapters must exist before any load runs, because every success callback calls
        // setNewData on them.
        initRecyclerViews();
        initListeners();
        loadSummaryData();
        // Sets year and month before the statistics loads, which build their request strings from
        // them.
        initYearList();
        // Set before the loads so that the day response, not the month one, writes the shared top
        // list and total.
        dayMode = true;
        loadDayStatistics();
        loadMonthStatistics();
        showTipDialog();
    }

    private void initYearList() {
        Calendar cal = Calendar.getInstance();
        this.year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to keep month in 1..12.
        this.month = cal.get(Calendar.MONTH) + 1;

        // The label has no zero padding, so March is shown as year followed by "-3".
        binding.dateText.setText(year + "-" + month);

        initYearValue();
        initMonthValue();
    }

    private void initYearValue() {
        this.years = new ArrayList<>();
        // With i running from 1 to 10, the list holds ten years, from year-4 to year+5.
        int y = year - 5;
        for (int i = 1; i < 11; i++) {
            years.add((y + i) + "");
        }

    }

    private void initMonthValue() {
        this.months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add((i + 1) + "");
        }
    }

    private void initListeners() {
        binding.newOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MinePickUpActivity.this, NewWordOrderDetailActivity.class));
            }
        });

        binding.orderListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MinePickUpActivity.this, WordOrderListActivity.class));
            }
        });

        binding.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayMode) {
                    // Wraps across the year boundary: month 1 becomes 12 of the previous year.
                    if (month == 1) {
                        month = 12;
                        year--;
                    } else {
                        month--;
                    }
                    binding.dateText.setText(year + "-" + month);
                    loadDayStatistics();
                } else {
                    year--;
                    binding.dateText.setText(year + "");
                    loadMonthStatistics();
                }
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayMode) {
                    // Wraps forward: month 12 becomes 1 of the next year.
                    if (month == 12) {
                        month = 1;
                        year++;
                    } else {
                        month++;
                    }
                    binding.dateText.setText(year + "-" + month);
                    loadDayStatistics();
                } else {
                    year++;
                    binding.dateText.setText(year + "");
                    loadMonthStatistics();
                }
            }
        });

        binding.dayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when actually switching views, so tapping the active tab does nothing.
                if (!dayMode) {
                    dayMode = true;
                    binding.dateText.setText(year + "-" + month);

                    binding.weekCalendarList.setVisibility(View.VISIBLE);
                    binding.weekTitleLayout.setVisibility(View.VISIBLE);
                    binding.yearCalendarList.setVisibility(View.GONE);

                    binding.dayTab.setBackground(getResources().getDrawable(R.drawable.shape_red_5));
                    binding.monthTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_f5_5));
                    binding.dayTab.setTextColor(getResources().getColor(R.color.white));
                    binding.monthTab.setTextColor(getResources().getColor(R.color.gray_22));
                    // Reloads because the earlier day response may not have written the top list
                    // and total while month view was active.
                    loadDayStatistics();
                }
            }
        });

        binding.monthTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayMode) {
                    dayMode = false;
                    binding.dateText.setText(year + "");

                    binding.weekCalendarList.setVisibility(View.GONE);
                    binding.weekTitleLayout.setVisibility(View.GONE);
                    binding.yearCalendarList.setVisibility(View.VISIBLE);

                    binding.dayTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_f5_5));
                    binding.monthTab.setBackground(getResources().getDrawable(R.drawable.shape_red_5));
                    binding.dayTab.setTextColor(getResources().getColor(R.color.gray_22));
                    binding.monthTab.setTextColor(getResources().getColor(R.color.white));

                    // Reloads so the month response writes the top list and total, which
                    // showMonthStats skips while in day view.
                    loadMonthStatistics();
                }
            }
        });

        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayMode) {
                    // The popup and its adapter must be built first, because setNewData runs on
                    // the adapter that showMonthPopup has just created.
                    showMonthPopup(binding.dateText);
                    monthPopAdapter.setNewData(months);

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // Dims the activity window while the popup is open; the item handler and the
                    // dismiss listener both reset alpha to 1.
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);

                    monthPopup.showAt(binding.dateText, monthPopupParams, 0, 0);
                } else {
                    showYearPopup(binding.dateText);
                    yearPopAdapter.setNewData(years);

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);

                    yearPopup.showAt(binding.dateText, yearPopupParams, 0, 0);
                }


            }
        });
    }

    private void initRecyclerViews() {
        topProjectAdapter = new TopProjectAdapter(new ArrayList<>());
        binding.topProjectList.setLayoutManager(new LinearLayoutManager(this));
        binding.topProjectList.setAdapter(topProjectAdapter);

        weekCalendarAdapter = new WeekCalendarAdapter(new ArrayList<>());
        // Seven columns, one per weekday, so the blank cells added in fillDayCalendar line day 1
        // up under its weekday.
        GridLayoutManager weekManager = new GridLayoutManager(this, 7);
        binding.weekCalendarList.setLayoutManager(weekManager);
        binding.weekCalendarList.setAdapter(weekCalendarAdapter);

        yearCalendarAdapter = new YearCalendarAdapter(new ArrayList<>());
        // Four columns for twelve months gives three rows.
        GridLayoutManager yearManager = new GridLayoutManager(this, 4);
        binding.yearCalendarList.setLayoutManager(yearManager);
        binding.yearCalendarList.setAdapter(yearCalendarAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //今日收入、本月收入
        loadSummaryData();
        //按天或按月统计
        loadDayStatistics();
        loadMonthStatistics();
    }

    /**
     * Requests today's and this month's income; the loading indicator is started here before the
     * request.
     */
    private void loadSummaryData() {
        showLoading();
        RemoteServer.get().getCurrentIncome()
                .compose(RxSchedulers.<Bean<CurrentIncome>>composeSchedulers())
                .subscribe(new TObserver<Bean<CurrentIncome>>(this) {
                    @Override
                    public void onSuccess(Bean<CurrentIncome> responseData) {
                        showIncome(responseData);
                    }
                });
    }

    private void showIncome(Bean<CurrentIncome> bean) {
        // Both amounts pass through formatAmount, so a response with a non-numeric amount makes
        // BigDecimal throw.
        binding.todayIncomeText.setText(formatAmount(bean.getData().getToday()));
        binding.monthIncomeText.setText(formatAmount(bean.getData().getCurrentMonth()));
    }

    private void loadDayStatistics() {
        // Request key "year-month" without zero padding, e.g. year followed by "-3" for March.
        String time = year + "-" + month;
        RemoteServer.get().getDayStatistics(time)
                .compose(RxSchedulers.<Bean<Statistics>>composeSchedulers())
                .subscribe(new TObserver<Bean<Statistics>>(this) {
                    @Override
                    public void onSuccess(Bean<Statistics> responseData) {
                        showDayStats(responseData);
                    }
                });
    }

    private void showDayStats(Bean<Statistics> bean) {
        // Only the active view writes the shared top list and total; the day grid is refilled in
        // both views so it is current when the user switches back.
        if (dayMode) {
            topProjectAdapter.setNewData(bean.getData().getTopXiangmu());

            // Pads single-digit months in the title: month 3 gives year + " -03总收入" and month 11
            // gives year + " - 11总收入".
            if (month >= 10) {
                binding.totalIncomeTitle.setText(year + " - " + month + "总收入");
            } else {
                binding.totalIncomeTitle.setText(year + " -0" + month + "总收入");
            }
            binding.totalIncomeText.setText(bean.getData().getTotalIncome());
        }
        fillDayCalendar(bean.getData().getTimeArr());
    }

    private void loadMonthStatistics() {
        // Month statistics are requested for the whole selected year.
        String time = String.valueOf(year);
        RemoteServer.get().getMonthStatistics(time)
                .compose(RxSchedulers.<Bean<Statistics>>composeSchedulers())
                .subscribe(new TObserver<Bean<Statistics>>(this) {
                    @Override
                    public void onSuccess(Bean<Statistics> responseData) {
                        showMonthStats(responseData);
                    }
                });
    }

    private void showMonthStats(Bean<Statistics> bean) {
        // Mirrors showDayStats: the shared headline fields are written only in month view, while
        // the month grid is always refilled.
        if (!dayMode) {
            topProjectAdapter.setNewData(bean.getData().getTopXiangmu());
            binding.totalIncomeTitle.setText(year + " 总收入");
            binding.totalIncomeText.setText(bean.getData().getTotalIncome());
        }
        fillYearCalendar(bean.getData().getTimeArr());
    }

    /**
     * Builds one cell per grid slot: leading blanks, then one cell per day, with money filled in
     * from the matching response entries.
     */
    private void fillDayCalendar(List<Statistics.TimeArrBean> timeArr) {
        ArrayList<DateBean> dateList = new ArrayList<>();
        //月初第一天之前补空位
        for (int i = 0; i < getFirstWeekdayOffset() - 1; i++) {
            // Blank cells carry day 0, which matches no real day number.
            dateList.add(new DateBean(0, 0, 0, ""));
        }
        //初始化每天数据
        int days = getDaysInMonth();
        for (int i = 0; i < days; i++) {
            dateList.add(new DateBean(year, month, i + 1, ""));
        }
        //填充总收入
        if (timeArr.size() > 0) {
            for (Statistics.TimeArrBean timeArrBean : timeArr) {
                for (DateBean dateBean : dateList) {
                    // Matching is by string equality against the plain day number, so an entry "5"
                    // fills day 5 but "05" would fill nothing.
                    if (timeArrBean.getDay().equals(dateBean.getDay() + ""))
                        dateBean.setMoney(timeArrBean.getMoney() + "");
                }
            }
        }
        weekCalendarAdapter.setNewData(dateList);
    }

    /**
     * Returns the Calendar weekday of the first day of the month, Sunday 1 to Saturday 7; a month
     * starting on Wednesday (4) gets 3 blank cells.
     */
    private int getFirstWeekdayOffset() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    private int getDaysInMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // Setting day 1 keeps the lenient Calendar from rolling over: if today is the 31st and
        // February is selected, the date would move into March and give 31 days.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Always produces twelve cells, months "1" to "12", so the 4-column grid is full whatever the
     * response holds.
     */
    private void fillYearCalendar(List<Statistics.TimeArrBean> timeArr) {
        ArrayList<YearDateBean> list = new ArrayList<>();
        //初始化12月
        for (int i = 0; i < 12; i++) {
            list.add(new YearDateBean(0, (i + 1) + "", ""));
        }
        //填充总收入
        if (timeArr.size() > 0) {
            for (Statistics.TimeArrBean timeArrBean : timeArr) {
                for (YearDateBean yearDateBean : list) {
                    // Months match as strings, so an entry "3" fills March but "03" matches no
                    // cell.
                    if (timeArrBean.getMonth().equals(yearDateBean.getMonth()))
                        yearDateBean.setMoney(timeArrBean.getMoney() + "");
                }
            }
        }
        yearCalendarAdapter.setNewData(list);
    }


    /**
     * Without an anchor, the popup width is the screen width minus 90dp; with one, it is the
     * anchor's measured width, so the list lines up with the date label.
     */
    private void showMonthPopup(View anchorView) {// 弹窗位置和大小
        if (anchorView == null) {
            monthPopup = new PopupHelper(this, R.layout.pop_list, CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(AppActivity.getActivity(), 90f), LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            monthPopup = new PopupHelper(this, R.layout.pop_list, anchorView.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        monthPopupParams = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE | PopupHelper.Position.HORIZONTAL_RIGHT);
        // 点击背景和按键都能隐藏弹窗
        View content = monthPopup.getContentView();
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom());
        monthPopup.getPopupWindow().setFocusable(true);

        monthRecyclerView = content.findViewById(R.id.recyclerView);
        monthRecyclerView.setLayoutManager(new LinearLayoutManager(AppActivity.getActivity()));
        // A new adapter with a new click listener is created on each call, replacing the previous
        // popup's adapter in the field.
        monthPopAdapter = new YearPopAdapter(new ArrayList<>());
        monthRecyclerView.setAdapter(monthPopAdapter);
        monthPopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String value = (String) adapter.getData().get(position);

                // The list holds "1" to "12", so parseInt gives a valid month; the year is left
                // unchanged.
                month = Integer.parseInt(value);
                binding.dateText.setText(year + "-" + month);
                loadDayStatistics();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                monthPopup.dismiss();
            }
        });
        // Restores full window brightness however the popup closes, including a tap outside or the
        // back key.
        monthPopup.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }


    private void showYearPopup(View anchorView) {// 弹窗位置和大小
        if (anchorView == null) {
            // Same sizing rule as the month popup.
            yearPopup = new PopupHelper(this, R.layout.pop_list, CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(AppActivity.getActivity(), 90f), LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            yearPopup = new PopupHelper(this, R.layout.pop_list, anchorView.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        yearPopupParams = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE | PopupHelper.Position.HORIZONTAL_RIGHT);
        // 点击背景和按键都能隐藏弹窗
        View content = yearPopup.getContentView();
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom());
        yearPopup.getPopupWindow().setFocusable(true);

        yearRecyclerView = content.findViewById(R.id.recyclerView);
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(AppActivity.getActivity()));
        yearPopAdapter = new YearPopAdapter(new ArrayList<>());
        yearRecyclerView.setAdapter(yearPopAdapter);
        yearPopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String value = (String) adapter.getData().get(position);

                // Values come from years, so the chosen year is always within the ten-year range
                // built at startup.
                year = Integer.parseInt(value);
                binding.dateText.setText(year + "");
                // Only month statistics are reloaded, since this popup opens only in month view.
                loadMonthStatistics();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                yearPopup.dismiss();
            }
        });
        yearPopup.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    private void showTipDialog() {
        // The flag defaults to true, so the tip appears on the first visit only.
        boolean isShow = (boolean) PrefsUtils.getPreference(this, "car_play_mine_show", true);
        if (!isShow) {
            return;
        }
        try {
            // Cleared before the dialog is built, so even if building or showing it throws, the
            // tip is not tried again.
            PrefsUtils.putPreference(this, "car_play_mine_show", false);
            //显示对话框
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_car_tipt_mine, null, false);
            dialog.setContentView(view);

            final Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);

            // Full-screen at the top with no dim, so the tip layout covers the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            //将属性设置给窗体
            window.setAttributes(params);
            dialog.setContentView(view);
            window.setDimAmount(0f);
            dialog.show();
            // A tap anywhere on the tip layout closes it.
            view.setOnClickListener(v -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops trailing zeros without scientific notation: "120.50" gives "120.5" and "100.00" gives
     * "100"; a null throws NullPointerException and text that is not a number throws
     * NumberFormatException.
     */
    public String formatAmount(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
