/*
 * Languages a framework can belong to, with UNDEFINED for none.
 */
package com.huawei.utcore.common.bean;

/**
 * 框架所属的编程语言
 */
public enum Language {
    JAVA,
    GO,
    PYTHON,
    UNDEFINED
}
