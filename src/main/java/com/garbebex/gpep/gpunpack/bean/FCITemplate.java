/*
 * Holds what UnpackSelectGp2_2 reads from a SELECT response: the AID, optional management data,
 * life cycle data and maximum length.
 */
package com.garbebex.gpep.gpunpack.bean;

public class FCITemplate {
    private String aid; // 16进制字符串
    /**
     * Left null when the management area holds only one or two items.
     */
    private String managementData; // 16进制字符串,非标卡可无此项
    /**
     * Left null when the area holds only the maximum length.
     */
    private String lifeCycleData; // 16进制字符串
    private String maxLength; // 16进制字符串

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getManagementData() {
        return managementData;
    }

    public void setManagementData(String managementData) {
        this.managementData = managementData;
    }

    public String getLifeCycleData() {
        return lifeCycleData;
    }

    public void setLifeCycleData(String lifeCycleData) {
        this.lifeCycleData = lifeCycleData;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

}
