/*
 * Lists the test frameworks the product supports for Java and Python, each with its language and
 * display value. Lookup by value falls back to JUNIT5. Parsing a Java file looks only at its
 * non-static imports and can return JUNIT5, JUNIT4 or UNDEFINED, checking JUnit5 first, so TestNG,
 * Spring Boot and the Python entries come only from value lookup. isSpringBoot and isJUnit
 * classify an instance.
 */
package com.huawei.utcore.common.bean;

import com.intellij.openapi.application.ReadAction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiImportList;
import com.intellij.psi.PsiImportStatement;
import com.intellij.psi.PsiJavaFile;

import lombok.Getter;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * 产品侧支持的测试框架Enum
 */
@Getter
public enum TestFrameworkEnum {
    JUNIT4(Language.JAVA, "JUnit4"),
    JUNIT5(Language.JAVA, "JUnit5"),
    TESTNG(Language.JAVA, "TestNG"),
    BOOT_TEST(Language.JAVA, "Spring-boot-starter-test(based on JUnit5)"),
    PYTEST(Language.PYTHON, "pytest"),
    UNITTEST(Language.PYTHON, "unittest"),
    PYTEST_REQUESTS(Language.PYTHON, "pytest-requests"),
    UNDEFINED(Language.UNDEFINED, "undefined");

    private final Language language;
    private final String value;

    TestFrameworkEnum(Language language, String value) {
        this.language = language;
        this.value = value;
    }

    /**
     * 根据值获取实例
     *
     * @param value 测试框架value
     * @return 匹配的实例，未匹配时返回JUNIT5
     */
    public static TestFrameworkEnum getInstanceByValue(String value) {
        // A null or unknown value matches nothing here and yields JUNIT5.
        for (TestFrameworkEnum testFrameworkEnum : values()) {
            if (testFrameworkEnum.getValue().equals(value)) {
                return testFrameworkEnum;
            }
        }

        return TestFrameworkEnum.JUNIT5;
    }

    /**
     * 从当前的java文件中获取测试框架
     *
     * @param psiFile 当前java文件
     * @return 返回parse出来的测试框架
     */
    public static TestFrameworkEnum parse(PsiFile psiFile) {
        if (!(psiFile instanceof PsiJavaFile)) {
            return UNDEFINED;
        }
        PsiJavaFile javaFile = (PsiJavaFile) psiFile;

        PsiImportList importList = ReadAction.compute(javaFile::getImportList);
        if (importList == null) {
            return UNDEFINED;
        }

        // getImportStatements excludes static imports, so "import static
        // org.junit.jupiter.api.Assertions.*" alone does not count. Only the exact Test class or
        // the whole-package wildcard matches, so a file importing just
        // org.junit.jupiter.api.Assertions returns UNDEFINED. A file importing both JUnit5 and
        // JUnit4 returns JUNIT5.
        boolean usedJUnit5 = Stream.of(ReadAction.compute(importList::getImportStatements))
                .filter(Objects::nonNull)
                .anyMatch(psiImportStatement -> "org.junit.jupiter.api.Test"
                        .equals(writtenName(psiImportStatement))
                        || "org.junit.jupiter.api.*"
                        .equals(writtenName(psiImportStatement)));
        if (usedJUnit5) {
            return JUNIT5;
        }

        // The import list is read again here. For example, "import org.junit.*;" gives
        // "org.junit.*" and makes this match.
        boolean usedJUnit4 = Stream.of(ReadAction.compute(importList::getImportStatements))
                .filter(Objects::nonNull)
                .anyMatch(psiImportStatement -> "org.junit.Test"
                        .equals(writtenName(psiImportStatement))
                        || "org.junit.*".equals(writtenName(psiImportStatement)));
        if (usedJUnit4) {
            return JUNIT4;
        }
        return UNDEFINED;
    }

    /**
     * For example, "import org.junit.Test;" yields "org.junit.Test", while "import org.junit.*;"
     * yields "org.junit.*", the form compared in parse.
     */
    private static String writtenName(PsiImportStatement psiImportStatement) {
        // getQualifiedName drops the ".*" of an on-demand import, so it is put back here.
        return ReadAction.compute(() -> psiImportStatement.isOnDemand()
                ? psiImportStatement.getQualifiedName() + ".*" : psiImportStatement.getQualifiedName());
    }

    public boolean isSpringBoot() {
        return this == BOOT_TEST;
    }

    /**
     * BOOT_TEST is not counted as JUnit here, even though its value names JUnit5.
     */
    public boolean isJUnit() {
        return this == JUNIT4 || this == JUNIT5;
    }
}
