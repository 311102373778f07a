package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of the multipart POST /enclient/api/users/center/uploadPicture; data is the stored picture path.
 */
public class UpdatePictureBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
