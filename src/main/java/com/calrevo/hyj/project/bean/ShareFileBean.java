package com.calrevo.hyj.project.bean;

/**
 * Shared file entry. All fields are text except index, which reads 0 when absent.
 */
public class ShareFileBean {

    /**
     * fileExtension : aviszw
     * fileData : 35a5c5788a43c7ba
     * index : 0
     * description : knvqqgrdw
     * title : kuimbb
     */
    public int index;
    public String title;
    public String description;
    public String fileData;
    public String fileExtension;
}
