/*
 * Holds a cadre record as parsed strings, with setters for every editable field. id, dutiesName
 * and headImg have no setters, so a PUT echoes whatever was loaded for them.
 */
package com.garroren.model.entity;

/**
 * A cadre's record (GET Cadre/{id}, UserConcern/pagelist); the edit screen sends it back whole as
 * the PUT Cadre/{id} body. Coded fields hold dictionary keys. check is local.
 */
public class ModelCadreDetails {
    private String id;
    private String realName;
    private String mobile;
    // yyyy-MM-dd HH:mm:ss
    private String birthDate;
    private String retireType;
    // nation key
    private String people;
    private String nativePlace;
    private String educationDegree;
    private String politicalStatus;
    // spelled as the server names it
    private String curPhysiclalStatus;
    private String companyType;
    private String enjoyTreatment;
    // retire_job_level key
    private String dutiesCode;
    private String dutiesName;
    private String headImg;
    /**
     * Not transient, so Gson writes it into the PUT body along with the server fields.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getRetireType() {
        return retireType;
    }

    public void setRetireType(String retireType) {
        this.retireType = retireType;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(String educationDegree) {
        this.educationDegree = educationDegree;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getCurPhysiclalStatus() {
        return curPhysiclalStatus;
    }

    public void setCurPhysiclalStatus(String curPhysiclalStatus) {
        this.curPhysiclalStatus = curPhysiclalStatus;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getEnjoyTreatment() {
        return enjoyTreatment;
    }

    public void setEnjoyTreatment(String enjoyTreatment) {
        this.enjoyTreatment = enjoyTreatment;
    }

    public String getDutiesCode() {
        return dutiesCode;
    }

    public void setDutiesCode(String dutiesCode) {
        this.dutiesCode = dutiesCode;
    }

    public String getDutiesName() {
        return dutiesName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
