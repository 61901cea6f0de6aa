package com.aldalia.margpartner.activity.EretailLeadModule;

/**
 * One {ID, Name} entry of the e-retail disposition and app lists: the same entry as EretailDetailResponse.
 */
public class DispositionListResponse extends EretailDetailResponse {
}
