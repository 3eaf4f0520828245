/*
 * Reports whether an IntelliJ application is running by checking that the application manager
 * currently holds one.
 */
package com.huawei.utcore.common.utils;

import com.intellij.openapi.application.ApplicationManager;

/**
 * 通用工具类
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    /**
     * 判断当前是否运行在IDEA中
     *
     * @return IntelliJ应用已启动时返回true
     */
    public static boolean isInIdea() {
        return ApplicationManager.getApplication() != null;
    }
}
