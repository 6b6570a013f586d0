/*
 * Holds the filter values for a friend search: a userName, a liveIn value, and four ranges. In
 * each range a lower-bound field such as age is paired with an upper-bound field ending in end,
 * such as ageend. Every value, numbers included, is kept as a string with no parsing or checks. An
 * empty or null field, or an upper bound below its lower bound, is passed on unchanged.
 */
package com.telmelia.dw.model;

/**
 * 查找好友的筛选条件
 */
public class SelectFriend {

    private String userName;
    private String liveIn;
    private String degree;
    private String monthlyIncome;
    /**
     * age and ageend form one range, but both are strings, and text comparison puts "9" after
     * "10", so numeric use needs parsing first.
     */
    private String age;
    private String ageend;
    private String height;
    private String heightend;
    private String degreeend;
    private String monthlyIncomeend;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLiveIn() {
        return liveIn;
    }

    public void setLiveIn(String liveIn) {
        this.liveIn = liveIn;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAgeend() {
        return ageend;
    }

    public void setAgeend(String ageend) {
        this.ageend = ageend;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightend() {
        return heightend;
    }

    public void setHeightend(String heightend) {
        this.heightend = heightend;
    }

    public String getDegreeend() {
        return degreeend;
    }

    public void setDegreeend(String degreeend) {
        this.degreeend = degreeend;
    }

    public String getMonthlyIncomeend() {
        return monthlyIncomeend;
    }

    public void setMonthlyIncomeend(String monthlyIncomeend) {
        this.monthlyIncomeend = monthlyIncomeend;
    }
}
