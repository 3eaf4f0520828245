/*
 * Checks TestFrameworkEnum's lookup by value and its detection of JUnit 4 and JUnit 5 imports,
 * using small Java files parsed by a class-wide HeadlessPlatform.
 */
package com.huawei.utcore.common.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.utcore.common.HeadlessPlatform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TestFrameworkEnumTest {
    private static HeadlessPlatform platform;

    @BeforeAll
    static void start() {
        platform = new HeadlessPlatform();
    }

    @AfterAll
    static void stop() {
        platform.close();
    }

    /**
     * Appends a class declaration after the given import lines so that each case is a complete
     * Java file.
     */
    private static TestFrameworkEnum parse(String imports) {
        return TestFrameworkEnum.parse(platform.java(imports + "\nclass ATest {}"));
    }

    @Test
    void getInstanceByValueMatchesExactlyElseJUnit5() {
        assertEquals(TestFrameworkEnum.TESTNG, TestFrameworkEnum.getInstanceByValue("TestNG"));
        // Lookup matches exact case only, so anything else falls back to JUNIT5.
        assertEquals(TestFrameworkEnum.JUNIT5, TestFrameworkEnum.getInstanceByValue("testng"));
        assertFalse(TestFrameworkEnum.BOOT_TEST.isJUnit());
    }

    @Test
    void parseDetectsFrameworkFromTestImport() {
        assertEquals(TestFrameworkEnum.JUNIT5, parse("import org.junit.jupiter.api.Test;"));
        assertEquals(TestFrameworkEnum.JUNIT4, parse("import org.junit.Test;"));
        // With both Test annotations imported, JUNIT5 is expected. An import of jupiter Assertions
        // alone gives UNDEFINED, and on-demand imports of either package still count.
        assertEquals(TestFrameworkEnum.JUNIT5, parse("import org.junit.Test;\nimport org.junit.jupiter.api.Test;"));
        assertEquals(TestFrameworkEnum.UNDEFINED, parse("import org.junit.jupiter.api.Assertions;"));
        assertEquals(TestFrameworkEnum.JUNIT5, parse("import org.junit.jupiter.api.*;"));
        assertEquals(TestFrameworkEnum.JUNIT4, parse("import org.junit.*;"));
    }
}
