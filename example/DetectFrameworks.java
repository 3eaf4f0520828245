/*
 * Boots a minimal IntelliJ core environment from the command line, parses each argument's file
 * into a PSI file, and prints the test and mock frameworks that the enum parsers report for it,
 * followed by three values read from the settings state. The application and project environments
 * share one disposable, so the final dispose tears both down, and all parsing has to happen before
 * that.
 */
import com.huawei.utcore.common.bean.MockFrameworkEnum;
import com.huawei.utcore.common.bean.TestFrameworkEnum;
import com.huawei.utcore.common.ui.setting.UTBotSettingsState;
import com.intellij.core.JavaCoreApplicationEnvironment;
import com.intellij.core.JavaCoreProjectEnvironment;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * 示例：充当插件宿主，把命令行给出的文件解析为PsiFile，打印检测到的测试框架、mock框架和当前设置
 */
public class DetectFrameworks {
    /**
     * 入口
     *
     * @param args 要检测的文件
     * @throws IOException 读取文件失败时抛出
     */
    public static void main(String[] args) throws IOException {
        // When neither IDE path property is set, a new temporary directory becomes the config
        // path; an explicitly given config or home path is left as it is.
        if (System.getProperty("idea.config.path") == null && System.getProperty("idea.home.path") == null) {
            System.setProperty("idea.config.path", Files.createTempDirectory("idea-config").toString());
        }
        Disposable disposable = Disposer.newDisposable();
        JavaCoreApplicationEnvironment application = new JavaCoreApplicationEnvironment(disposable);
        Project project = new JavaCoreProjectEnvironment(disposable, application).getProject();
        for (String arg : args) {
            Path path = Path.of(arg);
            // Only the bare file name is passed, so the factory chooses the file type from its
            // extension; a file that can't be read as text ends the run with IOException.
            PsiFile file = PsiFileFactory.getInstance(project)
                    .createFileFromText(path.getFileName().toString(), Files.readString(path));
            System.out.println(arg + ": test framework " + TestFrameworkEnum.parse(file)
                    + ", mock framework " + MockFrameworkEnum.parse(file));
        }
        UTBotSettingsState settings = UTBotSettingsState.getInstance();
        System.out.println("settings: name style " + settings.getNameStyle() + ", name suffix "
                + settings.getTestcaseNameSuffix() + ", directory generation " + settings.getEnableDirectory());
        Disposer.dispose(disposable);
    }
}
