/*
 * Shows a calendar capped at today and sends the day the user picks back to the caller as a
 * year-month-day string through setResult, then closes. The back button closes the screen with no
 * result set.
 */
package com.calrevo.hyj.module.apply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

import java.util.Locale;

/**
 * Calendar for a project's statistics: the day tapped goes back to the caller as "time"
 * (yyyy-MM-dd) with result code 11000.
 */
public class CleandarActivity extends HYJActivity {

    public static Intent startIntent(Context context, int projectId) {
        Intent intent = new Intent(context, CleandarActivity.class);
        intent.putExtra("projectId", projectId);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cleandar;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择日期");
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CalendarView calendar = (CalendarView) findViewById(R.id.cv_calendar);
        // Caps the calendar at the current moment, so no future day can be chosen.
        calendar.setMaxDate(System.currentTimeMillis());
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Intent data = new Intent();
                // CalendarView counts months from 0, hence month + 1: a tap on January 5 arrives
                // as month 0 and dayOfMonth 5 and becomes "-01-05" after the four-digit year. A
                // fixed locale keeps the digits ASCII whatever the device language.
                data.putExtra("time", String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                // setResult comes before finish because the result is delivered with the finishing
                // activity; called afterwards it would not reach the caller.
                setResult(11000, data);
                finish();
            }
        });
    }
}
