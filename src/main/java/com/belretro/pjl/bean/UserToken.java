/*
 * Holds a login answer whose token string sits one level down: read it as getToken().getToken(),
 * checking getToken() for null first. unitag is a plain string beside it.
 */
package com.belretro.pjl.bean;

/**
 * Login answer: the token, the unitag to renew it, and the user.
 */
public class UserToken {
    private String u_id;
    private String u_name;
    private String u_mobile_check;
    private String unitag;
    private TokenBean token;

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_mobile_check() {
        return u_mobile_check;
    }

    public String getUnitag() {
        return unitag;
    }

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
