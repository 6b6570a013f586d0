/*
 * Gives Gson the PersonalBean target type for VisitorPersonalInfoLoadTask, and stores the task
 * reference it is built with.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PersonalBean;

/**
 * 个人信息类型解析
 */
class VisitorPersonalInfoTypeToken extends TypeToken<PersonalBean> {

    final VisitorPersonalInfoLoadTask task;

    VisitorPersonalInfoTypeToken(VisitorPersonalInfoLoadTask visitorPersonalInfoLoadTask) {
        this.task = visitorPersonalInfoLoadTask;
    }
}
