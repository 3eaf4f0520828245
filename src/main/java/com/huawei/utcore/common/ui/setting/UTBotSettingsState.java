/*
 * Holds the plugin's unit-test generation settings as string flags, each backed by a ConfigUtil
 * key. getInstance refreshes one shared object from storage and returns it, and each setter
 * updates its field and writes the same key back, so the next getInstance reads that value again.
 * Two getters report "disabled" whenever CommonUtil.isInIdea() is true, and in that case the
 * branch-depth setter stores "disabled". Values are text such as "enabled" and "disabled", not
 * booleans, so callers compare strings.
 */
package com.huawei.utcore.common.ui.setting;

import com.huawei.utcore.common.utils.CommonUtil;
import com.huawei.utcore.common.utils.ConfigUtil;

/**
 * 设置状态
 */
public class UTBotSettingsState {
    /**
     * This single shared instance is handed to every caller. Each getInstance call reloads all
     * fields from ConfigUtil into it, overwriting in-memory values.
     */
    private static final UTBotSettingsState STATE = new UTBotSettingsState();

    private String enableUTGenerate = "enabled";

    private String useLLMEnhance = "disabled";

    private String enableBranchDepthCoverage = "disabled";

    private String useRAG = "disabled";

    private String nameStyle = "snake case";

    /**
     * Persisted under "ut.check.test.framework", a key that does not follow the field's name.
     */
    private String enableAutoImport = "disabled";

    private String enableDirectory = "enabled";

    /**
     * Persisted under "ut.generate.assert.throw".
     */
    private String enAssertThrow = "disabled";

    private String enGenerateAssertMsg = "disabled";

    private String testcaseNameSuffix = "number";

    /**
     * This field and the next have no initializer, so they stay null until the first getInstance,
     * which then gives them the default "disabled".
     */
    private String isEnhanceTestcaseDescription;

    private String enGenerateControllerTestCaseDoc;

    /**
     * Persisted under "ut.generate.verification".
     */
    private String verifyMock = "disabled";

    private String useH2Database = "disabled";

    /**
     * Field initializers only hold until the first call. After that, each reloaded field takes the
     * stored value or the default passed here, so enableDirectory becomes "disabled" when its key
     * is unset.
     */
    public static UTBotSettingsState getInstance() {
        // All 14 fields are reloaded on every call, so a reference obtained earlier sees the new
        // values, because it is the same object.
        STATE.enableUTGenerate = ConfigUtil.getValue("ut.enable.generate", "enabled");
        STATE.enableBranchDepthCoverage = ConfigUtil.getValue("ut.enable.branch.depth.coverage", "disabled");
        STATE.enableAutoImport = ConfigUtil.getValue("ut.check.test.framework", "disabled");
        STATE.enAssertThrow = ConfigUtil.getValue("ut.generate.assert.throw", "disabled");
        STATE.verifyMock = ConfigUtil.getValue("ut.generate.verification", "disabled");
        STATE.isEnhanceTestcaseDescription = ConfigUtil.getValue("ut.generate.case.description", "disabled");
        STATE.enableDirectory = ConfigUtil.getValue("ut.enable.directory.generate", "disabled");
        STATE.enGenerateAssertMsg = ConfigUtil.getValue("ut.generate.assertion.message", "disabled");
        STATE.enGenerateControllerTestCaseDoc = ConfigUtil.getValue("ut.generate.case.javadoc", "disabled");
        STATE.useH2Database = ConfigUtil.getValue("ut.use.h2.database", "disabled");
        STATE.useLLMEnhance = ConfigUtil.getValue("ut.use.llm.enhance", "disabled");
        STATE.useRAG = ConfigUtil.getValue("ut.use.rag", "disabled");
        // The default contains a space ("snake case"), so comparisons must use that exact text.
        STATE.nameStyle = ConfigUtil.getValue("ut.method.name.style", "snake case");
        STATE.testcaseNameSuffix = ConfigUtil.getValue("ut.method.name.suffix", "number");
        return STATE;
    }

    public String getEnableUTGenerate() {
        return this.enableUTGenerate;
    }

    public void setEnableUTGenerate(String enableUTGenerate) {
        this.enableUTGenerate = enableUTGenerate;
        // Both the in-memory field and the stored key change, so the value outlives the next
        // getInstance reload.
        ConfigUtil.setValue("ut.enable.generate", enableUTGenerate);
    }

    public String getUseLLMEnhance() {
        // Inside IDEA this returns "disabled" whatever is stored, while setUseLLMEnhance still
        // writes the given value. The stored key can therefore read "enabled" while this getter
        // reports "disabled".
        if (CommonUtil.isInIdea()) {
            return "disabled";
        }
        return this.useLLMEnhance;
    }

    public String getUseRAG() {
        return this.useRAG;
    }

    public void setUseLLMEnhance(String useLLMEnhance) {
        // Unlike the branch-depth setter, this one has no IDEA check, so the given value is always
        // stored.
        this.useLLMEnhance = useLLMEnhance;
        ConfigUtil.setValue("ut.use.llm.enhance", useLLMEnhance);
    }

    public void setUseRAG(String useRAG) {
        this.useRAG = useRAG;
        ConfigUtil.setValue("ut.use.rag", useRAG);
    }

    public String getEnableBranchDepthCoverage() {
        // Inside IDEA this reports "disabled" regardless of the field.
        if (CommonUtil.isInIdea()) {
            return "disabled";
        }
        return this.enableBranchDepthCoverage;
    }

    public void setEnableBranchDepthCoverage(String enableBranchDepthCoverage) {
        // Inside IDEA the argument is ignored and "disabled" is written to both the field and the
        // stored key. For example, passing "enabled" still persists "disabled".
        if (CommonUtil.isInIdea()) {
            this.enableBranchDepthCoverage = "disabled";
            ConfigUtil.setValue("ut.enable.branch.depth.coverage", "disabled");
        } else {
            this.enableBranchDepthCoverage = enableBranchDepthCoverage;
            ConfigUtil.setValue("ut.enable.branch.depth.coverage", enableBranchDepthCoverage);
        }
    }

    public String getNameStyle() {
        return this.nameStyle;
    }

    public void setNameStyle(String nameStyle) {
        this.nameStyle = nameStyle;
        ConfigUtil.setValue("ut.method.name.style", nameStyle);
    }

    public String getEnableAutoImport() {
        return this.enableAutoImport;
    }

    public void setEnableAutoImport(String enableAutoImport) {
        this.enableAutoImport = enableAutoImport;
        ConfigUtil.setValue("ut.check.test.framework", enableAutoImport);
    }

    public String getEnableDirectory() {
        return this.enableDirectory;
    }

    public void setEnableDirectory(String enableDirectory) {
        this.enableDirectory = enableDirectory;
        ConfigUtil.setValue("ut.enable.directory.generate", enableDirectory);
    }

    public String getEnAssertThrow() {
        return this.enAssertThrow;
    }

    public void setEnAssertThrow(String enAssertThrow) {
        this.enAssertThrow = enAssertThrow;
        ConfigUtil.setValue("ut.generate.assert.throw", enAssertThrow);
    }

    public String getTestcaseNameSuffix() {
        return testcaseNameSuffix;
    }

    public void setTestcaseNameSuffix(String testcaseNameSuffix) {
        // Defaults to "number" when the key is unset at reload.
        this.testcaseNameSuffix = testcaseNameSuffix;
        ConfigUtil.setValue("ut.method.name.suffix", testcaseNameSuffix);
    }

    public String getIsEnhanceTestcaseDescription() {
        return this.isEnhanceTestcaseDescription;
    }

    public void setIsEnhanceTestcaseDescription(String isEnhanceTestcaseDescription) {
        this.isEnhanceTestcaseDescription = isEnhanceTestcaseDescription;
        // Persisted under "ut.generate.case.description". Before any getInstance call this field
        // and its getter return null.
        ConfigUtil.setValue("ut.generate.case.description", isEnhanceTestcaseDescription);
    }

    public String getEnGenerateControllerTestCaseDoc() {
        return this.enGenerateControllerTestCaseDoc;
    }

    public void setEnGenerateControllerTestCaseDoc(String enGenerateControllerTestCaseDoc) {
        this.enGenerateControllerTestCaseDoc = enGenerateControllerTestCaseDoc;
        ConfigUtil.setValue("ut.generate.case.javadoc", enGenerateControllerTestCaseDoc);
    }

    public String getEnGenerateAssertMsg() {
        return this.enGenerateAssertMsg;
    }

    public void setEnGenerateAssertMsg(String enGenerateAssertMsg) {
        this.enGenerateAssertMsg = enGenerateAssertMsg;
        ConfigUtil.setValue("ut.generate.assertion.message", enGenerateAssertMsg);
    }

    public String getVerifyMock() {
        return this.verifyMock;
    }

    public void setVerifyMock(String verifyMock) {
        this.verifyMock = verifyMock;
        ConfigUtil.setValue("ut.generate.verification", verifyMock);
    }

    public String getUseH2Database() {
        return useH2Database;
    }

    public void setUseH2Database(String useH2Database) {
        this.useH2Database = useH2Database;
        ConfigUtil.setValue("ut.use.h2.database", useH2Database);
    }

}
