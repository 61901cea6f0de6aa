package com.aldalia.margpartner.activity.LeadManagment;

/**
 * Reply of InsertUserCurrentLocation; nothing in it is read.
 */
public class AddDWRResponse {
}
