/*
 * Exercises BasePreProcessor through a minimal subclass built on a method taken from a freshly
 * parsed class. One test calls readActionParse with and without the read-action flag. The other
 * sends an exception through handleException while a swapped logger factory captures debug calls.
 */
package com.huawei.utcore.common.preprocess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.utcore.common.HeadlessPlatform;
import com.huawei.utcore.common.bean.BaseContextInfo;
import com.intellij.openapi.diagnostic.DefaultLogger;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class BasePreProcessorTest {
    /**
     * Records sourceMethod's name each time parse runs, so a test can count the calls.
     */
    private static class NameProcessor extends BasePreProcessor<BaseContextInfo, PsiMethod> {
        private final List<String> parsed = new ArrayList<>();

        NameProcessor(PsiMethod method) {
            super(new BaseContextInfo(), method);
        }

        @Override
        protected void parse() {
            parsed.add(sourceMethod.getName());
        }
    }

    private static PsiMethod method(HeadlessPlatform platform) {
        // Returns the first PsiMethod in the parsed class, which here is run.
        return PsiTreeUtil.findChildOfType(platform.java("class A { void run() {} }"), PsiMethod.class);
    }

    @Test
    void readActionParseRunsParseWithAndWithoutReadAction() {
        try (HeadlessPlatform platform = new HeadlessPlatform()) {
            NameProcessor processor = new NameProcessor(method(platform));
            processor.readActionParse();
            // The second call runs with isReadAction cleared, and the expected two names show that
            // parse ran once for each setting.
            processor.isReadAction = false;
            processor.readActionParse();
            assertEquals(List.of("run", "run"), processor.parsed);
        }
    }

    @Test
    void handleExceptionLogsToIdeaLoggerAtDebug() {
        List<String> messages = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        Logger.Factory factory = Logger.getFactory();
        // Every logger this factory creates only records debug messages and their throwables. The
        // original factory is restored in finally so later tests log normally.
        Logger.setFactory(category -> new DefaultLogger(category) {
            @Override
            public void debug(String message, Throwable t) {
                messages.add(message);
                errors.add(t);
            }
        });
        try (HeadlessPlatform platform = new HeadlessPlatform()) {
            Exception failure = new IllegalStateException("boom");
            new NameProcessor(method(platform)).handleException(failure, "parse failed");
            assertEquals(1, messages.size());
            assertSame(failure, errors.get(0));
            assertTrue(messages.get(0).contains("parse failed"));
        } finally {
            Logger.setFactory(factory);
        }
    }
}
