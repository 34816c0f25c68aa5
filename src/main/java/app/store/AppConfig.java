/*
 * Reads and writes server-provided app settings in the "config_data" preferences, and each getter
 * supplies a default when a key is missing or empty. saveConfig stores the fields of a ConfBean,
 * including the raw conf_data string that hasConfigData checks.
 */
package app.store;

import com.altatia.video.entity.ConfBean;

import app.api.ApiService;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.SpUtils;

/**
 * App配置信息管理类
 * 缓存服务器配置
 */
public class AppConfig {

    /*单例*/
    private static AppConfig instance;

    /*单例模式*/
    private AppConfig(){
        // Prevents a second instance once the singleton exists.
        if(instance != null){
            throw new RuntimeException("单例已被实例化");
        }
    }

    public static synchronized AppConfig getInstance(){
        if(instance == null){
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * 获取 默认头像
     */
    public String getDefaultAvatar(){
        // Returns an empty string until a config has been saved.
        return SpUtils.getInstance("config_data").getString("def_avatar","");
    }

    /**
     * 获取 网站域名
     */
    public String getOfficialDomain(){
        String domain = SpUtils.getInstance("config_data").getString("official_domain","");
        if(CommonUtils.isEmpty(domain)){
            // An empty or missing stored domain falls back to the API base URL.
            domain = ApiService.API_BASE_URL;
        }
        return domain;
    }

    /**
     * 获取 图片域名
     */
    public String getOssDomain(){
        String domain = SpUtils.getInstance("config_data").getString("oss_domain","");
        if(CommonUtils.isEmpty(domain)){
            // Same fallback rule as getOfficialDomain, but with a fixed CDN address.
            domain = "https://img.cdn.example";
        }
        return domain;
    }

    /**
     * 获取 Facebook登录开关状态
     */
    public boolean isFacebookLogin(){
        return SpUtils.getInstance("config_data").getBoolean("facebook_login",false);
    }

    /**
     * 配置数据是否为空
     */
    public boolean hasConfigData(){
        Logger.logDebug("config_data===================");
        // Returns true when the stored conf_data string is empty or absent, and false once
        // saveConfig has stored a config.
        return CommonUtils.isEmpty(SpUtils.getInstance("config_data").getString("conf_data",""));
    }

    /**
     * 是否显示-短剧订阅充值按钮
     */
    public boolean isShowDramaVipRecharge() {
        return SpUtils.getInstance("config_data").getBoolean("show_drama_vip_recharge", false);
    }

    /**
     * 保存配置信息
     * @param conf conf
     */
    public void saveConfig(ConfBean conf){
        // A null config leaves every stored value unchanged.
        if(null != conf){
            // conf_data holds the ConfBean's toString output; in this class it serves only as a
            // presence marker.
            SpUtils.getInstance("config_data").putString("conf_data",conf.toString());
            SpUtils.getInstance("config_data").putString("conf_beian",conf.getBeian());
            SpUtils.getInstance("config_data").putString("def_avatar",conf.getDefaultAvatar());
            SpUtils.getInstance("config_data").putString("conf_lang",conf.getLang());
            SpUtils.getInstance("config_data").putString("conf_name",conf.getName());
            SpUtils.getInstance("config_data").putString("Site_status",conf.getSiteStatus());

            SpUtils.getInstance("config_data").putString("oss_domain",conf.getCdndomain());
            SpUtils.getInstance("config_data").putString("official_domain",conf.getOfficialDomain());
            // The flag is stored as true only for the value 1; 0, 2 or any other value is saved as
            // false.
            SpUtils.getInstance("config_data").putBoolean("facebook_login",1 == conf.getFacebookLogin());

            //保存 短剧订阅充值 开关状态,false:表示未启用 , true:表示启用
            SpUtils.getInstance("config_data").putBoolean("show_drama_vip_recharge",1 == conf.getShowDramaVipRecharge());
        }
    }
}
