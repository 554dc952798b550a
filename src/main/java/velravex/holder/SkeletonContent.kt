/*
 * Draws loading placeholders for a list: SkeletonContent stacks itemCount copies of
 * SkeletonItemView on a white padded column. Each item pairs a square thumbnail block with three
 * text bars. Every block is painted by the placeholder modifier with a shimmer highlight and with
 * theme colors read from LocalExtendColors.
 */
package velravex.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals.LocalExtendColors
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun SkeletonContent(itemCount: Int = 1){
    val colorExtend = LocalExtendColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorExtend.colorResource(R.color.white))
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An itemCount of zero or less draws no items, leaving only the padded white background.
        for(i in 0 until itemCount){
            SkeletonItemView()
        }
    }
}

@Composable
fun SkeletonItemView(){
    val colorExtend = LocalExtendColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This highlight serves only the thumbnail; each bar below creates its own.
        val brush = PlaceholderHighlight.shimmer()

        // The 106dp square matches the height of the three bars beside it: 30 + 8 + 30 + 8 + 30.
        Box(
            modifier = Modifier
                .size(106.dp)
                .clip(RoundedCornerShape(8.dp))
                .placeholder(visible = true, color = colorExtend.colorResource(R.color.grayF2), highlight = brush),
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Three text lines, each a quarter narrower than the one above
            for(i in 0..2){
                val brush = PlaceholderHighlight.shimmer()

                // Padding comes before height and clip, so each bar is 30dp tall and the 8dp gap
                // below it is left unpainted. The widths run 1.0, 0.75 and 0.5 of the column
                // width. Only the top bar uses grayF2; the others use grayF3.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1.0f - (0.25f * i))
                        .padding(bottom = if(i < 2) 8.dp else 0.dp)
                        .height(30.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .placeholder(visible = true, color = colorExtend.colorResource(if(i == 0) R.color.grayF2 else R.color.grayF3), highlight = brush),
                )
            }
        }
    }
}
