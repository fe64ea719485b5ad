/*
 * Displays a countdown as four fields, days, hours, minutes and seconds, and lowers it once per
 * second. setCountDown stores the remaining seconds and, on first use, schedules a TimerTask on a
 * background Timer. Each tick decrements the shared counter under the view's lock and posts a
 * message to a Handler. The Handler formats the value with getTime on the thread that created the
 * view and writes the four TextViews. Detaching from the window cancels the timer and task and
 * prepares a new task, so the next setCountDown starts over.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.read.R;

import java.util.Timer;
import java.util.TimerTask;

/**限时倒计时
 */
public class LimitedCountDownView extends RelativeLayout {
    private Context context;
    /**
     * Created on the first setCountDown after creation or detach and shared by later calls.
     */
    private Timer timer;
    private TextView textDay,textHour,textMinute,textSecond;
    /**
     * Written by setCountDown and by the timer thread under the view's monitor; volatile lets the
     * handler read it without taking the lock.
     */
    private volatile int countDown = 0;
    public LimitedCountDownView(Context context) {
        super(context);
        init(context);
    }

    public LimitedCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitedCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer field is reset to null and a fresh task is prepared, so a later setCountDown
        // starts ticking again.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
        }
        // A cancelled TimerTask can never be scheduled again, so a new one replaces it.
        task = newTask();
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_limited_countdown, this);
        textDay = (TextView)findViewById(R.id.text_day);
        textHour = (TextView)findViewById(R.id.text_hour);
        textMinute = (TextView)findViewById(R.id.text_minute);
        textSecond = (TextView)findViewById(R.id.text_second);
    }

    /**设置倒计时的秒数*/
    public void setCountDown(int countDown){
        synchronized (this) {
            this.countDown = countDown;
        }
        // Only the first call after creation or detach schedules the task. Later calls just overwrite the remaining seconds
        // that the running task keeps decrementing. A TimerTask can be scheduled only once, so
        // this guard also keeps schedule from throwing.
        if (timer == null){
            timer = new Timer();
            // The first tick comes after one second and then one every second, so the first value
            // shown is one less than the value set: setting 5 first shows 4.
            timer.schedule(task,1000,1000);
        }
    }

    /**
     * Created while the view is constructed and replaced on each detach; only the Timer thread
     * runs it.
     */
    TimerTask task = newTask();

    private TimerTask newTask() {
        return new TimerTask() {
            public void run() {
                synchronized (LimitedCountDownView.this) {
                    // Uses the same lock as setCountDown, so a new value and a decrement never
                    // interleave.
                    countDown--;
                }
                Message message = new Message();
                message.what = 1;
                // The decrement runs on the Timer thread, which must not touch views, so the
                // display update is handed to the handler.
                handler.sendMessage(message);
            }
        };
    }
    /**
     * Created with no looper argument, so it binds to the looper of the thread constructing the
     * view, normally the UI thread, where TextViews may be changed.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Once the counter goes below zero, the fields keep their last text, which is all
                // zeros after 0.
                if (countDown >= 0){
                    String dateTime = getTime(countDown);
                    if (dateTime != null){
                        // Every branch of getTime yields four colon-separated fields, so indexes 0
                        // to 3 exist.
                        String[] dates = dateTime.split(":");
                        textDay.setText(dates[0]);
                        textHour.setText(dates[1]);
                        textMinute.setText(dates[2]);
                        textSecond.setText(dates[3]);
                    }
                }
            }
        }
    };

    /**
     * Formats seconds as day:hour:minute:second, padding fields below ten with a leading zero.
     * Values under 60 and under 3600 take shortcut branches with zero days and hours; for example,
     * 7 gives 00:00:00:07.
     */
    public String getTime(int second) {
        if(second < 10){
            return "00:00:00:0"+second;
        }
        if(second < 60){
            return "00:00:00:"+second;
        }
        if(second < 3600){
            // For example, 125 gives min 2 and sed 5, returning 00:00:02:05.
            int min = second / 60;
            int sed = second - min*60;
            if(min < 10){
                if(sed < 10){
                    return "00:00:0"+min+":0"+sed;
                }
                return "00:00:0"+min+":"+sed;
            }else{
                if(sed < 10){
                    return "00:00:"+min+":0"+sed;
                }
                return "00:00:"+min+":"+sed;
            }
        }
        // For example, 90061 gives hour 25, min 1 and sed 1. The day split below turns that into
        // day 1 and hour 1, so the result is 01:01:01:01.
        int hour = second/3600;
        int min = (second - hour*3600)/60;
        int sed = second - hour*3600 - min*60;
        int day = 0;
        if(hour/24 > 0){
            day = hour/24;
            hour = hour-day*24;
        }
        // In every branch the day field is prefixed with a single 0.
        String dateTime = "";
        if(hour<10){
            if(min<10){
                if(sed<10){
                    dateTime = "0"+day+":0"+hour+":0"+min+":0"+sed;
                }else{
                    dateTime = "0"+day+":0"+hour+":0"+min+":"+sed;
                }
            }else{
                if(sed<10){
                    dateTime = "0"+day+":0"+hour+":"+min+":0"+sed;
                }else{
                    dateTime = "0"+day+":0"+hour+":"+min+":"+sed;
                }
            }
        }else{
            if(min<10){
                if(sed<10){
                    dateTime = "0"+day+":"+hour+":0"+min+":0"+sed;
                }else{
                    dateTime = "0"+day+":"+hour+":0"+min+":"+sed;
                }
            }else{
                if(sed<10){
                    dateTime = "0"+day+":"+hour+":"+min+":0"+sed;
                }else{
                    dateTime = "0"+day+":"+hour+":"+min+":"+sed;
                }
            }
        }
        return dateTime;
    }
}
