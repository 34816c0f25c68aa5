/*
 * Lists VipBean plans with name, price text and a per-day price line. onBindViewHolder parses the
 * displayed price string into a number, divides it by the plan's days and writes the result into
 * the mask text through highlightText, which styles the per-day part. When parsing or formatting
 * fails, the mask falls back to a plain day-count string. Taps pass the bean and its position to
 * the listener.
 */
package com.altatia.video.mvp.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.VipBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.main.common.util.click.SafeClickListener;

public class VipAdapter extends BaseAdapter<VipAdapter.VipViewHolder, VipBean> {

    public ItemCallback<VipBean> listener;

    public void setListener(ItemCallback<VipBean> listener) {
        this.listener = listener;
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_view, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipViewHolder holder, int position) {
        final VipBean bean = getData().get(position);
        // A row whose bean isEmpty reports as empty is left unbound, so it keeps whatever its
        // views already show.
        if (CommonUtils.isEmpty(bean)) return;
        holder.nameView.setText(bean.getName());
        // The raw price string is shown as given; only the mask line depends on parsing it.
        holder.priceView.setText(bean.getProductPrice());
        try {
            double price = 0;
            try {
                // The first pass strips the currency code, thousands commas and whitespace, so
                // "USD 12.99" with code "USD" becomes "12.99".
                price = Double.parseDouble(bean.getProductPrice().replace(bean.getCurrencyCode(), "").replace(",", "").replaceAll("\\s", "").trim());
            } catch (NumberFormatException e) {
                // If that fails, only digits and dots are kept: "US$1,299.00" with code "USD"
                // fails the first pass as "US$1299.00" and becomes "1299.00" here. An empty or
                // multi-dot result throws again, into the outer catch.
                price = Double.parseDouble(bean.getProductPrice().replaceAll("[^\\d.]", "").trim());
            }
            // The per-day amount is price over days, for example 12.99 / 30 = 0.433, formatted by
            // formatDouble with 3 and prefixed by the currency code and a space.
            holder.perDayPrice = String.format("%s%s", bean.getCurrencyCode() + " ", CommonUtils.formatDouble(price / bean.getDays(), 3));
            // perDayPrice is stored on the holder because highlightText searches for that same
            // string inside dayText.
            holder.dayText = mContext.getString(R.string.vip_item_mask_day, bean.getDays(), holder.perDayPrice);
            highlightText(holder.maskView, holder.dayText, holder.perDayPrice);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // The fallback shows the day count without a per-day price; if it fails too, the
                // error is only printed.
                holder.maskView.setText(mContext.getString(R.string.vip_item_mask, bean.getDays()));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // 点击事件
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != listener) {
                    listener.onItemSelected(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    static class VipViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, priceView;
        private TextView maskView;
        /**
         * Both are reassigned on each successful bind, so the defaults only matter before the
         * first one.
         */
        private String dayText = "", perDayPrice = "0";

        public VipViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name);
            priceView = itemView.findViewById(R.id.item_price);
            TextView discountPriceView = itemView.findViewById(R.id.item_d_price);
            maskView = itemView.findViewById(R.id.item_mask);
        }
    }

    /**
     * Bolds and recolors the first occurrence of highlightText within fullText. The UnderlineSpan
     * subclass is used only for its draw-state hook, with the underline turned off.
     */
    private void highlightText(TextView textView, String fullText, String highlightText) {
        try {
            SpannableString spannableString = new SpannableString(fullText);
            // If the part is not found, indexOf gives -1, setSpan throws, and the catch shows the
            // unstyled fullText instead.
            int startIndex = fullText.indexOf(highlightText);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(mContext.getResources().getColor(R.color.text_0A0C19));
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    textPaint.setUnderlineText(false);
                }
            }, startIndex, startIndex + highlightText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
            // Sets the text's selection highlight color to transparent.
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(fullText);
        }
    }

}
