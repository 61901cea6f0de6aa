// Stand-in for savvi's range date picker CalendarPickerView (not served by any registry here): a list of the months between two dates; a first tap picks the start day, a later tap the end day, and the days between are returned.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ListView {
    /** Only range selection is offered. */
    public enum SelectionMode { RANGE }

    private final List<Calendar> months = new ArrayList<>();
    private SimpleDateFormat monthFormat;
    private Date minDate;
    private Date maxDate;
    private Date first;
    private Date last;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return monthView(months.get(position));
        }
    };

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows every month from minDate's to maxDate's; days outside minDate..maxDate can't be picked. */
    public CalendarPickerView init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        // maxDate is inclusive here, so its own day can be picked, but in this library and the
        // TimesSquare picker it builds on the maximum is exclusive. A minDate after maxDate also
        // gives an empty list here instead of the library's IllegalArgumentException.
        this.minDate = startOfDay(minDate).getTime();
        this.maxDate = startOfDay(maxDate).getTime();
        this.monthFormat = monthFormat;
        first = null;
        last = null;
        months.clear();
        Calendar month = startOfDay(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.getTime().after(maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(adapter);
        return this;
    }

    /**
     * The mode is ignored and selection is always a range, though the library also offers single
     * and multiple selection.
     */
    public CalendarPickerView inMode(SelectionMode mode) {
        return this;
    }

    public void scrollToDate(Date date) {
        Calendar day = startOfDay(date);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && months.get(i).get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
            }
        }
    }

    /** Every day from the start day to the end day (only the start day while no end is picked). */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (first != null) {
            Calendar day = startOfDay(first);
            Date end = last == null ? first : last;
            while (!day.getTime().after(end)) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return dates;
    }

    private void pick(Date day) {
        if (first == null || last != null || day.before(first)) {
            first = day;
            last = null;
        } else {
            last = day;
        }
        adapter.notifyDataSetChanged();
    }

    private View monthView(Calendar month) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(monthFormat.format(month.getTime()));
        title.setGravity(Gravity.CENTER);
        view.addView(title);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout row = newRow(view);
        for (int i = 0; i < 7; i++) {
            addCell(row, weekdays[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
        }
        Calendar day = (Calendar) month.clone();
        row = newRow(view);
        for (int i = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7; i > 0; i--) {
            addCell(row, "");
        }
        while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            if (row.getChildCount() == 7) {
                row = newRow(view);
            }
            final Date date = day.getTime();
            TextView cell = addCell(row, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            if (!date.before(minDate) && !date.after(maxDate)) {
                cell.setOnClickListener(v -> pick(date));
            } else {
                cell.setTextColor(Color.LTGRAY);
            }
            if (first != null && !date.before(first) && !date.after(last == null ? first : last)) {
                cell.setBackgroundColor(Color.rgb(33, 150, 243));
                cell.setTextColor(Color.WHITE);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (row.getChildCount() < 7) {
            addCell(row, "");
        }
        return view;
    }

    private LinearLayout newRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        parent.addView(row);
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private static Calendar startOfDay(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
