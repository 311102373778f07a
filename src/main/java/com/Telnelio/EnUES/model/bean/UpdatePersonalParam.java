package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/person/restName.
 */
public class UpdatePersonalParam implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
