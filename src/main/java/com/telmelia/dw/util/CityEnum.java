/*
 * Pairs each Chinese province-level region name with an index from 0 to 33. The static getName
 * scans values() for a matching index and returns null when none matches.
 */
package com.telmelia.dw.util;

/**
 * 城市列表枚举
 */
public enum CityEnum {
    BJ("北京", 0), TJ("天津", 1), HEB("河北", 2), SX("山西", 3), NMG("内蒙古", 4), SH("上海", 5), SD("山东", 6), JS("江苏", 7), ZJ("浙江", 8), JX("江西", 9), AH(
            "安徽", 10), FJ("福建", 11), TW("台湾", 12), HB("湖北", 13), HUN("湖南", 14), HEN("河南", 15), GD("广东", 16), GX("广西", 17), HN("海南", 18), XG(
            "香港", 19), AM("澳门", 20), CQ("重庆", 21), SC("四川", 22), GZ("贵州", 23), YN("云南", 24), XZ("西藏", 25), SHX("陕西", 26), GS("甘肃", 27), NX(
            "宁夏", 28), XJ("新疆", 29), QH("青海", 30), HLJ("黑龙江", 31), JL("吉林", 32), LN("辽宁", 33);

    private String name;
    private int index;

    CityEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * The first constant whose index matches wins, so getName(5) returns 上海.
     */
    public static String getName(int index) {
        for (CityEnum c : CityEnum.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared, so a setter call changes that constant for every user, including
     * lookups through the static getName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
