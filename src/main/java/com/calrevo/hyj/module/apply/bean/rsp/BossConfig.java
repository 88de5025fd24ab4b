/*
 * Groups settings into four sections: work, in_out, camera and print. Each section is a plain
 * holder of fields. The nested classes are inner, not static, so building one by hand needs an
 * enclosing BossConfig, and a section stays null until it is set.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class BossConfig {
    public Work work;
    public InOut in_out;
    public Camera camera;
    public Print print;

    public class Work {
        public int flatternDistance;
        public int showWorkType;
    }

    /**
     * This InOut is nested here and is a separate type from the InOut in the bean package.
     */
    public class InOut {
        public int scan_times_setting;
        public int car_company;
        public int choice_driver_setting;
        public String[] carhopperList;
        public int show_print_num;
        public int auto_camera_pic;
    }

    public class Camera {
        public int camera_setting;
        public int watermark_setting;
        public int extra_picture_setting;
    }

    public class Print {
        public int printCount;
        public int printInCaptain;
        public int printInCompany;
        public int printInTime;
        public int printDriver;
        public int printCarhopper;
        public int print_type;
        public int print_price_setting;
    }
}
