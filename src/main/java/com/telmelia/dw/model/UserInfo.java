/*
 * Profile record for one user: names, a head picture, a brief, appearance, family, education, work
 * and belief details, plus isVerify and levelRole. Every field is text except userID, age,
 * isVerify and levelRole, which are boxed numbers and may be null. Each field has a getter; only
 * userName, nickName, sex, headPicture and levelRole have setters.
 */
package com.telmelia.dw.model;

/**
 * 用户资料
 */
public class UserInfo {
    /**
     * A Long, so compare two ids with equals; == on boxed Longs compares identity once values
     * leave the small cached range of -128 to 127.
     */
    private Long userID;
    private String userName;
    private String nickName;
    private String sex;
    /**
     * Null when absent; assigning getAge() to an int then throws NullPointerException.
     */
    private Integer age;
    private String headPicture;
    private String brief;
    /**
     * height and weight are strings, so numeric checks need parsing, e.g. Integer.parseInt("170")
     * gives 170 and throws on empty text.
     */
    private String height;
    private String weight;
    private String degree;
    private String haveChild;
    private String bloodGroup;
    private String nowStatus;
    private String nation;
    private String liveIn;
    private String monthlyIncome;
    private String industry;
    private String lookingFor;
    private String nativePlace;
    private String permanentResidence;
    private String constellation;
    private String animalSigns;
    private String housing;
    private String carBuying;
    private String graduationSchool;
    private String workUnit;
    private String position;
    private String religiousBelief;
    /**
     * An Integer, so check for null before unboxing or compare with equals.
     */
    private Integer isVerify;
    /**
     * Kept as an Integer here, whereas User stores its level as text through setLevelRole(int): 3
     * becomes "3", and a null passed there throws on unboxing.
     */
    private Integer levelRole;

    public Long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getBrief() {
        return brief;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getDegree() {
        return degree;
    }

    public String getHaveChild() {
        return haveChild;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getNowStatus() {
        return nowStatus;
    }

    public String getNation() {
        return nation;
    }

    public String getLiveIn() {
        return liveIn;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPermanentResidence() {
        return permanentResidence;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAnimalSigns() {
        return animalSigns;
    }

    public String getHousing() {
        return housing;
    }

    public String getCarBuying() {
        return carBuying;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public String getPosition() {
        return position;
    }

    public String getReligiousBelief() {
        return religiousBelief;
    }

    public Integer getIsVerify() {
        return isVerify;
    }

    public Integer getLevelRole() {
        return levelRole;
    }

    public void setLevelRole(Integer levelRole) {
        this.levelRole = levelRole;
    }
}
