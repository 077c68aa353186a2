// Stand-in for MPAndroidChart components.Description; the app only turns it off, and this stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
