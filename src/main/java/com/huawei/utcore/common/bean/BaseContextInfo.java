package com.huawei.utcore.common.bean;

/**
 * 预处理上下文信息的基类
 */
public class BaseContextInfo {
}
