/*
 * A RecyclerView view holder that inflates the given layout and binds it via data binding.
 * bindData colours part of the description text where a resource string first appears. It then
 * fills the detail text with a logged-in message naming the user and group, or a fixed logged-out
 * message.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding.TextGridBinding
import app.databinding.tvDescription1
import app.image.setColoredText
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences

/**
 * 로그인 상태에 따른 안내 문구 뷰홀더
 */
class ErrorHolderStyle (layoutId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)){
        /**
         * requireNotNull throws IllegalArgumentException if the inflated view has no data-binding
         * layout, so a wrong layoutId fails when the holder is built.
         */
        private val binding: TextGridBinding = requireNotNull(DataBindingUtil.bind<TextGridBinding>(itemView))

        fun bindData(groupName: String) {
            // 특정 텍스트에 대한 트리플 스타일 적용
            val viewText = binding.tvDescription1.text.toString()
            val regText =  itemView.context.resources.getString(R.string.triple_1st_option)
            // indexOf returns the first match only; later occurrences stay uncoloured.
            val firstCharIndex = viewText.indexOf(regText)

            // The range passed is two positions from the match, e.g. a match at index 5 passes 5
            // and 7.
            binding.tvDescription1.setColoredText(viewText, firstCharIndex, firstCharIndex + 2,
                    ContextCompat.getColor(itemView.context, R.color.triple_color))
            val isLoginStatus = LoginPreferences.getInstance(itemView.context).isLoggedIn()
            // loginInfo is read in both states but only used when logged in.
            val loginInfo = LoginPreferences.getInstance(itemView.context).loginInfo

            binding.detailText.text = when(isLoginStatus) {
                true-> {
                    // The arguments fill the string's placeholders in order: userName first, then
                    // groupName.
                    itemView.context.getString(R.string.errorview_description_loginText).format(loginInfo.userName, groupName)
                }
                else-> {
                    itemView.context.getString(R.string.errorview_description_NotloginText)
                }
            }
        }

}
