package com.calrevo.hyj.module.information.bean;

import java.util.List;

/**
 * 发布内容
 */

public class InformationPublishContent {

    /**
     * Sort settings as the server describes them. The fields carry the server's strings as they
     * are.
     */
    public class Sort {
        /**
         * direction : ASC
         * property : DESCENDING
         * ignoreCase : false
         * nullHandling : NATIVE
         * ascending : true
         * descending : false
         */

        public String direction;
        public String property;
        public boolean ignoreCase;
        public String nullHandling;
        public boolean ascending;
        public boolean descending;
    }

    /**
     * The page items themselves, each one an InformationContent.
     */
    public List<InformationContent> content;
}
