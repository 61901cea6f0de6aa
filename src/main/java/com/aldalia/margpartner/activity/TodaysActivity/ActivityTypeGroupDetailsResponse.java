/*
 * Plain data holder for one activity-type group entry: a display name, a lead count kept as text,
 * and the activity type, each with a getter and a setter.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

public class ActivityTypeGroupDetailsResponse {
    private String Name;
    private String CountLead;
    private String ActivityType;

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getCountLead() {
        return CountLead;
    }

    public void setCountLead(String countLead) {
        CountLead = countLead;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
