package com.aldalia.margpartner.adapter;

/**
 * One navigation row of HomeActivity: an icon resource and a title.
 */
public class Model_Class_Main_Page_Menu {
    private Integer image;
    private String title;

    public Model_Class_Main_Page_Menu(Integer image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
