/*
 * Lists the mock frameworks the product supports, each tagged with its language and a display
 * value, and resolves one either from a stored value string or from the imports of a Java PSI
 * file. Lookup by value is an exact match that falls back to MOCKITO. Parsing reads the import
 * list inside read actions and tests package prefixes in a fixed priority: PowerMock, then
 * Mockito, then JMockit, else UNDEFINED.
 */
package com.huawei.utcore.common.bean;

import com.intellij.openapi.application.ReadAction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiImportList;
import com.intellij.psi.PsiImportStatementBase;
import com.intellij.psi.PsiJavaFile;

import lombok.Getter;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 产品侧支持的mock框架Enum
 */
@Getter
public enum MockFrameworkEnum {
    MOCKITO(Language.JAVA, "Mockito"),
    POWERMOCK(Language.JAVA, "PowerMock"),
    JMOCKIT(Language.JAVA, "JMockit"),
    GO_MOCK(Language.GO, "gomock"),
    GO_MONKEY(Language.GO, "gomonkey"),
    GO_NO_MOCK(Language.GO, "none"),
    UNDEFINED(Language.UNDEFINED, "undefined");

    private final Language language;
    private final String value;

    MockFrameworkEnum(Language language, String value) {
        this.language = language;
        this.value = value;
    }

    /**
     * 根据值获取实例
     *
     * @param value mock框架value
     * @return 匹配的实例，未匹配时返回MOCKITO
     */
    public static MockFrameworkEnum getInstanceByValue(String value) {
        // The match is exact and case-sensitive, so "mockito" or a null value matches no constant
        // and the method returns MOCKITO.
        for (MockFrameworkEnum mockFramework : values()) {
            if (mockFramework.getValue().equals(value)) {
                return mockFramework;
            }
        }
        return MockFrameworkEnum.MOCKITO;
    }

    /**
     * 从当前的java文件中获取mock框架
     *
     * @param psiFile 当前java文件
     * @return 返回parse出来的mock框架
     */
    public static MockFrameworkEnum parse(PsiFile psiFile) {
        if (!(psiFile instanceof PsiJavaFile)) {
            return UNDEFINED;
        }
        PsiJavaFile javaFile = (PsiJavaFile) psiFile;

        // Each PSI access is wrapped in ReadAction.compute, so parse holds the read lock only for
        // each single lookup rather than for the whole method.
        PsiImportList importList = ReadAction.compute(javaFile::getImportList);
        if (importList == null) {
            return UNDEFINED;
        }

        PsiImportStatementBase[] allImportStatements = ReadAction.compute(importList::getAllImportStatements);
        // getAllImportStatements includes static imports, and entries whose reference is null are
        // dropped before getQualifiedName is called on them; the set also collapses duplicate
        // names.
        Set<String> importNames = Stream.of(allImportStatements)
                .filter(psiImportStatement -> ReadAction.compute(psiImportStatement::getImportReference) != null)
                .map(psiImportStatement -> ReadAction.compute(() ->
                        psiImportStatement.getImportReference().getQualifiedName()))
                .collect(Collectors.toSet());
        // PowerMock is tested before Mockito, so a file importing both
        // org.powermock.api.mockito.PowerMockito and org.mockito.Mockito resolves to POWERMOCK.
        if (importNames.stream().anyMatch(name -> name.startsWith("org.powermock"))) {
            return POWERMOCK;
        }

        if (importNames.stream().anyMatch(name -> name.startsWith("org.mockito"))) {
            return MOCKITO;
        }
        // The bare "mockit" prefix lets a JMockit import such as mockit.Expectations match.
        if (importNames.stream().anyMatch(name -> name.startsWith("org.jmockit") || name.startsWith("mockit"))) {
            return JMOCKIT;
        }
        return UNDEFINED;
    }
}
