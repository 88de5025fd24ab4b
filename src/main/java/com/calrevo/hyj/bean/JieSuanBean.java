/*
 * Nested response shape in which status holds a company, and the company holds a message and an
 * integer status.
 */
package com.calrevo.hyj.bean;

public class JieSuanBean {
    public Status status;

    public class Status {
        public Company company;
    }

    public class Company {
        public String msg;
        public int status;
    }

}
