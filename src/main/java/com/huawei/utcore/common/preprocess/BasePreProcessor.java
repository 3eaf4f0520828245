/*
 * Base for preprocessors that hold a context object and a PSI element. readActionParse runs the
 * subclass's parse either inside a read action or directly, depending on isReadAction. The
 * constructor takes the project from the element, so the element must be non-null.
 */
package com.huawei.utcore.common.preprocess;

import com.huawei.utcore.common.bean.BaseContextInfo;
import com.huawei.utcore.common.utils.DebugUtil;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public abstract class BasePreProcessor<C extends BaseContextInfo, M extends PsiElement> {
    protected final C contextInfo;
    protected final M sourceMethod;
    protected final Project project;

    /**
     * True by default; a subclass can set it to false before readActionParse so that parse runs
     * without wrapping.
     */
    protected boolean isReadAction = true;

    public BasePreProcessor(C contextInfo, M sourceMethod) {
        this.contextInfo = contextInfo;
        this.sourceMethod = sourceMethod;
        this.project = sourceMethod.getProject();
    }

    public void readActionParse() {
        if (isReadAction) {
            ReadAction.run(this::parse);
        } else {
            this.parse();
        }
    }

    protected abstract void parse();

    /**
     * Package-private. It passes the exception to DebugUtil together with this processor's
     * project.
     */
    void handleException(Exception e, String msg) {
        DebugUtil.debug(e, msg, project);
    }
}
