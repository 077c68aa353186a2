/*
 * Holds the signed-in user's id, together with the id and name of the company the user belongs to.
 * All three fields are read-only.
 */
package com.garroren.model.entity;

/**
 * The signed-in user (user/register, OAuth/user_info).
 */
public class ModelUserInfo {
    private String companyId;
    private String companyName;
    private String userId;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserId() {
        return userId;
    }
}
