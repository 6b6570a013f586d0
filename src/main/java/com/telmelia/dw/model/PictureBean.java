/*
 * Carries an upload's success field as a string, with a getter only.
 */
package com.telmelia.dw.model;

/**
 * 图片上传结果
 */
public class PictureBean {
    private String success;

    public String getSuccess() {
        return success;
    }
}
