// Stand-in for the labeled toggle library (com.github.angads25:toggle), which no registry here serves:
// shows the label of its state on a green (on) or grey (off) ground.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {
    private String labelOn = "ON";
    private String labelOff = "OFF";

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        show();
    }

    public void setLabelOn(String labelOn) {
        this.labelOn = labelOn;
        show();
    }

    public void setLabelOff(String labelOff) {
        this.labelOff = labelOff;
        show();
    }

    @Override
    public void setOn(boolean on) {
        super.setOn(on);
        show();
    }

    private void show() {
        setText(isOn ? labelOn : labelOff);
        setBackgroundColor(isOn ? Color.rgb(46, 125, 50) : Color.rgb(97, 97, 97));
    }
}
