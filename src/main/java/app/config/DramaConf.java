/*
 * Holds a single static, mutable string that any code in the process can read or replace.
 */
package app.config;

/**
 * 应用配置类
 * 存储应用的基本配置信息
 */
public class DramaConf {

    public static String text = "";

}
