/*
 * Holds the access token that the login call returns.
 */
package com.garroren.model.resp;

/**
 * Reply of OAuth/login: the token sent as "Authorization: Bearer <token>".
 */
public class RespToken {
    private String token;

    public String getToken() {
        return token;
    }
}
