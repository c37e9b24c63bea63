package com.ixtalio.yptauction.ui.login.bean;

/**
 * Parsed from the JSON text held in the "data" string of the uuid answer, not from the whole
 * response.
 */
public class GetUserUUIDBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
