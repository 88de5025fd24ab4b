package com.calrevo.hyj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and differences. Patterns follow SimpleDateFormat, in the Chinese
 * locale so "EEEE" gives the weekday name in Chinese.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;

    private DateUtils() {
    }

    /**
     * Formats the date with the pattern, e.g. (now, "yyyy-MM-dd") gives "2024-05-01".
     *
     * @throws ParseException kept in the signature for the callers' handling; formatting itself
     *                        never throws it. A null date gives "".
     */
    public static String dateFormat(Date date, String pattern) throws ParseException {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses the text with the pattern, e.g. ("2024-05-01", "yyyy-MM-dd").
     *
     * @throws ParseException when the text does not match the pattern or is null
     */
    public static Date dateParse(String text, String pattern) throws ParseException {
        if (text == null) {
            throw new ParseException("null date text", 0);
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /**
     * Whole minutes from the second time to the first, both as "yyyy-MM-dd HH:mm:ss":
     * ("2024-05-01 10:30:00", "2024-05-01 10:00:00") gives 30. An earlier first time gives a
     * negative value.
     *
     * @throws ParseException when either time does not match the format
     */
    public static int getDateMinutes(String newer, String older) throws ParseException {
        Date end = dateParse(newer, DEFAULT_PATTERN);
        Date start = dateParse(older, DEFAULT_PATTERN);
        return (int) ((end.getTime() - start.getTime()) / MINUTE);
    }

    /**
     * The moment one month before now as "yyyy-MM-dd HH:mm:ss". This text sorts in time order,
     * so rows can be compared with it directly in SQL.
     */
    public static String getBeforeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Time from startMillis to now as "X天X小时X分钟" (days only when there are any), e.g. 2 hours
     * 5 minutes gives "2小时5分钟".
     */
    public static String getDatePoorTwo(Date now, long startMillis) {
        long minutes = Math.max(0, (now.getTime() - startMillis) / MINUTE);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        return (days > 0 ? days + "天" : "") + hours + "小时" + minutes % 60 + "分钟";
    }
}
