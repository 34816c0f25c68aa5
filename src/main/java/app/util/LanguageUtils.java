/*
 * Keeps the app's chosen locale in SharedPreferences and applies it to contexts and resources. A
 * tag resolves to the mapped locale when it is a map key, otherwise to the system locale if that
 * locale's language matches any mapped locale, otherwise to a default. On API 25 and later,
 * wrapContext builds a new configuration context; on older versions it rewrites the existing
 * resources in place. switchLanguage updates resources, saves the choice, then restarts a task so
 * every screen inflates under the new locale.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.altatia.video.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * 国家语言转换
 */
public class LanguageUtils {
    private static final Locale defaultLocale;

    static {
        defaultLocale = new Locale("");
    }

    private static final String KEY = "language_sp";
    private static final String USER_LANGUAGE_TAG = "user_language";
    /**
     * Keys are the stored tag strings and must equal what saveLanguage writes, which is
     * Locale.toString(), for example en_US for language en and country US.
     */
    private static HashMap<String, Locale> localeMap = new HashMap<String, Locale>() {
        {
            put("", new Locale(""));
        }
    };


    /**
     * 获取到ContextWrapper
     */
    public static Context wrapContext(Context context) {
        // When nothing is saved, the system language code is used as the tag before resolution.
        String languageTag = getSavedLanguage(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createLocaleContext(context, languageTag);
        }
        //对于 7.1 以下的版本，可以直接调用 updateLocaleLegacy 修改当前应用语言
        return updateLocaleLegacy(context, languageTag);
    }


    /**
     * Sets a single-locale list on the context's configuration and returns a new context built
     * from it, so callers must use the returned context rather than the one passed in.
     */
    private static Context createLocaleContext(Context context, String languageTag) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = findLocale(languageTag);
        Log.d("LanguageUtils", "current Language locale = " + locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }


    /**
     * 获取当前应用的区域信息
     */
    public static String getCurrentLanguage() {
        try {
            String language = LanguageUtils.getLocale(ContextProvider.getContext()).toString();
            Log.d("LanguageUtils", "current locale:" + language);
            return language.contains("") ? "" : "";
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 获取当前应用的 getCurrentLanguageTag
     */
    public static String getCurrentLanguageTag(Context context) {
        String language = LanguageUtils.getLocale(context).toString();
        Log.d("LanguageUtils", "current locale:" + language);
        return language.contains("") ? "" : "";
    }


    /**
     * 获取本地化的区域信息对象，外部通过这个方法获取到 Locale 对象后，可以拿到国家码和语言码等区域特征数据
     */
    public static Locale getLocale(Context context) {
        // Same resolution as findLocale, keyed by the saved tag: the mapped locale first, then the
        // system locale when its language code equals any mapped locale's language, then the
        // default.
        String languageTag = getSavedLanguage(context);
        if (localeMap.containsKey(languageTag)) {
            return localeMap.get(languageTag);
        } else {
            Locale systemLocale = getSystemLocale();
            for (String key : localeMap.keySet()) {
                if (TextUtils.equals(Objects.requireNonNull(localeMap.get(key)).getLanguage(), systemLocale.getLanguage())) {
                    return systemLocale;
                }
            }
            return defaultLocale;
        }
    }


    /**
     * 匹配场景下，我们会尝试在语言列表中寻找 languageTag 参数对应的语言，如果能找到，我们直接修改返回匹配到的语言区域信息；
     * 如果找不到，那我们会根据把语言列表和用户当前语言环境进行匹配，如果也找不到就是用默认的语言区域返回。
     */
    private static Locale findLocale(String languageTag) {
        if (localeMap.containsKey(languageTag)) {
            return localeMap.get(languageTag);
        } else {
            Locale systemLocale = getSystemLocale();
            for (String key : localeMap.keySet()) {
                if (TextUtils.equals(Objects.requireNonNull(localeMap.get(key)).getLanguage(), systemLocale.getLanguage())) {
                    return systemLocale;
                }
            }
            return defaultLocale;
        }
    }

    /**
     * 在启动 Activity 时有时候会出现某些属性配置错乱的情况，比如想要屏幕尺寸固定，这就需要我们在启动 Activity 前，将系统对应资源加载到新的 Configuration 上。
     * 我们可以将 Activity 的 Configuration 缓存起来，然后在调用 createConfigurationContext() 方法之前，恢复到缓存中去，这样可以解决 Configuration 的数据污染问题。
     * <p>
     * 在 Context Wrap 外层增加一层 ContextWrapper，在其 applyOverrideConfiguration() 方法执行新增语言配置的缓存恢复逻辑，将其重定向到 Wrap Context 内部包装的 Base Context 数据上即可
     */
    public static Context wrapWithTheme(Context base) {
        try {
            Context context = LanguageUtils.wrapContext(base);
            final Configuration baseConfiguration = context.getResources().getConfiguration();
            // The returned wrapper forces any override configuration applied later back to the
            // wrapped context's configuration, so that override cannot replace the chosen locale;
            // if wrapping throws, the unwrapped base is returned.
            return new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                    if (overrideConfiguration != null) {
                        overrideConfiguration.setTo(baseConfiguration);
                    }
                    super.applyOverrideConfiguration(overrideConfiguration);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base;
    }


    /**
     * 获取 系统默认的语言设置
     */
    private static Locale getSystemLocale() {
        // Resources.getSystem() reflects the device configuration, unaffected by the locale this
        // class sets on app resources; from API 24, the first entry of the locale list is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Locale.getDefault();
        }
    }


    /**
     * 获取 SharedPreferences 中保存的语音区域信息，如果接口为空，我们就读取系统默认的语言配置
     */
    public static String getSavedLanguage(Context context) {
        // Reads the stored tag from a private preferences file; a missing or empty value is
        // replaced by the system language code, for example fr.
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String languageTag = sp.getString(USER_LANGUAGE_TAG, null);
        Logger.logDebug("current locale:get:" + languageTag);
        if (TextUtils.isEmpty(languageTag)) {
            languageTag = getSystemLocale().getLanguage();
        }
        return languageTag;
    }

    //存储应用切换语言后的 Locale 对象
    public static void saveLanguage(Context context, Locale locale) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Because Locale.toString() is stored, a locale with a country is saved as
        // language_COUNTRY and only finds a map entry under that exact key.
        editor.putString(USER_LANGUAGE_TAG, locale.toString());
        editor.apply();
    }


    /**
     * 7.0以下系统的兼容处理。
     * 对于 7.0 以下的系统，我们调用 Application 和 Activity 的 Context 的 getResources() 方法时，都是从各自的 mResources 获取的，
     * 要修改系统语言，需要通过 updateConfiguration() 方法更新这两个配置。
     */
    public static void updateLocale(Context context, String language) {
        // Mutates the live configuration of the given context's resources and pushes it back with
        // updateConfiguration, affecting that resources object only.
        Resources res = context.getResources();
        Configuration con = res.getConfiguration();
        Locale locale = findLocale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            con.setLocales(new LocaleList(locale)); //修改区域参数
        } else {
            con.setLocale(locale); //修改区域参数
        }
        res.updateConfiguration(con, res.getDisplayMetrics()); //更新
    }


    /**
     * Used below API 25: changes the context's own resources in place and returns the same context
     * instead of a new one.
     */
    private static Context updateLocaleLegacy(Context context, String languageTag) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = findLocale(languageTag);
        Log.e("LanguageUtils", "updateLocalApiLow==== " + locale.getLanguage());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }


    /**
     * 切换语言
     *
     * @param currentLocale  :Locale.ENGLISH  Locale.CHINA
     */
    public static void switchLanguage(Locale currentLocale, Activity currentContext, Class<?> clss) {
        //1,目标语言加入本地配置中
        LanguageUtils.updateLocale(currentContext.getApplicationContext(), currentLocale.toString());
        //2,本地语言保存到缓存
        LanguageUtils.saveLanguage(currentContext.getApplicationContext(), currentLocale);

        // NEW_TASK with CLEAR_TASK drops the whole back stack, so no screen inflated under the old
        // locale survives; the target class becomes the only activity, and the current one is
        // finished.
        Intent intent = new Intent(currentContext, clss);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentContext.startActivity(intent);
        currentContext.finish();
    }
}
