/*
 * Previews a video passed in the intent data and lets the user confirm or cancel the choice.
 * onCreate resolves the URI to a file path and a MediaStore id. With an id, a background thread
 * grabs a frame for the thumbnail; without one, an error dialog closes the screen. The buttons
 * either return RESULT_OK with the same URI, return RESULT_CANCELED, or hand the video to an
 * external player.
 */
package net.sytador.common.activitys;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.sytador.common.R;

import app.util2.ImageLoader;
import app.util2.LocaleContextWrapper;

public class VideoInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private Context activityContext;
    private ImageView thumbnailView;
    private Button confirmButton;
    private Button cancelButton;
    private ImageButton playButton;
    /**
     * Set as a side effect of queryVideoId and later parsed by the thumbnail thread, so
     * queryVideoId must run first.
     */
    private String videoPath;
    private Uri videoUri;

    /**
     * Maps the URI to a file path with ImageLoader.getFilePath, then looks up the MediaStore video
     * row whose DATA column equals that path and returns its _ID. It returns null for a null URI,
     * an empty path, no matching row, or any exception, which is only logged.
     */
    private String queryVideoId(Uri pUri) {
        String result = null;
        try {
            if (pUri != null) {
                videoPath = ImageLoader.getFilePath(getApplicationContext(), pUri);
                if (!TextUtils.isEmpty(videoPath)) {
                    ContentResolver cResolver = getContentResolver();
                    String[] columns = new String[] { MediaStore.Video.Media._ID };
                    String selection = MediaStore.Video.Media.DATA + "=?";
                    Cursor mCursor = cResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, selection, new String[] { videoPath }, null);
                    if (mCursor.moveToFirst()) {
                        result = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    }
                    mCursor.close();
                }
            }
        } catch (Exception ex) {
            logging.Logger.d(ex);
        }
        return result;
    }

    public Bitmap extractVideoFrame(Context pContext, Uri pPath) {
        Bitmap result = null;
        MediaMetadataRetriever mRetriever = null;
        try {
            mRetriever = new MediaMetadataRetriever();
            mRetriever.setDataSource(pContext, pPath);
            // The time is given in microseconds, so 1000 asks for the sync frame nearest to one
            // millisecond into the video.
            result = mRetriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {
            logging.Logger.d(ex);
        } finally {
            // Release runs even after a failed setDataSource, and a failure while releasing is
            // logged rather than thrown.
            if (mRetriever != null) try {
                mRetriever.release();
            } catch (Exception ex) {
                logging.Logger.d(ex);
            }
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == confirmButton) {
            // Confirming returns the URI that came in, not the resolved file path.
            Intent resultIntent = new Intent();
            resultIntent.setData(videoUri);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (v == playButton) {
            // The play button hands the URI to an external player with a video MIME type, and this
            // activity stays open.
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setDataAndType(videoUri, "video/*");
            startActivity(mIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_info);
        thumbnailView = (ImageView) findViewById(R.id.iv_popup_thumbnail);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        confirmButton = (Button) findViewById(R.id.btnOk);
        playButton = (ImageButton) findViewById(R.id.btav_play);
        playButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        Intent incomingIntent = getIntent();
        videoUri = incomingIntent.getData();
        final String videoId = queryVideoId(videoUri);
        // Stored so the anonymous thread below can pass this activity as the Context for frame
        // extraction.
        activityContext = this;
        if (!TextUtils.isEmpty(videoId)) {
            Thread thumbTread = new Thread() {
                public void run() {
                    try {
                        // Decoding runs off the UI thread. The bitmap, which may be null, is
                        // posted back through runOnUiThread because views may only be touched on
                        // the main thread.
                        final Bitmap frame = extractVideoFrame(activityContext, Uri.parse(videoPath));
                        runOnUiThread(new Runnable() {
                            public void run() {
                                thumbnailView.setImageBitmap(frame);
                            }
                        });
                    } catch (Exception ex) {
                        logging.Logger.d(ex);
                    }
                }
            };
            thumbTread.start();
        } else {
            // Without a MediaStore id no preview is attempted. The dialog reports a bad URL, and
            // its OK button closes the activity without calling setResult, so the caller gets the
            // default RESULT_CANCELED.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getString(R.string.alert_title_error));
            alertBuilder.setMessage(getString(android.R.string.httpErrorBadUrl));
            alertBuilder.setPositiveButton(R.string.common_btn_ok_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            alertBuilder.show();
        }
    }
}
