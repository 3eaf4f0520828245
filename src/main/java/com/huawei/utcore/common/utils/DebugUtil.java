package com.huawei.utcore.common.utils;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

/**
 * 调试日志工具类
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    /**
     * 以debug级别记录异常
     *
     * @param e 异常
     * @param msg 消息
     * @param project 当前工程
     */
    public static void debug(Exception e, String msg, Project project) {
        Logger.getInstance(DebugUtil.class).debug(msg + " (project: " + project.getName() + ")", e);
    }
}
