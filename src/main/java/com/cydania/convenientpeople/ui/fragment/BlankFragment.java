package com.cydania.convenientpeople.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * 空白页：只占位，不创建视图。带列表的页面用ListFragment（读取同样的参数 isConvenience、itype、type）。
 */
public class BlankFragment extends Fragment {
}
