package com.calrevo.hyj.module.apply.bean;

import androidx.annotation.NonNull;

import com.calrevo.hyj.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sorts newest first by in or out time, depending on status. The raw Comparable means compareTo
 * must cast its argument.
 */
public class Cars implements Comparable {

    public int status;//0是out 1是in

    public String in_time;

    public String out_time;

    public int number;

    public int is_linshi;
    public String carName;
    public String carNumber;
    public String carUrl;
    public String carhopper;
    public String muck_type;
    public int assign; //是否配车 1：未派车，2：配车完成
    public int work_type;//1：白班，2：夜班

    @Override
    public int compareTo(@NonNull Object o) {
        try {
            Cars car = (Cars) o;
            // A new formatter on each call, so no parsing state carries between comparisons.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            Date date2 = null;
            // A car that is in (status 1) uses in_time. Others use out_time, unless it is empty or
            // the all-zero placeholder.
            if (status == 1) {
                date1 = format.parse(in_time);
            } else if (!StringUtil.isEmpty(out_time) && !"0000-00-00 00:00:00".equals(out_time)) {
                date1 = format.parse(out_time);
            }
            if (car.status == 1) {
                date2 = format.parse(car.in_time);
            } else if (!StringUtil.isEmpty(car.out_time) && !"0000-00-00 00:00:00".equals(car.out_time)) {
                date2 = format.parse(car.out_time);
            }
            // Descending order: this at 08:00 against another at 09:00 returns 1, so the later car
            // sorts first.
            // A car without a usable time sorts after every dated car.
            if (date1 == null || date2 == null) {
                return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
            }
            return date2.compareTo(date1);

        } catch (Exception ex) {
            // Unparsable text or a non-Cars argument ends here, and the pair
            // compares as equal.
            return 0;
        }
    }
}
