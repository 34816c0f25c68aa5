/*
 * Stores the signed-in user's auth token, profile and VIP data in the default preferences and
 * reads them back with defaults. Tourist accounts get the configured default avatar and a nickname
 * built from their id. VIP checks compare a stored time in seconds with the current time.
 * checkLogin posts an EventBus event when no auth token is saved.
 */
package app.store;

import com.altatia.video.entity.UserBean;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.SpUtils;

import org.simple.eventbus.EventBus;

/**
 * 用户信息管理类
 */
public class UserManager {

    /*单例*/
    private static UserManager instance;

    /*单例模式*/
    private UserManager(){
        // Blocks a second construction once the singleton exists.
        if(instance != null){
            throw new RuntimeException("单例已被实例化");
        }
    }

    public static synchronized UserManager getInstance(){
        if(instance == null){
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 获取 用户头像
     */
    public String getAvatar(){
        if(isTourist()){
            // Tourists always get the default avatar from AppConfig, whatever user_avatar holds.
            return AppConfig.getInstance().getDefaultAvatar();
        }else {
            return SpUtils.getDefault().getString("user_avatar","");
        }
    }

    /**
     * 获取 用户ID号
     */
    public String getIdNumber(){
        return SpUtils.getDefault().getString("user_id_number","");
    }

    /**
     * 获取 用户名
     */
    public String getNickName(){
        if(isTourist()){
            // Example: a tourist with id "1024" is shown as "user1024".
            return "user" + getIdNumber();
        }else {
            return SpUtils.getDefault().getString("user_nick_name","");
        }
    }

    /**
     * 获取 用户金币数量
     */
    public int getGold(){
        return SpUtils.getDefault().getInt("user_gold",0);
    }

    /**
     * 获取 用户金币数量
     */
    public String getGoldString(){
        return String.valueOf(getGold());
    }

    /**
     * 获取 用户VIP信息
     */
    public int getVipTime(){
        return SpUtils.getDefault().getInt("user_vip_time", 0);
    }

    /**
     * 获取 短剧订阅自动支付
     */
    public boolean isDramaAutoPay() {
        return 1 == SpUtils.getDefault().getInt("drama_auto_pay", 0);
    }

    /**
     * 获取 是否登录
     */
    public boolean isLoggedIn(){
        // Logged in means a non-empty auth string is stored, whether or not the account is a
        // tourist.
        return !CommonUtils.isEmpty(SpUtils.getDefault().getString("auth",""));
    }

    /**
     * 检测登录状态，若未登录则发送登录事件
     * @return true-已登录，false-未登录
     */
    public boolean checkLogin() {
        boolean isLoggedIn = isLoggedIn();
        // The login event is posted before false is returned, so callers only need to stop their
        // own action.
        if (!isLoggedIn) notifyLoginRequired();
        return isLoggedIn;
    }

    /**
     * 是否有新剧集，默认false
     */
    public boolean isNewEpisode() {
        return SpUtils.getDefault().getBoolean("is_new_ep", false);
    }

    /**
     * 获取 是否游客
     */
    public boolean isTourist(){
        return SpUtils.getDefault().getBoolean("user_is_tourist");
    }
    /**
     * 获取登录类型
     */
    public int getLoginType(){
        return SpUtils.getDefault().getInt("user_login_type",1);
    }

    /**
     * 判断当前用户VIP是否有效
     * 以当前时间为基准判断
     * vipTime < 0 永久VIP 返回 true
     * vipTime = 0 无效VIP 返回 false
     * vipTime > 0 限时VIP 根据当前时间判断 是否过期
     */
    public boolean isVipExpired() {
        return isVipExpiredAt(getVipTime());
    }

    /**
     * 当前用户是否VIP（VIP有效）
     */
    public boolean isVip() {
        // Returns the same value as isVipExpired, which is true while the VIP is valid.
        return isVipExpired();
    }

    /**
     * 播放结束是否自动播放下一集，默认true
     */
    public boolean isAutoPlayNext() {
        return SpUtils.getDefault().getBoolean("auto_play_next", true);
    }

    /**
     * 判断VIP是否有效
     * 以当前时间为基准判断
     * vipTime < 0 永久VIP 返回 true
     * vipTime = 0 无效VIP 返回 false
     * vipTime > 0 限时VIP 根据当前时间判断 是否过期
     */
    public boolean isVipExpiredAt(int vipTime) {
        // A negative value means permanent VIP, which is valid whatever the clock says.
        if (vipTime < 0) return true;
        if (vipTime == 0) return false;
        // vipTime is in seconds, so milliseconds are divided by 1000. For example, vipTime 500
        // with a current time of 400 seconds gives true, and 400 against 500 gives false.
        return vipTime > (DateUtils.nowMillis() / 1000);
    }

    /**
     * 设置 用户授权信息
     */
    public void setAuth(String auth){
        SpUtils.getDefault().putString("auth", auth);
    }

    /**
     * 设置短剧订阅自动支付
     */
    public void setDramaAutoPay(boolean isAuto) {
        // Stored as 1 or 0 to match the integer that saveUserInfo writes under the same key.
        SpUtils.getDefault().putInt("drama_auto_pay", isAuto ? 1 : 0);
    }

    /**
     * 缓存用户信息
     * @param ui UserInfo
     */
    public void saveUserInfo(UserBean ui){
        if(null != ui){
            // Overwrites only the profile fields; auth, login type and the tourist flag change
            // only through saveAuthInfo.
            SpUtils.getDefault().putString("user_id_number",ui.getIdNumber());
            SpUtils.getDefault().putString("user_nick_name",ui.getNickname());
            SpUtils.getDefault().putString("user_avatar",ui.getAvatar());
            SpUtils.getDefault().putInt("user_sex",ui.getSex());
            SpUtils.getDefault().putInt("user_gold",ui.getGold());
            SpUtils.getDefault().putString("user_motto",ui.getMotto());
            SpUtils.getDefault().putInt("user_vip_time",ui.getVipTime());
            SpUtils.getDefault().putInt("drama_auto_pay", ui.getDramaAutoPay());
        }
    }

    /**
     * 缓存登录信息
     */
    public void saveAuthInfo(UserBean ui){
        if(null != ui){
            SpUtils.getDefault().putString("auth",ui.getAuthorization());
            // Both save methods write the id number, so the last save wins.
            SpUtils.getDefault().putString("user_id_number",ui.getIdNumber());
            SpUtils.getDefault().putInt("user_login_type",ui.getLoginType());
            SpUtils.getDefault().putBoolean("user_is_tourist",ui.isTourist());
        }
    }

    public void notifyLoginRequired(){
        // Posts the boolean true with the tag "user_Login_show"; subscribers to that tag handle
        // the login prompt.
        EventBus.getDefault().post(true,"user_Login_show");
    }
}
