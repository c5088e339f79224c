/*
 * Holds registration, status, naming and audit values as public fields, each with a getter and
 * setter that pass the value through untouched. The boolean field uses the is-prefix getter
 * isDelete, while every other field uses get. Unlike ScenicBean and SearchBean, id here is a
 * String, so it defaults to null rather than 0.
 */
package com.dallevan.bean;

public class TravelBean {

    /**
     * agencyType and cropType are separate ints; neither setter consults the other, and both read
     * 0 when unset.
     */
    public int agencyType;
    public String business;
    public String businessPermitCode;
    public String businessType;
    public String companyProperty;
    public String createBy;
    /**
     * createTime, updateTime and recordDate are kept as Strings, so any text is accepted and
     * comparing them as dates requires parsing by the caller.
     */
    public String createTime;
    public String cropCode;
    public String cropName;
    public String cropPhone;
    public int cropType;
    public String currentLicenseNumber;
    /**
     * A boolean rather than the int or Object isDeleted used in ScenicBean and
     * SpotDetailBean.SpotInfoBean; it reads false until setDelete(true) is called.
     */
    public boolean delete;
    public String domicileAddress;
    /**
     * On an instance with no setter call, getId returns null, so callers comparing ids should use
     * a null-tolerant check such as Objects.equals.
     */
    public String id;
    /**
     * An int, while isTaiwanActivity below is a String, so code treating both as yes/no values has
     * to read them differently.
     */
    public int isExcellent;
    public String isTaiwanActivity;
    public String networkManagerCode;
    public String networkManagerName;
    public String parentId;
    public String recordDate;
    public String recordOrganization;
    /**
     * A String, so no numeric form or unit is enforced; summing or comparing amounts needs the
     * caller to parse it.
     */
    public String registeredCapital;
    public String registrationNumber;
    /**
     * status and statusReason are set separately; changing status does not clear or update
     * statusReason.
     */
    public int status;
    public String statusReason;
    public String travelAgencyCname;
    public String travelAgencyEname;
    public String unifySocietyMessage;
    public String updateBy;
    public String updateTime;

    public int getAgencyType() {
        return agencyType;
    }

    public void setAgencyType(int agencyType) {
        this.agencyType = agencyType;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessPermitCode() {
        return businessPermitCode;
    }

    public void setBusinessPermitCode(String businessPermitCode) {
        this.businessPermitCode = businessPermitCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCompanyProperty() {
        return companyProperty;
    }

    public void setCompanyProperty(String companyProperty) {
        this.companyProperty = companyProperty;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCropCode() {
        return cropCode;
    }

    public void setCropCode(String cropCode) {
        this.cropCode = cropCode;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropPhone() {
        return cropPhone;
    }

    public void setCropPhone(String cropPhone) {
        this.cropPhone = cropPhone;
    }

    public int getCropType() {
        return cropType;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public String getCurrentLicenseNumber() {
        return currentLicenseNumber;
    }

    public void setCurrentLicenseNumber(String currentLicenseNumber) {
        this.currentLicenseNumber = currentLicenseNumber;
    }

    /**
     * The is-prefix getter means tools that follow the JavaBeans naming rules see this as a
     * property named delete.
     */
    public boolean isDelete() {
        return delete;
    }

    /**
     * A plain assignment with no side effect, such as clearing other fields, when true is passed.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getDomicileAddress() {
        return domicileAddress;
    }

    public void setDomicileAddress(String domicileAddress) {
        this.domicileAddress = domicileAddress;
    }

    /**
     * Returns null on a fresh instance, not an empty string.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(int isExcellent) {
        this.isExcellent = isExcellent;
    }

    public String getIsTaiwanActivity() {
        return isTaiwanActivity;
    }

    public void setIsTaiwanActivity(String isTaiwanActivity) {
        this.isTaiwanActivity = isTaiwanActivity;
    }

    public String getNetworkManagerCode() {
        return networkManagerCode;
    }

    public void setNetworkManagerCode(String networkManagerCode) {
        this.networkManagerCode = networkManagerCode;
    }

    public String getNetworkManagerName() {
        return networkManagerName;
    }

    public void setNetworkManagerName(String networkManagerName) {
        this.networkManagerName = networkManagerName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordOrganization() {
        return recordOrganization;
    }

    public void setRecordOrganization(String recordOrganization) {
        this.recordOrganization = recordOrganization;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check, so any int, negative included, is stored.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getTravelAgencyCname() {
        return travelAgencyCname;
    }

    public void setTravelAgencyCname(String travelAgencyCname) {
        this.travelAgencyCname = travelAgencyCname;
    }

    public String getTravelAgencyEname() {
        return travelAgencyEname;
    }

    public void setTravelAgencyEname(String travelAgencyEname) {
        this.travelAgencyEname = travelAgencyEname;
    }

    public String getUnifySocietyMessage() {
        return unifySocietyMessage;
    }

    public void setUnifySocietyMessage(String unifySocietyMessage) {
        this.unifySocietyMessage = unifySocietyMessage;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Overwrites the field only; nothing here sets updateTime automatically when other setters
     * run.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
