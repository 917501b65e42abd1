/*
 * A button that drops to 70% opacity while pressed and returns to full opacity otherwise.
 */
package com.cydania.convenientpeople.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按下时变暗的按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs on every drawable-state change, so the alpha follows press and release. Each
        // state change replaces any alpha set elsewhere on this button.
        setAlpha(isPressed() ? 0.7f : 1f);
    }
}
