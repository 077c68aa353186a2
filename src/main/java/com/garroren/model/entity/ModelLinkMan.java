/*
 * Four private fields and no accessors; Gson fills them by reflection all the same.
 */
package com.garroren.model.entity;

/**
 * A user's contact person (User/linkman/list). Only the list type is used so far.
 */
public class ModelLinkMan {
    private String id;
    private String realName;
    private String linkTel;
    private String headImg;
}
