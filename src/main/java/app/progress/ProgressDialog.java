/*
 * Shows a modal, untitled dialog with a status title, a progress bar, progress text and an
 * optional cancel button. showStatus picks the title and text colour, resets progress to 0 and
 * shows the dialog, and setProgress or setByteProgress then update it. Both setters ignore values
 * below the last one shown, so progress only moves forward until the next showStatus. The cancel
 * button only forwards to a CancelListener, and the dialog itself stays open.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import net.sytador.common.R;

public class ProgressDialog extends Dialog {

    public interface CancelListener {
        void onCancel();
    }

    /** 취소 버튼 클릭 시 콜백 */
    private CancelListener cancelListener;

    private TextView titleText;
    private TextView progressText;
    private TextView sizeText;

    private ContentLoadingProgressBar progressBar;

    /**
     * Holds the last whole percentage shown. Both setters compare against it, and showStatus
     * resets it to 0.
     */
    private int progress = 0;


    public ProgressDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Neither the back key nor an outside touch closes the dialog, so closing is left to the
        // caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (this.getContext() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        }

        // requestWindowFeature has to run before setContentView, which is why it comes ahead of
        // the layout setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_dialog, null, true);
        titleText = view.findViewById(R.id.status_text);
        progressText = view.findViewById(R.id.progress_text);
        sizeText = view.findViewById(R.id.file_info_text);
        progressBar = view.findViewById(R.id.progress_bar);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        // If the layout has no cancel button, nothing is wired up and the listener is never
        // reached.
        if (tvCancel != null) {
            ViewCompat.setBackgroundTintList(tvCancel, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
            tvCancel.setOnClickListener(v -> onCancelClicked(v));
        }

        setContentView(view);
    }

    /** 취소 버튼 클릭 */
    private void onCancelClicked(View v) {
        // Without a listener, a tap on cancel does nothing.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /** 취소 콜백 설정 */
    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setProgress(int progress) {
        // Equal values pass and redraw the text. Lower ones are dropped, so after 40 a call with
        // 30 leaves the bar at 40. This plain percent text replaces any byte text.
        if (this.progress <= progress) {
            this.progressBar.setProgress(progress);
            this.progressText.setText(progress + "%");
            this.progress = progress;
        }
    }

    public void setByteProgress(int loaded, int toTal) {
        // 3 MB loaded of 4 MB gives 75.0. With toTal 0 the result is NaN when loaded is 0, which
        // fails the check, or Infinity otherwise, which passes.
        float percent = 100.0f * loaded / (float) toTal;
        if (this.progress <= percent) {
            this.progressBar.setProgress((int) percent);

            // Dividing by 1024*1024 as a float turns bytes into megabytes and keeps the fraction.
            float m_loaded = loaded / (1024 * 1024f);
            float m_total = toTal / (1024 * 1024f);

            String m_loadedStr;
            String m_totalStr;
            // Totals under 2 MB show one decimal in the default locale, for example "1.5MB /
            // 1.8MB". Larger totals are truncated, so 2.9 shows as 2MB.
            if (2 > m_total) {
                m_loadedStr = String.format("%.1f", m_loaded) + "MB";
                m_totalStr = String.format("%.1f", m_total) + "MB";
            } else {
                m_loadedStr = (int) m_loaded + "MB";
                m_totalStr = (int) m_total + "MB";
            }

            SpannableStringBuilder span = new SpannableStringBuilder(m_loadedStr + " / " + m_totalStr);
            // Only the loaded part, from 0 to its length, is red, while the slash and total keep
            // the colour set by showStatus.
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, m_loadedStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.progressText.setText(span);

            // Storing the truncated value means that after 75.6 a later 75.2 still passes, because
            // progress is 75.
            this.progress = (int) percent;
        }
    }

    public void setSizeMb(long size) {
        // Integer division truncates, so 5,500,000 bytes gives 5 and anything under one megabyte
        // shows 0MB. The resource string is used as a format that receives text such as "5MB".
        int sizeMb = (int) ((size / 1024) / 1024);
        String strFormat = getContext().getString(R.string.bf_progress_dialog_file_info);
        sizeText.setText(String.format(strFormat, sizeMb + "MB"));
    }

    public void showStatus(int type) {
        // Type 0 and type 1 choose the title and colour. Any other value keeps the previous ones
        // but still resets progress and shows the dialog.
        if (type == 0) {
            this.titleText.setText(R.string.bf_progress_dialog_title_temp);
            this.progressText.setTextColor(Color.RED);
        } else if (type == 1) {
            this.titleText.setText(R.string.bf_progress_dialog_title_sending);
            this.progressText.setTextColor(Color.BLACK);
        }
        // Resetting to 0 here is what lets a new transfer start below the previous one's
        // percentage.
        this.progress = 0;
        this.progressBar.setProgress(0);
        this.progressText.setText("");

        show();
    }

}
