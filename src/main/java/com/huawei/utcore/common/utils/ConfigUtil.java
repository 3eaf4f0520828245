/*
 * Keeps key-value settings in one Properties table that is loaded once from a file in the user's
 * home directory. Reads fall back to the caller's default, and every write saves the whole table
 * back to that file.
 */
package com.huawei.utcore.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * 配置存储工具类，配置保存在用户目录下的.utcore/config.properties中
 */
public final class ConfigUtil {
    private static final Path CONFIG_FILE = Paths.get(System.getProperty("user.home"), ".utcore",
            "config.properties");

    private static final Properties PROPERTIES = new Properties();

    static {
        // A missing file leaves the table empty, but a file that exists and can't be read fails
        // class initialisation with UncheckedIOException.
        if (Files.exists(CONFIG_FILE)) {
            try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
                PROPERTIES.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private ConfigUtil() {
    }

    /**
     * 获取配置值
     *
     * @param key 配置项
     * @param defaultValue 未配置时的默认值
     * @return 配置值，未配置时返回defaultValue
     */
    public static String getValue(String key, String defaultValue) {
        return PROPERTIES.getProperty(key, defaultValue);
    }

    /**
     * 设置配置值并写回配置文件
     *
     * @param key 配置项
     * @param value 配置值
     */
    public static void setValue(String key, String value) {
        PROPERTIES.setProperty(key, value);
        try {
            // The .utcore directory is created first so that the first write works in a fresh
            // home; if saving then fails, the new value is still in memory.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) {
                PROPERTIES.store(out, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
