package com.aldalia.margpartner.bssActvity.activity.getset;

/**
 * Row of UpcomingRecycleAdapter; the adapter reads nothing from it.
 */
public class HotelInnListModelClass {
}
