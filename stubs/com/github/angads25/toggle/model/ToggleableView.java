// Stand-in for the labeled toggle library (com.github.angads25:toggle), which no registry here serves:
// a view that is on or off and tells its listener when a click flips it.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public abstract class ToggleableView extends TextView {
    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean performClick() {
        setOn(!isOn);
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isOn);
        }
        return super.performClick();
    }
}
