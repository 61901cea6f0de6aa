/*
 * Callback contract whose single method receives one string value.
 */
package com.aldalia.margpartner.bssActvity.activity;

public interface DemoSchduleInterdace {
    public void passvalue(String s);
}
