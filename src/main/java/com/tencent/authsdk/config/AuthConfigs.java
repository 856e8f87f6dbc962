/*
 * Plain configuration holders: each has a title and summary; TextConfig adds text, and
 * ConfigListener adds name, value, an enabled flag starting true, and abstract success, failure
 * and cancel hooks.
 */
package com.tencent.authsdk.config;

/**
 *  配置信息调用基础类
 */
public class AuthConfigs {

    public static abstract class BaseConfig {
        public CharSequence title;
        public CharSequence summary;
    }


    public static abstract class ConfigListener extends BaseConfig {
        public String name;
        public String value;
        public boolean enabled = true;

        public abstract void onSuccess();
        public abstract void onFailure();
        public abstract void onCancel();
    }

    public static class TextConfig extends BaseConfig {
        public String text;
    }
}
