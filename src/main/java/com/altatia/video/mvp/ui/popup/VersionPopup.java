/*
 * Centered update prompt whose text and forced-update policy are read from the SpUtils default
 * store. The constructor starts an AppUpdater with this popup as its UpdateListener, and
 * onProgress feeds its progress into the bar. Tapping update tries to open the app's store page in
 * the market resolved from the channel meta-data, and shows a failure toast if that launch fails.
 * The top close view records the close time before dismissing.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.lxj.xpopup.core.CenterPopupView;
import com.altatia.video.R;

import app.util.ChannelUtil;
import app.util.DateUtils;
import app.main.common.util.MarketUtils;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.main.common.util.update.AppUpdater;
import app.main.common.util.update.UpdateListener;
import app.main.common.util.click.SafeClickListener;

public class VersionPopup extends CenterPopupView implements UpdateListener {

    private TextView contentView;
    private TextView closeView;
    private ProgressBar progressBar;

    public VersionPopup(@NonNull Context context) {
        super(context);
        new AppUpdater("https://api.videoapp.example/", this);
    }

    private void initViews() {
        contentView = findViewById(R.id.version_content);
        progressBar = findViewById(R.id.version_progress);
        closeView = findViewById(R.id.version_top_close);
        Group group = findViewById(R.id.version_group);

        // A missing key gives 0. Policy 1 hides the close view and clears isDismissOnBackPressed and isDismissOnTouchOutside.
        final int policy = SpUtils.getDefault().getInt("version_upgrade_type", 0);
        if (policy == 1) {
            closeView.setVisibility(View.GONE);
            popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        }
        // The description view is hidden when the stored text is empty, but the text is set either
        // way.
        if (CommonUtils.isEmpty(SpUtils.getDefault().getString("version_version_des")))
            contentView.setVisibility(View.GONE);
        contentView.setText(SpUtils.getDefault().getString("version_version_des"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current time under VersionTime in the spUtils_V store. The separate
                // popup_close view dismisses without writing it.
                SpUtils.getInstance("spUtils_V").putLong("VersionTime", DateUtils.nowMillis());
                dismiss();
            }
        });
        findViewById(R.id.version_update).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                checkAndUpdate();
            }
        });
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    private void checkAndUpdate() {
        // The channel id from the manifest meta-data picks a market package. An empty result means
        // no market applies, and the tap does nothing.
        String marketPackage = MarketUtils.getMarketPackage(getContext(), ChannelUtil.getMetaData(getContext(), "hume_channel_id"));
        if (!CommonUtils.isEmpty(marketPackage)) {
            boolean androidMarketSuccess = MarketUtils.openMarket(getContext(), getContext().getPackageName(), marketPackage);
            // After a successful market launch, the popup closes only if the XPopup autoDismiss
            // setting is on. A failed launch shows message 5.
            if (androidMarketSuccess) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            } else {
                showUpdateMessage(5);
            }
        }
    }

    /**
     * Any code outside 0 to 5 leaves the string empty, so no toast is shown. Errors while looking
     * up the resource are printed and swallowed.
     */
    private void showUpdateMessage(int type) {
        try {
            String toastStr = "";
            switch (type) {
                case 1:
                    toastStr = getContext().getString(R.string.version_start_up);
                    break;
                case 2:
                    toastStr = getContext().getString(R.string.version_download_s);
                    break;
                case 3:
                    toastStr = getContext().getString(R.string.version_in_failes);
                    break;
                case 0:
                    toastStr = getContext().getString(R.string.version_failed);
                    break;
                case 5:
                    toastStr = getContext().getString(R.string.version_failed_to_automatically);
                    break;
                case 4:
                    toastStr = getContext().getString(R.string.version_up_failed);
                    break;
                default:
                    break;
            }
            if (!CommonUtils.isEmpty(toastStr)) {
                ToastUtil.showToast(toastStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews needs the inflated layout, so it runs after super.onCreate().
        initViews();
    }

    @Override
    public void onProgress(int progress) {
        // Progress arrives through UpdateListener from the AppUpdater started in the constructor.
        progressBar.setProgress(progress);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_version_view;
    }
}
