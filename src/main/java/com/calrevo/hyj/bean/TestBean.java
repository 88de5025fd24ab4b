package com.calrevo.hyj.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Test table of the schema; it holds only its row id.
 */
@Entity
public class TestBean {
    @Id(autoincrement = true)
    public Long id;

    public TestBean(Long id) {
        this.id = id;
    }

    public TestBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
