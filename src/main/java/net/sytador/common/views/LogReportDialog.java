/*
 * Developer dialog that shows which server host is in use, an optional list of items, and a block
 * of log text. The log can be sent through the logger, mailed or copied. initViews wires the
 * buttons, fills the host line and sizes the window to 80% of the display with a dimmed backdrop.
 * setItems hides the title view and shows the host line. setLogText puts the log into the title
 * view and hides the host line. The send, mail and copy actions all use logText.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.library.utils.QUtils;
import net.sytador.qlibrary.Log.LoggerKt;
import net.sytador.qlibrary.utils.UriChecker;
import app.util2.AppUtils;

public class LogReportDialog extends Dialog {

    private DeveloperContentsAdapter adapter;
    private RecyclerView itemList;
    private Context context;
    private TextView titleView;

    private Button closeButton;
    private Button reportButton;
    private Button emailButton;
    private Button copyButton;
    private TextView contentView;

    /**
     * Null until setLogText receives non-empty text; the three action buttons pass it as it
     * stands.
     */
    private String logText;

    public LogReportDialog(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View childLayout = inflater.inflate(R.layout.developer_contents, null, true);

        titleView = childLayout.findViewById(R.id.developer_title);

        closeButton = childLayout.findViewById(R.id.dialog_confirm_cancel);
        reportButton = childLayout.findViewById(R.id.dialog_confirm_ok);
        copyButton = childLayout.findViewById(R.id.developer_copy);
        emailButton = childLayout.findViewById(R.id.developer_email);

        contentView = childLayout.findViewById(R.id.developer_server_text);

        // The title view also serves as the scrollable display for the log text.
        titleView.setVerticalScrollBarEnabled(true);
        titleView.setMovementMethod(new ScrollingMovementMethod());

        itemList = childLayout.findViewById(R.id.developer_content_list);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation toast is shown as soon as this call returns.
                LoggerKt.getInstance().reportWithAllLogFile(logText);
                Toast toast = Toast.makeText(context, "서버에 전송 되었습니다.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then asks QUtils to send a mail with a fixed recipient list and
                // subject, with the log text as the body.
                dismiss();
                String[] reciverTo = new String[]{"app_dev@company.example", "developer1@company.example", "developer2@company.example"};
                QUtils.sendEmail(context, null, reciverTo, "현재 로그인 정보 및 컨텐츠 버전의 정보", logText);
                Toast toast = Toast.makeText(context, "메일로 전송 되었습니다.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyToClipboard(context, logText);
                Toast toast = Toast.makeText(context, "복사 되었습니다.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        // Fills the host line before the window is configured.
        showServerHost();

        // The no-title request has to come before setContentView, as the framework requires.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(childLayout);

        // The attributes are changed on a copy and take effect only through setAttributes.
        // Example: a 1080 by 1920 display gives an 864 by 1536 window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager deviceInfo = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        context.getApplicationContext();
        params.width = (int) (deviceInfo.getDefaultDisplay().getWidth() * 0.8);
        params.height = (int) (deviceInfo.getDefaultDisplay().getHeight() * 0.8);
        // Darkens what is behind by half; this applies only with FLAG_DIM_BEHIND, which is added
        // below.
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * In debug-contents mode the line shows a fixed server string. Otherwise the host is parsed
     * from the saved test API URL, and a fallback string is used when that host is empty.
     */
    private void showServerHost() {
        String host;
        if (DebugPreferences.getInstance(context).isDebugContents()) {
            host = getContext().getString(R.string.developer_default_server);
        } else {
            String url = DebugPreferences.getInstance(context).getCurrentTestApi();
            UriChecker checker = new UriChecker(url);
            host = checker.getHost();
            if (host.isEmpty()) {
                host = getContext().getString(R.string.developer_external_storage);
            }
        }
        // The host fills the placeholder in the format string resource.
        String txt = getContext().getString(R.string.developer_server_host, host);

        contentView.setText(txt);
    }

    /**
     * The list must be non-null, because its size is read directly.
     */
    public void setItems(List list) {
        // Showing items hides the log/title view and brings the host line back.
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

        if (itemList == null) {
            return;
        }

        // Created once and reused, so later calls replace its items instead of building new
        // adapters.
        if (adapter == null) {
            adapter = new DeveloperContentsAdapter();
        }
        itemList.setAdapter(adapter);

        // An empty list hides the list view and leaves the adapter's earlier items in place.
        if (list.size() != 0) {
            itemList.setVisibility(View.VISIBLE);
            adapter.replaceItems(list);
        } else {
            itemList.setVisibility(View.GONE);
        }
    }

    public void setLogText(String logText) {
        // Null or empty text is ignored, which keeps any earlier log and the current visibility.
        if (TextUtils.isEmpty(logText)) {
            return;
        }

        this.logText = logText;

        titleView.setText(this.logText);
        contentView.setVisibility(View.GONE);
    }
}
