// Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry here): only named in IValueFormatter; the plain text chart has no view port.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
