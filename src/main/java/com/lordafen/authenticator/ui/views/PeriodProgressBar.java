/*
 * A ProgressBar that can be inflated from XML and stores a period value through setPeriod, without
 * changing how it draws.
 */
package com.lordafen.authenticator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PeriodProgressBar extends ProgressBar {

  public int period;

  public PeriodProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPeriod(int period) {
    this.period = period;
  }

}
