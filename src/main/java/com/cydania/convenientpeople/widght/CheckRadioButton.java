/*
 * Adds no behaviour beyond the checkbox it extends. Its three constructors pass straight to the
 * superclass, so checking, unchecking and the toggle on each tap all come from the standard
 * checkbox.
 */
package com.cydania.convenientpeople.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 再点一次可以取消选中的筛选按钮（筛选栏的下拉项：选中弹出，取消收起）。
 * 不是 RadioButton，所以外层 RadioGroup 不接管它的选中状态；互斥由各自的选中监听处理
 */
public class CheckRadioButton extends AppCompatCheckBox {

    public CheckRadioButton(Context context) {
        super(context);
    }

    public CheckRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
