/*
 * Saves the fields of a VersionBean to the default preferences and ignores a null bean.
 */
package app.store;

import com.altatia.video.entity.VersionBean;

import app.util.ImageLoader;
import app.util.SpUtils;

public class VersionConfig {
    /**
     * 保存版本信息
     */
    public void saveVersion(VersionBean vb){
        if(null != vb){
            SpUtils.getDefault().putInt("version_master_v", vb.getMasterV());
            SpUtils.getDefault().putInt("version_sub_v", vb.getSubV());
            SpUtils.getDefault().putInt("version_revision_v", vb.getRevisionV());
            SpUtils.getDefault().putString("version_version_des", vb.getDescription());
            SpUtils.getDefault().putInt("version_upgrade_type", vb.getUpgradeMode());
            // The download URL is stored after passing through ImageLoader.getImageUrl, not as
            // received.
            SpUtils.getDefault().putString("version_resource_package", ImageLoader.getImageUrl(vb.getUrl()));
        }
    }
}
