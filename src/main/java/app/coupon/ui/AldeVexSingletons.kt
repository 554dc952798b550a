/*
 * Holds two composable lambdas as shared values. One draws a "more" icon, and the other lays out a
 * category preview from hard-coded sample entries. Callers can pass either as slot content without
 * defining it again.
 */
package app.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveCategoryData

object AldeVexSingletons {

    /**
     * The icon fills the space it gets, and ContentScale.Inside shrinks the drawable only if it is
     * larger, keeping its aspect ratio.
     */
    val moreIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_width_more),
            contentDescription = "More",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Inside
        )
    }

    val categoryListLambda: @Composable () -> Unit = {
        val sampleData = mutableListOf<MoveCategoryData>().apply {
            add(MoveCategoryData(categoryName = "全体", imageUrl = "https://images.example/front/m/images/2021/temp_move/ic-all@3x.png", isSelected = true))
            add(MoveCategoryData("100000001", "レディース服", "200000004", "トップス", "https://images.example/front/m/images/2021/temp_move/ic-all@3x.png", true))
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One standalone item with an empty click handler is drawn above the list.
            CategoryItem(MoveCategoryData("100000001", "レディース服", "200000004", "トップス", "https://images.example/front/m/images/2021/temp_move/ic-all@3x.png", true)){}

            // All three callbacks are no-ops, so taps on the list do nothing.
            CategoryListContent(sampleData, {},{},{})
        }
    }
}
