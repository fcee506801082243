// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Description): the chart's description
// label; callers only switch it off, and this stand-in has no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
