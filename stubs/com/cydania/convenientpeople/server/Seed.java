// Seed data of the backend stand-in (see BackendServer): the configuration the app needs to
// function, not answers: the two-level category tree with its release forms, tags and pin
// options, notices, About pages, certification dictionaries, location/weather strings, and the
// two staff accounts (a reviewer with isAudit 1 and the customer-service account).
package com.cydania.convenientpeople.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {

    static final String LOCATION = "北京市";
    static final String WEATHER = "晴 18~26℃";

    /** Staff accounts: phone, password, name, isAudit. The second one is the customer service (HomeRoot.senderNid). */
    static final String[][] STAFF = {
            {"13800000000", "123456", "审核员", "1"},
            {"13800000001", "123456", "客服", "0"},
    };

    static final class Cat {
        String nid, title, coding, parent = "";
        int form;
        boolean needAuth;
        String[][] tags = {};
        final List<Cat> children = new ArrayList<>();
    }

    /** Pin options: {group name, isTimes, id, label, price}; ids are unique, "0" means no pin. */
    static final String[][] TOP = {
            {"全天置顶", "0", "1", "置顶1天", "5.00"},
            {"全天置顶", "0", "2", "置顶3天", "12.00"},
            {"全天置顶", "0", "3", "置顶7天", "25.00"},
            {"时段置顶", "1", "4", "时段置顶1天", "3.00"},
            {"时段置顶", "1", "5", "时段置顶3天", "8.00"},
    };

    static final String[][] NOTICES = {
            {"1", "公告：欢迎使用便民信息平台", "本平台为本地居民和商家提供信息发布、查询与交流服务。发布的信息经审核后展示。"},
            {"2", "公告：发布信息须知", "请如实填写信息内容和联系方式，禁止发布违法违规信息；商业类信息需完成认证后发布。"},
    };

    static final String[][] NATURE = {{"1", "国有企业"}, {"2", "民营企业"}, {"3", "外资企业"}, {"4", "个体工商户"}};
    static final String[][] INDUSTRY = {{"11", "餐饮"}, {"12", "零售"}, {"13", "教育培训"}, {"14", "互联网"}, {"15", "建筑装修"}, {"16", "其他"}};
    static final String[][] SCALE = {{"21", "1-20人"}, {"22", "20-99人"}, {"23", "100-499人"}, {"24", "500人以上"}};

    static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("Agree", new String[]{"注册协议", "欢迎注册便民信息平台。注册即表示您同意遵守平台规则，对发布内容的真实性负责，并妥善保管账号和密码。"});
        PAGES.put("Index", new String[]{"用户协议", "本协议是您与便民信息平台之间关于使用平台服务的约定。您发布的信息须真实合法，平台有权对信息进行审核、停用或删除。"});
        PAGES.put("Privacy", new String[]{"隐私政策", "我们仅收集提供服务所必需的信息（手机号、昵称、头像和您发布的内容），不会向第三方出售您的个人信息。"});
        PAGES.put("PrivacyPolicy", new String[]{"隐私政策", "注册时我们收集您的手机号用于登录和找回密码；您可以在设置中退出登录。"});
        PAGES.put("Clause", new String[]{"信息发布条款", "发布者保证所发布信息合法合规、真实有效，不含虚假、欺诈或侵权内容，并承担相应责任。"});
        PAGES.put("Help", new String[]{"使用帮助", "在首页选择分类浏览信息；点击底部“发布”选择分类并填写内容即可发布；信息审核通过后对所有人可见。"});
    }

    static List<Cat> categories() {
        List<Cat> roots = new ArrayList<>();
        String[][] shop = {{"1", "环境优雅"}, {"2", "价格实惠"}, {"3", "服务周到"}};
        Cat c;
        c = root(roots, "10", "餐饮美食", "0", 3, shop);
        child(c, "1001", "餐厅", 3);
        child(c, "1002", "小吃快餐", 3);
        child(c, "1003", "甜品饮品", 3);
        c = root(roots, "11", "休闲娱乐", "0", 3, shop);
        child(c, "1101", "KTV", 3);
        child(c, "1102", "健身运动", 3);
        root(roots, "12", "装修建材", "0", 3, new String[][]{{"4", "免费设计"}, {"5", "包工包料"}, {"6", "售后保障"}});
        c = root(roots, "13", "汽车服务", "0", 3, new String[][]{{"7", "原厂配件"}, {"8", "上门服务"}});
        child(c, "1301", "维修保养", 3);
        child(c, "1302", "洗车美容", 3);
        c = root(roots, "20", "招聘求职", "1", 3, new String[][]{{"9", "五险一金"}, {"10", "包吃住"}, {"11", "周末双休"}});
        child(c, "2001", "招聘", 3);
        child(c, "2002", "求职", 0);
        c = root(roots, "21", "房屋租售", "1", 3, new String[][]{{"12", "精装修"}, {"13", "拎包入住"}, {"14", "近地铁"}});
        child(c, "2101", "房屋出租", 3);
        child(c, "2102", "房屋出售", 3);
        child(c, "2103", "求租", 3);
        c = root(roots, "22", "顺风车", "1", 1, new String[][]{{"15", "准时出发"}, {"16", "可带行李"}});
        child(c, "2201", "车找人", 1);
        child(c, "2202", "人找车", 4);
        root(roots, "23", "征婚交友", "1", 2, new String[][]{{"17", "真诚交友"}, {"18", "以结婚为目的"}});
        root(roots, "24", "二手物品", "1", 3, new String[][]{{"19", "九成新"}, {"20", "可议价"}, {"21", "自提"}});
        c = root(roots, "25", "家政服务", "1", 3, new String[][]{{"22", "持证上岗"}, {"23", "随叫随到"}});
        child(c, "2501", "保洁", 3);
        child(c, "2502", "搬家", 3);
        return roots;
    }

    private static Cat root(List<Cat> roots, String nid, String title, String coding, int form, String[][] tags) {
        Cat c = new Cat();
        c.nid = nid;
        c.title = title;
        c.coding = coding;
        c.form = form;
        c.needAuth = "0".equals(coding);
        c.tags = tags;
        roots.add(c);
        return c;
    }

    private static void child(Cat parent, String nid, String title, int form) {
        Cat c = new Cat();
        c.nid = nid;
        c.title = title;
        c.coding = parent.coding;
        c.parent = parent.nid;
        c.form = form;
        c.needAuth = parent.needAuth;
        c.tags = parent.tags;
        parent.children.add(c);
    }

    static String greyText(int form) {
        switch (form) {
            case 0: return "请描述您的求职意向、工作经验和期望薪资";
            case 1:
            case 4: return "请填写出发时间、途经地点、车型和费用等";
            case 2: return "请简单介绍一下自己和对另一半的期望";
            default: return "请详细描述您要发布的信息";
        }
    }

    static final String EXPLAIN = "置顶后信息将显示在列表最前面，按置顶时长收费，支付成功后生效。";
    static final String TOP_MSG = "置顶推广";

    private Seed() {
    }
}
