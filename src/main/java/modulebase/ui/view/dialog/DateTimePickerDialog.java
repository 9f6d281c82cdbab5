package modulebase.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import res.R;

/**
 * Picks a date, and a time of day too when a date-time callback is set. Confirm reports
 * onDateSet (month 1-12), then onTimeSet in date-time mode, then the date-time callback, and
 * dismisses; cancel dismisses and calls the cancel callback. A month change in the picker reports
 * onMonthChanged.
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnDateSetListener onDateSetListener;
    private DialogCallbacks.DialogCallback dateTimeCallback;
    private DialogCallbacks.DialogCallback cancelCallback;
    private int shownYear;
    private int shownMonth;

    public DateTimePickerDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.mbase_dialog_date_time);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        findViewById(R.id.date_cancel_tv).setOnClickListener(this);
        findViewById(R.id.date_confirm_tv).setOnClickListener(this);
        setTime(System.currentTimeMillis());
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    public void setOwner(Activity activity) {
        setOwnerActivity(activity);
    }

    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate - (minDate + java.util.TimeZone.getDefault().getOffset(minDate)) % 86400000L);
    }

    /**
     * Shows the given moment in the pickers.
     */
    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        shownYear = calendar.get(Calendar.YEAR);
        shownMonth = calendar.get(Calendar.MONTH);
        datePicker.init(shownYear, shownMonth, calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Sets date-time mode: the time picker shows and confirm ends with this callback (position 2).
     */
    public void setDateTimeCallback(DialogCallbacks.DialogCallback callback) {
        dateTimeCallback = callback;
        timePicker.setVisibility(callback == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Called with position 1 when the dialog is cancelled by its button.
     */
    public void setCancelCallback(DialogCallbacks.DialogCallback callback) {
        cancelCallback = callback;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (year == shownYear && monthOfYear == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = monthOfYear;
        if (onDateSetListener != null) {
            onDateSetListener.onMonthChanged(year, monthOfYear + 1);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.date_cancel_tv) {
            if (cancelCallback != null) {
                cancelCallback.onDialogBack(0, 1);
            }
            return;
        }
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        }
        if (dateTimeCallback == null) {
            return;
        }
        if (onDateSetListener != null) {
            onDateSetListener.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        dateTimeCallback.onDialogBack(0, 2);
    }

    public interface OnDateSetListener {
        /**
         * @param month 1-12
         */
        void onDateSet(int year, int month, int day);

        default void onTimeSet(int hour, int minute) {
        }

        /**
         * @param month 1-12
         */
        default void onMonthChanged(int year, int month) {
        }
    }
}
