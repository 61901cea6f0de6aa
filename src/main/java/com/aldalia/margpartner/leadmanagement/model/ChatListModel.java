/*
 * A plain holder filled through its setters. dateTime and visitorName have setters only, so
 * message, session, sessionTime and visitorType are the only fields that can be read back.
 */
package com.aldalia.margpartner.leadmanagement.model;

/**
 * One chat history row: a message, or a session start/end header when session is not empty.
 */
public class ChatListModel {
    /**
     * Stored on set but never read back, since the class has no getter for it.
     */
    private String dateTime;
    private String message;
    private String visitorName;
    /**
     * Read through getSession to tell a header row from a message row. sessionTime is its
     * companion value.
     */
    private String session;
    private String sessionTime;
    private String visitorType;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }
}
