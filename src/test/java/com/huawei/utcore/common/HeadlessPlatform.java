/*
 * Gives tests a throwaway IntelliJ core application and Java project for turning source text into
 * PSI files. Both environments hang off one disposable, so close tears them down together, and
 * callers must parse before closing.
 */
package com.huawei.utcore.common;

import com.intellij.core.JavaCoreApplicationEnvironment;
import com.intellij.core.JavaCoreProjectEnvironment;
import com.intellij.lang.Language;
import com.intellij.lang.java.JavaLanguage;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

/**
 * 测试用的无界面IntelliJ平台，关闭后不再有运行中的应用
 */
public final class HeadlessPlatform implements AutoCloseable {
    private final Disposable disposable = Disposer.newDisposable();

    /**
     * Public so that tests can reach the project directly; it is disposed by close along with the
     * application.
     */
    public final Project project;

    public HeadlessPlatform() {
        JavaCoreApplicationEnvironment application = new JavaCoreApplicationEnvironment(disposable);
        project = new JavaCoreProjectEnvironment(disposable, application).getProject();
    }

    /**
     * Java text is always parsed under the name Test.java, whatever class it declares.
     */
    public PsiFile java(String text) {
        return parse("Test.java", JavaLanguage.INSTANCE, text);
    }

    public PsiFile parse(String fileName, Language language, String text) {
        return PsiFileFactory.getInstance(project).createFileFromText(fileName, language, text);
    }

    @Override
    public void close() {
        Disposer.dispose(disposable);
        // Disposal restores only a non-null earlier application, so none is left running by hand.
        ApplicationManager.setApplication(null);
    }
}
