// Stand-in for MPAndroidChart's PieChart (not served by any registry here): a TextView that lists each slice as a line "■ value (share %)"; a tap on a line selects that slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends TextView {
    private final Description description = new Description();
    private OnChartValueSelectedListener listener;
    private PieData data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        PieDataSet set = data.getDataSet();
        float sum = 0;
        for (PieEntry entry : set.getEntries()) {
            sum += entry.getY();
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < set.getEntries().size(); i++) {
            float value = set.getEntries().get(i).getY();
            if (i > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append("\u25A0");
            text.setSpan(new ForegroundColorSpan(set.getColor(i)), start, start + 1, 0);
            text.append(" ").append(String.valueOf(value))
                    .append(String.format(" (%.1f%%)", sum == 0 ? 0 : value * 100 / sum));
        }
        setText(text);
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    // Looks of a drawn pie; the slices are listed as text here, so these change nothing.
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    /** A tap on a slice's line selects it; a tap below the lines selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = getLayout();
            List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout == null || y < 0 || y > layout.getHeight() ? -1 : layout.getLineForVertical(y);
            // Lines are joined by '\n', so the entry index is the number of line breaks before the tapped line.
            int index = line < 0 ? -1 : countBreaks(getText(), layout.getLineStart(line));
            if (index >= 0 && entries != null && index < entries.size()) {
                PieEntry entry = entries.get(index);
                listener.onValueSelected(entry, new Highlight(index, entry.getY(), 0));
            } else {
                listener.onNothingSelected();
            }
        }
        return true;
    }

    private static int countBreaks(CharSequence text, int end) {
        int breaks = 0;
        for (int i = 0; i < end; i++) {
            if (text.charAt(i) == '\n') {
                breaks++;
            }
        }
        return breaks;
    }
}
