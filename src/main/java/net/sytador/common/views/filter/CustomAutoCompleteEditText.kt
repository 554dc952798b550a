package net.sytador.common.views.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.AutoCompleteTextView

/**
 * 자동완성 기능을 사용하는 EditText 커스텀 클래스로,
 * 키패드의 키다운 이벤트 이전에 특정 동작을 추가할 수 있게 구현된 EditText 입니다.
 *
 * **/

@SuppressLint("AppCompatCustomView")
class CustomAutoCompleteEditText(context: Context, attrs: AttributeSet) : AutoCompleteTextView(context, attrs) {

    private var keyImeChangeListener: KeyImeChangeListener? = null
    interface KeyImeChangeListener { fun onKey(keyCode: Int, event: KeyEvent) }

    fun setKeyImeChangeListener(listener: KeyImeChangeListener?) {
        keyImeChangeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // 키가 눌렸을 때 동작을 추가할 수 있습니다.
        keyImeChangeListener?.onKey(keyCode, event)
        // Delegating to the parent leaves the key to its default handling, so the listener only observes and normal IME
        // and back-key handling still runs.
        return super.onKeyPreIme(keyCode, event)
    }

}
