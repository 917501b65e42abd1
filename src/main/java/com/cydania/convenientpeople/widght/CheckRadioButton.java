package com.cydania.convenientpeople.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 再点一次可以取消选中的 RadioButton（筛选栏的下拉项：选中弹出，取消收起）
 */
public class CheckRadioButton extends AppCompatRadioButton {

    public CheckRadioButton(Context context) {
        super(context);
    }

    public CheckRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * 取消选中时也清掉 RadioGroup 记下的选中项，否则再点它时 RadioGroup 会立刻把它取消
     */
    @Override
    public void setChecked(boolean checked) {
        boolean was = isChecked();
        super.setChecked(checked);
        if (was && !isChecked() && getParent() instanceof RadioGroup
                && ((RadioGroup) getParent()).getCheckedRadioButtonId() == getId()) {
            ((RadioGroup) getParent()).clearCheck();
        }
    }
}
