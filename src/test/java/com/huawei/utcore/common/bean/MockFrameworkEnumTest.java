/*
 * Checks MockFrameworkEnum against PSI files from one HeadlessPlatform shared by the whole class,
 * started before all tests and closed after them.
 */
package com.huawei.utcore.common.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.utcore.common.HeadlessPlatform;
import com.intellij.openapi.fileTypes.PlainTextLanguage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MockFrameworkEnumTest {
    private static HeadlessPlatform platform;

    @BeforeAll
    static void start() {
        platform = new HeadlessPlatform();
    }

    @AfterAll
    static void stop() {
        platform.close();
    }

    @Test
    void getInstanceByValueMatchesExactlyElseMockito() {
        assertEquals(MockFrameworkEnum.JMOCKIT, MockFrameworkEnum.getInstanceByValue("JMockit"));
        // Lookup by value is case-sensitive: a differently cased name and null both fall back to
        // MOCKITO.
        assertEquals(MockFrameworkEnum.MOCKITO, MockFrameworkEnum.getInstanceByValue("jmockit"));
        assertEquals(MockFrameworkEnum.MOCKITO, MockFrameworkEnum.getInstanceByValue(null));
    }

    @Test
    void parseDetectsFrameworkFromImports() {
        // With both Mockito and PowerMock imported, PowerMock is expected to win, and a static
        // import of Mockito still counts as Mockito.
        assertEquals(MockFrameworkEnum.POWERMOCK, MockFrameworkEnum.parse(platform.java(
                "import org.mockito.Mockito;\nimport org.powermock.api.mockito.PowerMockito;\nclass A {}")));
        assertEquals(MockFrameworkEnum.MOCKITO, MockFrameworkEnum.parse(platform.java(
                "import static org.mockito.Mockito.mock;\nclass A {}")));
        assertEquals(MockFrameworkEnum.JMOCKIT, MockFrameworkEnum.parse(platform.java(
                "import mockit.Mocked;\nclass A {}")));
    }

    @Test
    void parseGivesUndefinedForNonJavaOrNull() {
        // Import text that names Mockito is expected to give UNDEFINED when the file is plain text
        // rather than Java, just as null does.
        assertEquals(MockFrameworkEnum.UNDEFINED, MockFrameworkEnum.parse(
                platform.parse("a.txt", PlainTextLanguage.INSTANCE, "import org.mockito.Mockito;")));
        assertEquals(MockFrameworkEnum.UNDEFINED, MockFrameworkEnum.parse(null));
    }
}
