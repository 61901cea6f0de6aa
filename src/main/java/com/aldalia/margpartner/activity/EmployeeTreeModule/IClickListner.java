package com.aldalia.margpartner.activity.EmployeeTreeModule;

/**
 * Reports a tick or untick on a row of the customer-type multi-select list to its host.
 */
public interface IClickListner {
    void onClick(int position, boolean isSelected);
}
