/*
 * Centered launch prompt that shows popup_launch_content with the user-agreement and
 * privacy-policy phrases turned into tappable orange links, each opening WebActivity on its own
 * URL. Neither the back key nor an outside touch can close it, so the user has to pick a button.
 * Disagree reports onComplete and agree reports onResult(null) on the CompletionCallback, and each
 * then dismisses. All set-up happens in initViews, which onCreate calls once the layout is
 * inflated.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altatia.video.R;
import com.altatia.video.mvp.ui.activity.WebActivity;

import app.api.ApiService;
import app.callback.CompletionCallback;
import app.main.common.util.click.SafeClickListener;

public class LaunchPopup extends CenterPopupView {

    private CompletionCallback launchCallback;
    private TextView contentView;

    public LaunchPopup(Context context, CompletionCallback launchCallback) {
        super(context);
        this.launchCallback = launchCallback;
    }

    private void initViews() {
        popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        contentView = findViewById(R.id.popup_content);
        try {
            String popupContent = getContext().getString(R.string.popup_launch_content);
            SpannableString spannableString = new SpannableString(popupContent);
            String userAgreement = getContext().getString(R.string.login_user_agreement);
            String privacyPolicy = getContext().getString(R.string.login_privacy_policy);
            // Each phrase is located by its first occurrence in the content string. If either is
            // absent, indexOf gives -1 and setSpan throws, so the catch below leaves the layout's
            // own text with no links.
            int agreeIndex = popupContent.indexOf(userAgreement);
            int privacyIndex = popupContent.indexOf(privacyPolicy);
            // Each link gets two spans over the same range: a ClickableSpan handles the tap, and
            // an UnderlineSpan subclass paints the text orange and turns the underline back off.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The last argument differs per link: "2" for the agreement and "1" for the
                    // privacy policy.
                    WebActivity.start(getContext(), ApiService.AGREEMENT_URL, "2");
                }
            }, agreeIndex, agreeIndex + userAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_F06401));
                    ds.setUnderlineText(false);
                }
            }, agreeIndex, agreeIndex + userAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebActivity.start(getContext(), ApiService.PRIVACY_URL, "1");
                }
            }, privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_F06401));
                    ds.setUnderlineText(false);
                }
            }, privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            contentView.setText(spannableString);
            // The transparent highlight hides the flash on tap. LinkMovementMethod is what routes
            // taps to the ClickableSpans, and without it the links would not respond.
            contentView.setHighlightColor(getResources().getColor(R.color.transparent));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is reported before dismiss() runs, for both buttons.
        findViewById(R.id.popup_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (launchCallback != null) {
                    launchCallback.onComplete();
                }
                dismiss();
            }
        });
        // Agree goes through SafeClickListener, while disagree uses a plain View.OnClickListener.
        findViewById(R.id.popup_agree).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (launchCallback != null) {
                    launchCallback.onResult(null);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate() inflates the layout, so initViews must come
        // after it.
        initViews();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_launch_view;
    }

}
