package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具 (times are epoch milliseconds, shown in the device's time zone)
 */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    /**
     * Date and time of one record, e.g. "2021-05-08 14:30".
     */
    public String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The day a group of records belongs to, e.g. "2021年05月08日".
     */
    public String formatTime(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(time));
    }

    public boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
