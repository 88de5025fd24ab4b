/*
 * Holds two int settings, one nested under all and one under out.
 */
package com.calrevo.hyj.module.apply.bean;

public class InOut {
    public All all;
    public Out out;

    public class All {
        public int auto_camera_pic;
    }
    public class Out {
        public int show_print_num;
    }
}
