package com.cydania.convenientpeople.bean.card;

import com.cydania.convenientpeople.bean.convenient.SmallCardlist;

/**
 * 小卡片接口（SmallCard）的返回：一组名片，与便民首页的名片分组同形
 */
public class CardRoot extends SmallCardlist {
}
