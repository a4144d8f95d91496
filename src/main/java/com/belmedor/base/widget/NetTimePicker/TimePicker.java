/*
 * A three-column picker for a date, an hour and a minute, built from a tree of DateItem lists
 * whose hours hold minute lists. setData inflates the columns and binds each one to an adapter
 * that reads the shared hours or minutes field at call time. Selection listeners post messages to
 * the handler, which swaps those fields for the chosen parent's children and notifies the
 * adapters. ifShowData, hourPosition and minutePosition must be set before setData, which reads
 * them once. getSelectedString joins the current selections into text.
 */
package com.belmedor.base.widget.NetTimePicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belmedor.base.R;

import java.util.List;

public class TimePicker extends LinearLayout {

    public PickerView dateView;
    public PickerView hourView;
    public PickerView minuteView;

    /**
     * Read by setData to show or hide the date column, and by getSelectedString to decide whether
     * the date value leads the result.
     */
    public boolean ifShowData = true;
    /**
     * Initial selected indexes, applied only when setData runs.
     */
    public int hourPosition = 0;
    public int minutePosition = 0;




    /**
     * dates is the list passed to setData, and displayDates, which the date adapter reads, points
     * to that same list; hours and minutes are replaced by the handler, so the hour and minute
     * adapters follow the current selection's children.
     */
    public List<DateItem> dates = null;
    public List<DateItem> displayDates = null;
    public List<HourItem> hours = null;
    public List<MinuteItem> minutes = null;

    public PickerView.Adapter<DateItem> dateAdapter = null;
    public PickerView.Adapter<HourItem> hourAdapter = null;
    public PickerView.Adapter<MinuteItem> minuteAdapter = null;



    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public TimePicker(Context context) {
        super(context);
    }

    /**
     * Joins the selected values as date, space, hour, colon, minute; for example, date "Mon", hour
     * "09" and minute "30" give "Mon 09:30", or "09:30" when the date column is hidden. The
     * columns exist only after setData has run.
     */
    public String getSelectedString() {
        HourItem hour = hourView.getSelectedItem(HourItem.class);
        MinuteItem minute = minuteView.getSelectedItem(MinuteItem.class);
        if(ifShowData) {
            DateItem date = dateView.getSelectedItem(DateItem.class);
            return date.getValue() + " " + hour.getValue() + ":" + minute.getValue();
        }
        return hour.getValue() + ":" + minute.getValue();
    }

    // 1: a date was selected, reload its hours; 2: an hour was selected, reload its minutes
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler was built with no Looper, so it runs on the thread that created the
            // picker; each case replaces a shared list and then notifies its adapter so the column
            // re-reads it.
            switch (msg.what) {
                case 1:
                    DateItem date = (DateItem)msg.obj;
                    hours = date.getHours();
                    hourAdapter.notifyDataSetChanged();
                    // Reads the hour column's selection after its list changed, so the minutes
                    // follow whichever hour the column now shows for the new date.
                    minutes = hourView.getSelectedItem(HourItem.class).getMinutes();
                    minuteAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    HourItem hour = (HourItem)msg.obj;
                    minutes = hour.getMinutes();
                    minuteAdapter.notifyDataSetChanged();
                default:
                    break;
            }

        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }




    public void setIfShowData(boolean ifShowData) {
        this.ifShowData = ifShowData;
    }


    public void setHourcePosition(int hour) {
        this.hourPosition = hour;
    }

    public void setMinutePosition(int minute) {
        this.minutePosition = minute;
    }


    /**
     * Needs a non-empty dates list whose first date has at least one hour, because the starting
     * hour and minute lists come from those first entries. Each call inflates a new layout and
     * appends it to this view.
     */
    public void setData(List<DateItem> dates){
        this.dates = dates;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.net_time_picker_layout, null);
        dateView = (PickerView) rootView.findViewById(R.id.date_picker_view);
        hourView = (PickerView) rootView.findViewById(R.id.hour_picker_view);
        minuteView = (PickerView) rootView.findViewById(R.id.minute_picker_view);



        // The date column gets an adapter and a listener only when it is shown; when it is hidden,
        // the hours still come from the first date.
        if(ifShowData) {
            dateView.setVisibility(VISIBLE);
            displayDates = this.dates;


            dateAdapter = new PickerView.Adapter<DateItem>() {

                @Override
                public int getItemCount() {
                    return displayDates.size();
                }

                @Override
                public DateItem getItem(int position) {
                    return displayDates.get(position);
                }
            };

            dateView.setAdapter(dateAdapter);
            dateView.setOnSelectedItemChangedListener(new PickerView.OnSelectedItemChangedListener() {
                @Override
                public void onSelectedItemChanged(PickerView picker, int oldVal, int newVal) {
                    Message m = new Message();
                    m.what = 1;
                    m.obj = dateAdapter.getItem(newVal);
                    handler.sendMessage(m);
                }
            });
            // Starts on the first date, matching the hours loaded below.
            dateView.setSelectedItemPosition(0);
            dateView.setCurved(false);
            dateView.setCyclic(false);
        }else {
            dateView.setVisibility(GONE);
        }


        hours = this.dates.get(0).getHours();

        hourAdapter = new PickerView.Adapter<HourItem>() {

            @Override
            public int getItemCount() {
                return hours.size();
            }

            @Override
            public HourItem getItem(int position) {
                return hours.get(position);
            }
        };
        hourView.setAdapter(hourAdapter);
        hourView.setOnSelectedItemChangedListener(new PickerView.OnSelectedItemChangedListener() {
            @Override
            public void onSelectedItemChanged(PickerView picker, int oldVal, int newVal) {
                Message m = new Message();
                m.what = 2;
                m.obj = hourAdapter.getItem(newVal);
                handler.sendMessage(m);
            }
        });
        // hourPosition is used as an index into the first date's hours.
        hourView.setSelectedItemPosition(hourPosition);
        hourView.setCurved(false);
        hourView.setCyclic(false);


        // Minutes start from the first date's first hour, and minutePosition is then applied to
        // that list.
        minutes = this.dates.get(0).getHours().get(0).getMinutes();

        minuteAdapter = new PickerView.Adapter<MinuteItem>() {

            @Override
            public int getItemCount() {
                return minutes.size();
            }

            @Override
            public MinuteItem getItem(int position) {
                return minutes.get(position);
            }
        };
        minuteView.setAdapter(minuteAdapter);
        // A minute change needs no reload, because getSelectedString reads the minute column
        // directly.
        minuteView.setOnSelectedItemChangedListener(new PickerView.OnSelectedItemChangedListener() {
            @Override
            public void onSelectedItemChanged(PickerView picker, int oldVal, int newVal) {

            }
        });
        minuteView.setSelectedItemPosition(minutePosition);
        minuteView.setCurved(false);
        minuteView.setCyclic(false);

        // The root was inflated with no parent, so it is attached to this layout only here.
        addView(rootView);
    }




}
