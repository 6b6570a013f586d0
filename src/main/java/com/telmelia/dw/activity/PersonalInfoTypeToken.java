/*
 * Gives Gson the PersonalBean target type for PersonalInfoLoadTask, and stores the task reference
 * it is built with.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PersonalBean;

/**
 * 解析个人信息类型
 */
class PersonalInfoTypeToken extends TypeToken<PersonalBean> {

    final PersonalInfoLoadTask task;

    PersonalInfoTypeToken(PersonalInfoLoadTask personalInfoLoadTask) {
        this.task = personalInfoLoadTask;
    }
}
