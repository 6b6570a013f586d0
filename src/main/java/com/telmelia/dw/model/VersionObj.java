/*
 * Wraps one Version with a getter only; FetchVersionTypeToken passes this type to Gson.
 */
package com.telmelia.dw.model;

/**
 * 版本信息返回数据
 */
public class VersionObj {
    private Version version;

    public Version getVersion() {
        return version;
    }
}
