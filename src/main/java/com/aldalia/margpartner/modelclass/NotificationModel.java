/*
 * A mutable holder with a getter and setter for each of its three text fields. Nothing is checked
 * or converted, and any field never set reads as null.
 */
package com.aldalia.margpartner.modelclass;

/**
 * One notification row: title, message and time.
 */
public class NotificationModel {

    private String title;
    private String message;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
