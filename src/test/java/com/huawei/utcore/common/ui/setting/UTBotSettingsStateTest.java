/*
 * Tests UTBotSettingsState against the real config file in the user's home, reading that file back
 * directly to check what was stored. Values written through ConfigUtil or through setters are
 * expected to appear on a fresh getInstance call. One test runs inside a HeadlessPlatform to check
 * the behaviour when an IntelliJ application is present.
 */
package com.huawei.utcore.common.ui.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.utcore.common.HeadlessPlatform;
import com.huawei.utcore.common.utils.ConfigUtil;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

class UTBotSettingsStateTest {
    private static Properties storedConfig() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(
                Paths.get(System.getProperty("user.home"), ".utcore", "config.properties"))) {
            properties.load(reader);
        }
        return properties;
    }

    @Test
    void setterValueIsReloadedAndStored() throws IOException {
        // A nanoTime suffix makes the value differ from anything an earlier run left in the file.
        String suffix = "suffix-" + System.nanoTime();
        UTBotSettingsState.getInstance().setTestcaseNameSuffix(suffix);
        assertEquals(suffix, UTBotSettingsState.getInstance().getTestcaseNameSuffix());
        assertEquals(suffix, storedConfig().getProperty("ut.method.name.suffix"));
    }

    @Test
    void generateAndBranchDepthCoverageAreReloaded() {
        ConfigUtil.setValue("ut.enable.generate", "disabled");
        ConfigUtil.setValue("ut.enable.branch.depth.coverage", "enabled");
        UTBotSettingsState state = UTBotSettingsState.getInstance();
        assertEquals("disabled", state.getEnableUTGenerate());
        assertEquals("enabled", state.getEnableBranchDepthCoverage());
    }

    @Test
    void unsetKeyGivesDefault() {
        // Expects the snake case default, so it relies on no name style being stored in the home
        // config file.
        assertEquals("snake case", UTBotSettingsState.getInstance().getNameStyle());
    }

    @Test
    void inIdeaLlmEnhanceAndBranchDepthCoverageStayDisabled() throws IOException {
        try (HeadlessPlatform platform = new HeadlessPlatform()) {
            UTBotSettingsState state = UTBotSettingsState.getInstance();
            state.setUseLLMEnhance("enabled");
            // Inside IntelliJ the getter reports disabled even though the enabled value reached
            // ConfigUtil. Setting branch depth coverage to enabled stores disabled.
            assertEquals("disabled", UTBotSettingsState.getInstance().getUseLLMEnhance());
            assertEquals("enabled", ConfigUtil.getValue("ut.use.llm.enhance", null));
            state.setEnableBranchDepthCoverage("enabled");
            assertEquals("disabled", storedConfig().getProperty("ut.enable.branch.depth.coverage"));
        }
    }
}
