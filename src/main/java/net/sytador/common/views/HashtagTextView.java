/*
 * Text view styled as a hashtag chip. The constructor sets background, padding, text size and
 * colour from resources. Text passed through setText(CharSequence, BufferType) gets a leading "#".
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import net.sytador.common.R;

public class HashtagTextView extends AppCompatTextView {
    public HashtagTextView(Context context) {
        super(context);

        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.hashtag_background);
        int padding_v = getResources().getDimensionPixelSize(R.dimen.post_hashtag_padding_v);
        int padding_h = getResources().getDimensionPixelSize(R.dimen.post_hashtag_padding_h);
        setPadding(padding_h, padding_v, padding_h, padding_v);
        int textSize = getResources().getDimensionPixelSize(R.dimen.postingList_hashtag_textSize);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(getResources().getColor(R.color.color_6666ec));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Example: "sale" shows as "#sale". A null clears the text.
        super.setText(text == null ? null : "#" + text, type);
    }
}
